/*
 * Checks that the SDK finishes init with no ad or attribution module, and that an init that failed
 * on bad config doesn't block a later good one.
 */
package com.peldafen.simplenativeandroidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.clicktree.halloween.ghost.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The game bundled with neither an ad nor an attribution module. */
@RunWith(RobolectricTestRunner.class)
public class BareSdkTest {

    @Test
    public void initFinishesWithoutModulesAndAfterAFailedTry() {
        // Clearing both module fields makes init run as if no module were bundled.
        SimpleNativeAndroidSDK.adapterInterface = null;
        SimpleNativeAndroidSDK.attributionInterface = null;
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // An empty config string makes this first try fail. The second call, which reads the
        // shipped config, must still succeed.
        SimpleNativeAndroidSDK.sdkInitWithString(activity, "", (success, msg) -> calls.add(success + " " + msg));
        SimpleNativeAndroidSDK.sdkInit(activity, (success, msg) -> calls.add(success + " " + msg));
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("false sdk start with error"));
        assertEquals("true sdk start", calls.get(1));
    }
}
