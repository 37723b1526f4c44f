/*
 * Launches the activity, inits the SDK from it and runs the main looper until it is idle before
 * returning. Work that init posts there, such as the ad module's initFinish, has therefore
 * finished before a test checks results.
 */
package com.clicktree.halloween.ghost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.peldafen.simplenativeandroidsdk.SimpleCallback;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the installed game and inits the SDK from its activity, as the game's scripts do. */
class Game {
    static ActivityController<UnityPlayerActivity> start(SimpleCallback callback) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // setup takes the activity through create, start and resume, so SunityPlayerActivity is
        // set and onResume has reached the SDK before sdkInit runs.
        ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        SimpleNativeAndroidSDK.sdkInit(game.get(), callback);
        // Without this idle, callbacks posted to the main looper would still be pending when the
        // test's asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }
}
