package com.peldafen.userpayment;

import android.app.Activity;
import android.content.Context;

import com.peldafen.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;

/**
 * Stand-in for the payment module that the game bundles: no billing service is rebuilt here, and
 * nothing is ever paid.
 */
public class SimpleUserPayment implements UserPaymentInterface {

    @Override
    public void init(Activity activity, SimpleStaticInfo simpleStaticInfo, SimpleConfig simpleConfig) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }
}
