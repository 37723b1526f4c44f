/*
 * Plain holder whose public field names are the JSON keys Gson fills, so a key missing from the
 * JSON leaves its field null or false.
 */
package com.peldafen;

/**
 * The SDK's settings, filled by Gson from assets/PeldaFenConfig.json or the string the game passes.
 */
public class SimpleConfig {
    public boolean debug;
    public String gameName;
    public String androidAdjustAppkey;
    public String androidRychannel;
    public String adtag;
    /** The log store's web-tracking address that the uploader sends each log to. */
    public String aliLogUrl;
}
