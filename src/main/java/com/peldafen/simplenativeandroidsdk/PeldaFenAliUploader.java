/*
 * Turns each log into a query string and sends it over HTTP, so a slow or failing network never
 * blocks the caller. log copies the params and queues a task, and the sender thread then builds
 * the URL, makes the request and only logs failures.
 */
package com.peldafen.simplenativeandroidsdk;

import android.content.Context;
import android.util.Log;

import com.peldafen.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;
import com.peldafen.log.PeldaFenUploader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each log to the log store as one web-tracking GET (APIVersion=0.6.0, the log name, the game
 * name and the params as query parameters), in order, on one background thread.
 */
public class PeldaFenAliUploader implements PeldaFenUploader {

    private static final String LOG_TAG = "PeldaFenUploader";
    /**
     * A single thread, so logs go out in the order log was called and at most one request is open
     * at a time.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final SimpleStaticInfo staticInfo;
    private final String logUrl;

    public PeldaFenAliUploader(Context context, SimpleStaticInfo simpleStaticInfo, SimpleConfig simpleConfig) {
        this.staticInfo = simpleStaticInfo;
        this.logUrl = simpleConfig.aliLogUrl;
    }

    @Override
    public boolean log(final String logName, Map<String, String> customParam) {
        // A fresh map is filled now on the caller's thread, so later changes to customParam don't
        // alter a queued log.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("log_name", logName);
        params.put("game_name", staticInfo.gameName);
        // putAll comes after the fixed keys, so a custom log_name or game_name overrides them.
        if (customParam != null)
            params.putAll(customParam);
        sender.execute(new Runnable() {
            @Override
            public void run() {
                send(logName, params);
            }
        });
        // Always true, meaning only that the log was queued, not that it arrived.
        return true;
    }

    private void send(String logName, Map<String, String> params) {
        try {
            StringBuilder url = new StringBuilder(logUrl).append("?APIVersion=0.6.0");
            for (Map.Entry<String, String> param : params.entrySet()) {
                // A null value is sent as empty; for example, a null mode becomes "&mode=".
                String value = param.getValue() == null ? "" : param.getValue();
                // Keys and values are form-encoded, so "level up" becomes "level+up". Parameter
                // order follows the HashMap and is not fixed.
                url.append('&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            try {
                // getResponseCode sends the request and waits for the answer. Any non-200 status
                // is only logged, and the log is not retried.
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK)
                    Log.w(LOG_TAG, "log store answered " + code + " to " + logName);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Network and encoding failures are logged and dropped, since the caller already got
            // true.
            Log.w(LOG_TAG, "failed to send " + logName, e);
        }
    }
}
