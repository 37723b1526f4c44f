/*
 * One process-wide Runnable posts itself on the main looper. Each beat logs "heartbeat" with no
 * params and then schedules the next, so beats go on until onStopHeartBeat removes the pending
 * one. The first beat after a restart comes a full interval later, not at once.
 */
package com.peldafen.simplenativeandroidsdk;

import android.os.Handler;
import android.os.Looper;

import com.peldafen.log.PeldaFenUploadService;

import java.util.HashMap;

/**
 * Sends a heartbeat log every 60 s on the main looper while the game is in the foreground.
 */
public class HeartbeatHandler {

    private static final long INTERVAL_MS = 60 * 1000;
    private static HeartbeatHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            PeldaFenUploadService.log("heartbeat", new HashMap<String, String>());
            // Re-posting from inside run keeps a single chain going. With PeldaFenAliUploader the
            // network send itself happens on the uploader's thread, not here.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    /**
     * Created lazily under the class lock, so concurrent first calls still share one handler and
     * one beat.
     */
    public static synchronized HeartbeatHandler getInstance() {
        if (instance == null)
            instance = new HeartbeatHandler();
        return instance;
    }

    /** Starts the beat afresh; a beat already pending is dropped, so only one runs. */
    public void onReStartHeartBeat() {
        handler.removeCallbacks(beat);
        handler.postDelayed(beat, INTERVAL_MS);
    }

    public void onStopHeartBeat() {
        handler.removeCallbacks(beat);
    }
}
