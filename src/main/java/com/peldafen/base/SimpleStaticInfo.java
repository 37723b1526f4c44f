/*
 * Holds the game name plus the device model and brand, which are read from Build when the object
 * is built.
 */
package com.peldafen.base;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the game and the device that every log carries.
 */
public class SimpleStaticInfo {
    public String gameName;
    public String model = Build.MODEL;
    public String band = Build.BRAND;

    public SimpleStaticInfo(Context context, String gameName) {
        this.gameName = gameName;
    }
}
