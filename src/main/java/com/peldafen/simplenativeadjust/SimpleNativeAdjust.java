/*
 * An attribution provider backed by the Adjust SDK. init builds an AdjustConfig from SimpleConfig,
 * starts Adjust and replays any attribution saved on an earlier run. When Adjust reports a change,
 * the listener records the adid, stores the attribution as JSON in a private preferences file and
 * forwards it through callAttrCallbackFromThird from BaseAttribution. The forwarded callback can
 * therefore run twice in one launch, once from the saved copy and once from Adjust. The onResume
 * and onPause methods pass straight through to Adjust.
 */
package com.peldafen.simplenativeadjust;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.peldafen.SimpleConfig;
import com.peldafen.attribution.BaseAttribution;
import com.peldafen.attribution.SimpleAttributionInfo;

public class SimpleNativeAdjust extends BaseAttribution {

    static String FILENAME = "peldafen_adjust";
    static String key = "ADJUST";

    @Override
    public String getAttributionType() {
        return "adjust";
    }

    @Override
    public String getAttributionVersion() {
        return "0.1.8";
    }

    String LOG_TAG = "SimpleAdjust";
    String attrid = "";

    @Override
    public void init(Activity activity, SimpleConfig simpleConfig) {
        LogLevel logLevel = LogLevel.INFO;
        String env = AdjustConfig.ENVIRONMENT_PRODUCTION;
        // Debug mode switches to verbose logging and the sandbox environment; otherwise the SDK
        // uses INFO logging and production.
        if (simpleConfig.debug) {
            logLevel = LogLevel.VERBOSE;
            env = AdjustConfig.ENVIRONMENT_SANDBOX;
        }


        Log.d(LOG_TAG, "ready to start with " + simpleConfig.androidAdjustAppkey);
        AdjustConfig config = new AdjustConfig(activity, simpleConfig.androidAdjustAppkey, env);

        config.setLogLevel(logLevel);


        //设置回调,在回调中记录触发的adid
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                // attrid stays empty until the first live callback, so getAttributionId returns an
                // empty string before then, even after a saved attribution was replayed.
                attrid = attribution.adid;

                SimpleAttributionInfo info = new SimpleAttributionInfo(attribution.network, attribution.campaign,
                        attribution.adgroup, attribution.creative,
                        attribution.adid);
                Log.d(LOG_TAG, "get adjust callback:" + gson.toJson(info));
                saveAtrData(activity, gson.toJson(info));

                callAttrCallbackFromThird(info);
            }
        });
        Adjust.onCreate(config);
        Adjust.onResume();

        // Runs after Adjust starts, so a stored attribution is forwarded on every launch; the
        // listener may later forward a newer one.
        readAttrData(activity);
    }

    @Override
    public String getAttributionId() {
        return attrid;
    }

    @Override
    public void onResume(Context context){
        Adjust.onResume();
    }

    @Override
    public void onPause(Context context) {
        Adjust.onPause();
    }

    /**
     * Holds only the replayed, stored attribution; the listener builds its own local copy.
     */
    static private SimpleAttributionInfo info;

    static Gson gson = new Gson();

    void saveAtrData(Activity activity, String attr) {
        SharedPreferences sharedPref = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, attr);
        editor.apply();
        Log.i("peldafen", "save attr data");
    }

    void readAttrData(Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        String result = sharedPref.getString(key, "");
        // Requiring more than two characters skips an empty value and a bare "{}", which has
        // length 2.
        if (result != null && result.length() > 2) {
            Log.i("peldafen", "read data from local Shared " + result);
            // Malformed stored JSON makes Gson throw, and the exception leaves init through this
            // call.
            info = gson.fromJson(result, SimpleAttributionInfo.class);
            callAttrCallbackFromThird(info);
        }
    }
}
