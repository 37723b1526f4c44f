/*
 * Sends one named log with its parameters and says whether it was taken for sending.
 */
package com.peldafen.log;

import java.util.Map;

public interface PeldaFenUploader {
    boolean log(String logName, Map<String, String> customParam);
}
