/*
 * Contract for a bundled attribution module: it is set up with the activity and config, reports
 * its type, version and id, follows resume and pause, and delivers attributions through
 * AttrCallback.
 */
package com.peldafen.attribution;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;

public interface AttributionInterface {
    void init(Activity activity, SimpleConfig simpleConfig);

    String getAttributionType();

    String getAttributionVersion();

    String getAttributionId();

    void onResume(Context context);

    void onPause(Context context);

    /** The game registers its callback before it calls sdkInit. */
    void setAttrCallback(AttrCallback attrCallback);
}
