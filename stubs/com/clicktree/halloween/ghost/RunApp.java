package com.clicktree.halloween.ghost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.Gson;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * Starts the game as Android and the Unity player would; Unity is not rebuilt, and this plays its
 * part and no more: under Robolectric it grants INTERNET as an install would, starts the stand-in
 * log store, launches UnityPlayerActivity, registers an attribution callback, calls sdkInit, logs
 * one event and pauses the activity, printing what the log store receives.
 */
public class RunApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(UnityHost.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class UnityHost {
        @Test
        public void play() throws Exception {
            ShadowLog.stream = System.out;
            LogStore store = LogStore.start();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
            ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
            SimpleNativeAndroidSDK.getAttrInstance().setAttrCallback(
                    info -> System.out.println("attribution: " + new Gson().toJson(info)));
            SimpleNativeAndroidSDK.sdkInit(game.get(),
                    (success, msg) -> System.out.println("sdkInit callback: " + success + ", " + msg));
            shadowOf(Looper.getMainLooper()).idle();
            SimpleNativeAndroidSDK.log("level_up", Collections.singletonMap("level", "1"));
            game.pause();
            store.next();
            store.next();
        }
    }
}
