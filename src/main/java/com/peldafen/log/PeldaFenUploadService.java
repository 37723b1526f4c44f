/*
 * Static entry point for logging, so callers never hold the uploader themselves.
 */
package com.peldafen.log;

import java.util.Map;

/**
 * Hands logs to the uploader that init sets; until then logs are dropped.
 */
public class PeldaFenUploadService {

    private static PeldaFenUploader uploader;

    public static void setUploader(PeldaFenUploader peldaFenUploader) {
        uploader = peldaFenUploader;
    }

    public static boolean log(String logName, Map<String, String> customParam) {
        // Until setUploader runs, every log is refused with false, which StartTest checks with its
        // too_early log; a later setUploader replaces the earlier uploader.
        if (uploader == null)
            return false;
        return uploader.log(logName, customParam);
    }
}
