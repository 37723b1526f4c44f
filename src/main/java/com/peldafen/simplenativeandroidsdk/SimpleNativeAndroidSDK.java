/*
 * A static entry point that starts the ad, attribution and payment modules from one JSON config,
 * then forwards lifecycle events to them. sdkInit reads the config from assets, sdkInitWithString
 * parses it with Gson, and initWithConfig runs the start sequence: attribution, the uploader, the
 * ad adapter, payment, a game_start event, then the heartbeat. initStatus guards this sequence.
 * Lifecycle forwarding happens only after initStatus reaches HAS_INIT, which the ad adapter's
 * initFinish sets, or the end of the sequence when there is no adapter. Any module may be null,
 * and each use checks for it.
 */
package com.peldafen.simplenativeandroidsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.peldafen.SimpleConfig;
import com.peldafen.attribution.AttributionInterface;
import com.peldafen.base.SimpleStaticInfo;
import com.peldafen.base.Utils;
import com.peldafen.log.PeldaFenUploadService;
import com.peldafen.simplenativead.AdapterInitCallback;
import com.peldafen.simplenativead.AdapterInterface;
import com.peldafen.userpayment.UserPaymentInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class SimpleNativeAndroidSDK {

    // 所有初始化只执行一次，才可以上报数据
    private static volatile int initStatus;
    /**
     * These are the three values of initStatus, which starts at 0 (NOT_INIT) as an unset static
     * int. An exception during start puts it back to NOT_INIT, so a later call can try again.
     */
    private static int NOT_INIT = 0;
    private static int INITING = 1;
    private static int HAS_INIT = 2;

    public static String LOG_TAG = "SimpleNative";
    private static Gson gson = new Gson();
    private static boolean hasCall = false;
    public static SimpleStaticInfo simpleStaticInfo = null;
    public static String CONFIG_NAME = "PeldaFenConfig.json";

    /**
     * Each factory runs once at class load. A null result means that module is absent, and every
     * use below checks for it.
     */
    static AdapterInterface adapterInterface = AdapterInterfaceFactory.newInstance();
    static UserPaymentInterface userPaymentInterface = UserPaymentFactory.newInstance();
    static AttributionInterface attributionInterface = AttrbutionInterfaceFactory.newInstance();
    /**
     * Filled from the adapter at the start of initWithConfig and reported in game_start; they stay
     * empty when there is no adapter.
     */
    static String ad_mediation_type = "";
    static String ad_mediation_version = "";


    /**
     * Passes the event straight to PeldaFenUploadService and returns its result.
     */
    public static boolean log(String logName, Map<String, String> customParam) {
        return PeldaFenUploadService.log(logName, customParam);
    }


    /**
     * The config comes from assets/PeldaFenConfig.json. A missing or unreadable file is reported
     * through cb instead of throwing.
     */
    public static void sdkInit(Activity ctx, SimpleCallback cb) {
        String initString = tryReadAssetsFile(ctx, CONFIG_NAME);
        if (initString != null) {
            sdkInitWithString(ctx, initString, cb);
        } else {
            cb.callback(false, "not found " + CONFIG_NAME);
        }
    }

    /**
     * Each getter may return null when its factory produced no module.
     */
    public static AdapterInterface getAdInstance(){
        return adapterInterface;
    }

    public static AttributionInterface getAttrInstance(){
        return attributionInterface;
    }

    public static UserPaymentInterface getUserPaymentInterface(){
        return userPaymentInterface;
    }




    /**
     * Joins the lines without newline characters, which JSON parsing tolerates. Returns null on
     * any IOException, including a missing asset, and closes the reader whenever it was opened.
     */
    private static String tryReadAssetsFile(Context context, String fileName) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));
            String buffer;
            StringBuilder sb = new StringBuilder();
            while (null != (buffer = reader.readLine())) {
                sb.append(buffer);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (null != reader) reader.close();
            } catch (IOException e) {
            }
        }
    }

    public static void sdkInitWithString(Activity ctx, String initString, SimpleCallback cb) {
        try {
            // Malformed JSON throws here and is reported through cb without changing initStatus.
            SimpleConfig config = gson.fromJson(initString, SimpleConfig.class);
            initWithConfig(ctx, config, cb);
        } catch (Exception e) {
            Log.d(LOG_TAG, "sdkInitWithString catch unknow exception", e);
            cb.callback(false, "sdkInitWithString catch unknow exception " + e.getMessage());
        }
    }

    private static void initWithConfig(Activity ctx, SimpleConfig cfg, SimpleCallback cb) {
        try {
            // A second call while starting or started returns without calling cb, so only the
            // first caller hears the result.
            if (initStatus == INITING) {
                Log.d(LOG_TAG, "the sdk is initing and skip");
                return;
            }
            if (initStatus == HAS_INIT) {
                Log.d(LOG_TAG, "the sdk has init and skip");
                return;
            }
            if (adapterInterface != null){
                ad_mediation_type = adapterInterface.getMediationType();
                ad_mediation_version = adapterInterface.getMediationVersion();
            }
            // Set before any module starts, so a call made while the modules start is skipped.
            initStatus = INITING;
            activity = ctx;
            if (attributionInterface != null)
                attributionInterface.init(ctx, cfg);

            simpleStaticInfo = new SimpleStaticInfo(ctx, cfg.gameName);
            // The uploader is installed before the game_start log below, so that event goes
            // through it.
            PeldaFenUploadService.setUploader(new PeldaFenAliUploader(ctx, simpleStaticInfo, cfg));

            Log.d(LOG_TAG, "ready to init the adapterInterface");
            if (adapterInterface != null)
                adapterInterface.init(ctx, cfg, new AdapterInitCallback() {
                    @Override
                    public void initFinish() {
                        initStatus = HAS_INIT;
                        cb.callback(true, "sdk start");
                    }
                });

            if (userPaymentInterface != null)
                userPaymentInterface.init(ctx, simpleStaticInfo, cfg);

            Log.d(LOG_TAG, "sdk init with Config:" + gson.toJson(cfg)
                    + " version:" + "0.1.8"
                    + " base:" + Utils.getBaseVersion()
                    + " mediation:" + ad_mediation_type + "-" + ad_mediation_version
                    +" hasPayment:" + (userPaymentInterface != null));

            // An anonymous HashMap filled in an instance initializer. start_config is the whole
            // config as JSON, Base64 encoded with the line breaks that Base64.DEFAULT inserts.
            PeldaFenUploadService.log("game_start", new HashMap<String, String>() {{
                put("model", simpleStaticInfo.model);
                put("band", simpleStaticInfo.band);
                put("version", "native0.1.8");
                put("debug", Boolean.toString(cfg.debug));
                // attr_name and attr_version are empty strings when no attribution module exists.
                put("attr_name", attributionInterface != null ? getAttrInstance().getAttributionType() : "");
                put("attr_version", attributionInterface != null ? getAttrInstance().getAttributionVersion() : "");
                put("base_version", Utils.getBaseVersion());
                put("ad_mediation_type", ad_mediation_type);
                put("ad_mediation_version", ad_mediation_version);
                put("channel", cfg.androidRychannel);
                put("adtag", cfg.adtag);
                put("start_config", Base64.encodeToString(gson.toJson(cfg).getBytes(), Base64.DEFAULT));

            }});


            HeartbeatHandler.getInstance().onReStartHeartBeat();
            // Without an ad module no initFinish comes, so init ends here.
            if (adapterInterface == null) {
                initStatus = HAS_INIT;
                cb.callback(true, "sdk start");
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "catch unknow exception", e);
            initStatus = NOT_INIT;
            cb.callback(false, "sdk start with error " + e.getMessage());
        }
    }


    private static Activity activity = null;

    public static void onResume(Context ctx) {
        // Ignored until start completes. Each present module then resumes, and the heartbeat
        // restarts.
        if (initStatus == HAS_INIT) {
            if (adapterInterface != null)
                adapterInterface.onResume(ctx);
            if (attributionInterface != null)
                attributionInterface.onResume(ctx);
            if (userPaymentInterface != null)
                userPaymentInterface.onResume(ctx);
            HeartbeatHandler.getInstance().onReStartHeartBeat();
        }

    }

    public static void onPause(Context ctx) {
        // Mirrors onResume: the present modules pause and the heartbeat stops.
        if (initStatus == HAS_INIT) {
            if (adapterInterface != null)
                adapterInterface.onPause(ctx);
            if (attributionInterface != null)
                attributionInterface.onPause(ctx);
            if (userPaymentInterface != null)
                userPaymentInterface.onPause(ctx);
            HeartbeatHandler.getInstance().onStopHeartBeat();
        }
    }

    public static void logPaySuccess(String store, String transactionID,
                                     String productID, Date purchaseDate,
                                     double price, String priceString, String currency) {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared. purchaseDate must not be null, since format would throw.
        SimpleDateFormat sdf
                = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // purchaseDate is written in GMT to the second, whatever the device time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        log("pay_success", new HashMap<String, String>() {{
            put("store", store);
            put("transactionID", transactionID);
            put("productID", productID);
            put("purchaseDate", sdf.format(purchaseDate));
            put("currency", currency);
            put("priceString", priceString);
            // Double.toString gives the raw number, so a price of 1 is sent as "1.0", while
            // priceString keeps the caller's display text.
            put("price", Double.toString(price));
        }});


    }
}
