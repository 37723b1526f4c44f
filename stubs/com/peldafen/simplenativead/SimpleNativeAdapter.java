package com.peldafen.simplenativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.peldafen.SimpleConfig;

/**
 * Stand-in for the ad module that the game bundles: no ad service is rebuilt here. It reports its
 * mediation type and version, and finishes its init on the main looper.
 */
public class SimpleNativeAdapter implements AdapterInterface {

    @Override
    public String getMediationType() {
        return "standin";
    }

    @Override
    public String getMediationVersion() {
        return "1.0";
    }

    @Override
    public void init(Activity activity, SimpleConfig simpleConfig, final AdapterInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.initFinish();
            }
        });
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }
}
