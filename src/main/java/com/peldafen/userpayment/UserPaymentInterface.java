/*
 * Contract for a bundled payment module: set up with the activity, game facts and config, then
 * told of resume and pause.
 */
package com.peldafen.userpayment;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;

public interface UserPaymentInterface {
    void init(Activity activity, SimpleStaticInfo simpleStaticInfo, SimpleConfig simpleConfig);

    void onResume(Context context);

    void onPause(Context context);
}
