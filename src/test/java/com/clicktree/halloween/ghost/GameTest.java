/*
 * Runs one SDK init per test, then checks what reaches the log store: a custom event with the game
 * name, a purchase with a GMT date, heartbeats only while resumed, and the disk-data helpers.
 * Every check reads logs in arrival order from the shared LogStore, so a test must first take any
 * log it did not cause.
 */
package com.clicktree.halloween.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldafen.base.Utils;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** What a running game does after the SDK is initialised. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private LogStore store;
    private ActivityController<UnityPlayerActivity> game;

    @Before
    public void startGame() throws Exception {
        store = LogStore.start();
        // sdkInit calls back only on the first init (StartTest shows a second start stays silent).
        // Only that run has a game_start log to take, and later tests leave firstInit false.
        boolean[] firstInit = {false};
        game = Game.start((success, msg) -> firstInit[0] = success);
        if (firstInit[0])
            assertEquals("game_start", store.next().get("log_name"));
    }

    @Test
    public void eventLogReachesTheStore() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("level", "3");
        params.put("mode", "hard");
        assertTrue(SimpleNativeAndroidSDK.log("level_up", params));
        Map<String, String> log = store.next();
        assertEquals("level_up", log.get("log_name"));
        // game_name comes from the shipped config, not from the params passed in.
        assertEquals("halloween_ghost", log.get("game_name"));
        assertEquals("3", log.get("level"));
        assertEquals("hard", log.get("mode"));
    }

    @Test
    public void purchaseDateIsSentInGmt() throws Exception {
        // With the default zone at UTC+8, a formatter using the default zone would read eight
        // hours later. The expected string is the same instant written in GMT.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleNativeAndroidSDK.logPaySuccess("google", "T1", "coins_100", new Date(1700000000000L), 0.99, "$0.99", "USD");
        Map<String, String> log = store.next();
        assertEquals("pay_success", log.get("log_name"));
        assertEquals("2023-11-14 22:13:20", log.get("purchaseDate"));
        // The price arrives as plain decimal text, 0.99, not the formatted "$0.99".
        assertEquals("0.99", log.get("price"));
        assertEquals("coins_100", log.get("productID"));
    }

    @Test
    public void heartbeatBeatsOnlyWhileResumed() throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // One full 60 s interval after the game started, the first beat is sent.
        looper.idleFor(Duration.ofSeconds(60));
        assertEquals("heartbeat", store.next().get("log_name"));
        game.pause();
        looper.idleFor(Duration.ofSeconds(120));
        // Two intervals pass while paused. The next log being this marker rather than a heartbeat
        // shows that no beat was sent meanwhile.
        SimpleNativeAndroidSDK.log("marker", Collections.<String, String>emptyMap());
        assertEquals("marker", store.next().get("log_name"));
        game.resume();
        // After resume the beat starts afresh and needs a full interval again.
        looper.idleFor(Duration.ofSeconds(60));
        assertEquals("heartbeat", store.next().get("log_name"));
    }

    @Test
    public void diskDataIsSavedReadAndCleared() {
        UnityPlayerActivity activity = game.get();
        Utils.saveDiskData(activity, "ghost", "level", "12");
        assertEquals("12", Utils.readDiskData(activity, "ghost", "level"));
        Utils.clearDiskData(activity, "ghost", "level");
        assertNull(Utils.readDiskData(activity, "ghost", "level"));
        // An empty value reads back as null, the same as a cleared key.
        Utils.saveDiskData(activity, "ghost", "level", "");
        assertNull(Utils.readDiskData(activity, "ghost", "level"));
        assertFalse(Utils.notNull(null));
        assertFalse(Utils.notNull(""));
    }
}
