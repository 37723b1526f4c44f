/*
 * Stores and reads typed values in one private SharedPreferences file, opened lazily from the
 * static activity held by UnityPlayerActivity. Every accessor first calls InitSharedPreferences,
 * so until that activity exists each write is silently dropped and each read returns its default
 * (false, 0, 0.0f or an empty string). Writes use commit, which writes synchronously before
 * returning. The two-argument ReadInt and ReadFloat overloads store their value rather than read
 * it.
 */
package com.garsavik.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.clicktree.halloween.ghost.UnityPlayerActivity;

public class PreferencesUtil {

    private static String mPreName   = "US_Preferences";
    /**
     * Stays null, and is retried on each call, until the activity exists; once set it is reused
     * even if the activity later changes.
     */
    private static SharedPreferences mSpf = null;

    public static void InitSharedPreferences()
    {
        Activity activity = UnityPlayerActivity.SunityPlayerActivity;
        if(activity == null)
            return;

        if(mSpf == null)
        {
            mSpf = activity.getSharedPreferences(mPreName, Context.MODE_PRIVATE);
        }
    }


    //********************************************bool********************************************//
    public static void WriteBool(String inKey, boolean inBool)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return;

        SharedPreferences.Editor preferencesEditor = mSpf.edit();
        preferencesEditor.putBoolean(inKey, inBool);
        preferencesEditor.commit();
    }
    public static boolean ReadBool(String inKey)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return false;

        return mSpf.getBoolean(inKey, false);
    }


    //********************************************int********************************************//
    public static void ReadInt(String inKey, int inInt)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return;

        SharedPreferences.Editor preferencesEditor = mSpf.edit();
        preferencesEditor.putInt(inKey, inInt);
        preferencesEditor.commit();
    }
    public static int ReadInt(String inKey)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return 0;

        return mSpf.getInt(inKey, 0);
    }


    //********************************************float********************************************//
    public static void ReadFloat(String inKey, float inFloat)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return;

        SharedPreferences.Editor preferencesEditor = mSpf.edit();
        preferencesEditor.putFloat(inKey, inFloat);
        preferencesEditor.commit();
    }
    public static float ReadFloat(String inKey)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return 0.0f;

        return mSpf.getFloat(inKey, 0.0f);
    }


    //********************************************String********************************************//
    public static void WriteString(String inKey, String inStr)
    {
        InitSharedPreferences();
        if(mSpf == null)
            return;

        SharedPreferences.Editor preferencesEditor = mSpf.edit();
        preferencesEditor.putString(inKey, inStr);
        preferencesEditor.commit();
    }
    public static String ReadString(String inKey)
    {
        InitSharedPreferences();
        // An empty string is returned both when no activity exists and when the key is missing, so
        // neither can be told apart from a stored empty string.
        if(mSpf == null)
            return "";

        return mSpf.getString(inKey, "");
    }




}
