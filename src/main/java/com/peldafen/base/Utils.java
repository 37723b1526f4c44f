/*
 * Small static helpers: a non-empty string test, string storage in a private SharedPreferences
 * file named per call, and a fixed base-version string. Saves and clears use apply, so they return
 * before the disk write finishes, and each logs the file and key. readDiskData turns an empty
 * stored value into null, so callers test for null rather than for an empty string.
 */
package com.peldafen.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Utils {
    static public boolean notNull(String str) {
        return str != null && str.length() > 0;
    }

    public static void saveDiskData(Activity activity, String name, String key, String value) {
        SharedPreferences sharedPref = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
        Log.i("peldafen", "save data to " + name + " " + key);
    }

    public static String readDiskData(Activity activity, String name, String key) {
        SharedPreferences sharedPref = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        String result = sharedPref.getString(key, "");
        // Example: a stored "" and a missing key both give null, while a stored "abc" is logged
        // with its value and returned.
        if (result != null && result.length() > 0) {
            Log.i("peldafen", "read data from local " + name + " " + key + " " + result);
            return result;
        }
        return null;
    }

    public static void clearDiskData(Activity activity, String name, String key) {
        SharedPreferences sharedPref = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove(key);
        editor.apply();
        Log.i("peldafen", "clear data to " + name + " " + key);
    }

    static public String getBaseVersion(){
        return "0.1.8";
    }
}
