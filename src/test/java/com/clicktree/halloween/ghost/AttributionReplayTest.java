/*
 * Checks that an attribution saved by an earlier run is replayed when the SDK initialises. A
 * callback registered before sdkInit receives that attribution exactly once.
 */
package com.clicktree.halloween.ghost;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.peldafen.attribution.SimpleAttributionInfo;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The next launch: a new process whose preferences hold the attribution of an earlier run. */
@RunWith(RobolectricTestRunner.class)
public class AttributionReplayTest {

    @Test
    public void storedAttributionIsHandedOnAtInit() {
        String stored = new Gson().toJson(new SimpleAttributionInfo("Facebook", "halloween", "ghosts", "pumpkin", "adid-1"));
        // commit writes synchronously, so the stored JSON is in place before init reads it. The
        // file name "peldafen_adjust" and key "ADJUST" must match what the attribution module
        // reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("peldafen_adjust", Context.MODE_PRIVATE)
                .edit().putString("ADJUST", stored).commit();
        List<SimpleAttributionInfo> received = new ArrayList<>();
        SimpleNativeAndroidSDK.getAttrInstance().setAttrCallback(received::add);

        Game.start((success, msg) -> { });
        assertEquals(1, received.size());
        // Comparing Gson JSON checks all five fields at once, so the replayed object must
        // serialise exactly as the stored string.
        assertEquals(stored, new Gson().toJson(received.get(0)));
    }
}
