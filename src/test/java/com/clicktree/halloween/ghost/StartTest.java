/*
 * Checks the game's first start: logging fails before init, sdkInit calls back once with success,
 * and game_start carries the device, config and module facts. A second start doesn't call back,
 * and malformed config JSON fails through the callback.
 */
package com.clicktree.halloween.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.Base64;

import com.google.gson.JsonParser;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitsTheSdkOnceAndLogsGameStart() throws Exception {
        LogStore store = LogStore.start();
        // No uploader is set before init, so the log is refused.
        assertFalse(SimpleNativeAndroidSDK.log("too_early", Collections.<String, String>emptyMap()));

        List<String> calls = new ArrayList<>();
        UnityPlayerActivity activity = Game.start((success, msg) -> calls.add(success + " " + msg)).get();
        assertEquals(activity, UnityPlayerActivity.SunityPlayerActivity);
        assertEquals(Collections.singletonList("true sdk start"), calls);

        Map<String, String> log = store.next();
        assertEquals("game_start", log.get("log_name"));
        assertEquals("halloween_ghost", log.get("game_name"));
        assertEquals(Build.MODEL, log.get("model"));
        assertEquals(Build.BRAND, log.get("band"));
        assertEquals("bepic", log.get("channel"));
        assertEquals("default", log.get("adtag"));
        // These four values come from the attribution and ad modules that the factories found.
        assertEquals("adjust", log.get("attr_name"));
        assertEquals("0.1.8", log.get("attr_version"));
        assertEquals("standin", log.get("ad_mediation_type"));
        assertEquals("1.0", log.get("ad_mediation_version"));
        String shipped = new String(activity.getAssets().open("PeldaFenConfig.json").readAllBytes());
        // start_config holds the whole shipped config in Base64. Comparing parsed JSON ignores
        // whitespace and key order.
        assertEquals(JsonParser.parseString(shipped),
                JsonParser.parseString(new String(Base64.decode(log.get("start_config"), Base64.DEFAULT))));
        // This log line reports the payment module as present.
        assertTrue(ShadowLog.getLogsForTag("SimpleNative").stream().anyMatch(l -> l.msg.endsWith("hasPayment:true")));

        Game.start((success, msg) -> calls.add("again"));
        // The second init is silent: the list still holds only the first call.
        assertEquals(1, calls.size());
    }

    @Test
    public void malformedConfigIsReported() {
        List<String> calls = new ArrayList<>();
        // The JSON is cut off, so parsing fails and the failure comes back through the callback
        // instead of as an exception.
        SimpleNativeAndroidSDK.sdkInitWithString(null, "{\"debug\": ", (success, msg) -> calls.add(success + " " + msg));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("false sdkInitWithString catch unknow exception"));
    }
}
