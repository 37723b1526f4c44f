/*
 * Drives the attribution module as Adjust would. After init with an empty stored attribution,
 * nothing reaches the game. A change delivered through the listener that SimpleNativeAdjust
 * registered with Adjust must then reach the game's callback, become the attribution id and be
 * saved to preferences.
 */
package com.clicktree.halloween.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.peldafen.attribution.AttributionInterface;
import com.peldafen.attribution.SimpleAttributionInfo;
import com.peldafen.simplenativeadjust.SimpleNativeAdjust;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    @Test
    public void adjustAttributionIsKeptStoredAndHandedToTheGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // "{}" is an attribution with no fields, and the assert after start shows that init hands
        // such an entry to no one.
        app.getSharedPreferences("peldafen_adjust", Context.MODE_PRIVATE).edit().putString("ADJUST", "{}").commit();
        AttributionInterface attribution = SimpleNativeAndroidSDK.getAttrInstance();
        // The factory's lookup by class name must have found the bundled module; without it this
        // would be null and fail here.
        assertTrue(attribution instanceof SimpleNativeAdjust);
        assertEquals("adjust", attribution.getAttributionType());
        List<SimpleAttributionInfo> received = new ArrayList<>();
        attribution.setAttrCallback(received::add);

        Game.start((success, msg) -> { });
        assertTrue(received.isEmpty());

        AdjustAttribution fromAdjust = new AdjustAttribution();
        fromAdjust.network = "Facebook";
        fromAdjust.campaign = "halloween";
        fromAdjust.adgroup = "ghosts";
        fromAdjust.creative = "pumpkin";
        fromAdjust.adid = "adid-1";
        // Calls the listener directly, as Adjust does when its attribution changes, so no network
        // is involved.
        adjustListener().onAttributionChanged(fromAdjust);

        String expected = new Gson().toJson(new SimpleAttributionInfo("Facebook", "halloween", "ghosts", "pumpkin", "adid-1"));
        assertEquals(1, received.size());
        assertEquals(expected, new Gson().toJson(received.get(0)));
        // The adid of the latest attribution becomes the module's attribution id.
        assertEquals("adid-1", attribution.getAttributionId());
        // The saved entry replaces "{}" with the same JSON the game received, which
        // AttributionReplayTest replays on the next launch.
        assertEquals(expected, app.getSharedPreferences("peldafen_adjust", Context.MODE_PRIVATE).getString("ADJUST", null));
    }

    /** The listener that SimpleNativeAdjust registered with Adjust, reached as Adjust calls it. */
    private static OnAttributionChangedListener adjustListener() throws Exception {
        // Reads private fields of the Adjust library by name, so this helper depends on that
        // library's internal layout: the default instance's activityHandler holds the config, and
        // the config holds the listener.
        Field handler = AdjustInstance.class.getDeclaredField("activityHandler");
        handler.setAccessible(true);
        AdjustConfig config = ((IActivityHandler) handler.get(Adjust.getDefaultInstance())).getAdjustConfig();
        Field listener = AdjustConfig.class.getDeclaredField("onAttributionChangedListener");
        listener.setAccessible(true);
        return (OnAttributionChangedListener) listener.get(config);
    }
}
