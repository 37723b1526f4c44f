/*
 * Hosts the game and passes its lifecycle to the SDK. onCreate publishes the running instance in a
 * static field, and onResume and onPause forward to SimpleNativeAndroidSDK, each after the super
 * call that Activity requires.
 */
package com.clicktree.halloween.ghost;

import android.app.Activity;
import android.os.Bundle;

import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

/**
 * The game's activity. Unity's player is not part of this project; the game's scripts call the SDK.
 */
public class UnityPlayerActivity extends Activity {

    /** The running activity, for the helpers that the game's scripts call. */
    public static UnityPlayerActivity SunityPlayerActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any script can reach it, and it keeps pointing at this activity until another
        // onCreate replaces it.
        SunityPlayerActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SimpleNativeAndroidSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SimpleNativeAndroidSDK.onPause(this);
    }
}
