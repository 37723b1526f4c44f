/*
 * Contract for a bundled ad module: its mediation type and version, an init that reports through
 * AdapterInitCallback, and lifecycle forwarding.
 */
package com.peldafen.simplenativead;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;

public interface AdapterInterface {
    String getMediationType();

    String getMediationVersion();

    void init(Activity activity, SimpleConfig simpleConfig, AdapterInitCallback callback);

    void onResume(Context context);

    void onPause(Context context);
}
