/*
 * Checks that PreferencesUtil stores nothing until UnityPlayerActivity exists, and that afterwards
 * it keeps each type in the activity's "US_Preferences" preferences.
 */
package com.clicktree.halloween.ghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsavik.sdk.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void preferencesNeedTheActivityAndThenKeepEachType() {
        writeEach();
        // Writes made before any activity exists are lost, so each read gives its type's default.
        assertFalse(PreferencesUtil.ReadBool("sound"));
        assertEquals(0, PreferencesUtil.ReadInt("score"));
        assertEquals(0.0f, PreferencesUtil.ReadFloat("volume"), 0.0f);
        assertEquals("", PreferencesUtil.ReadString("name"));

        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        SharedPreferences store = activity.getSharedPreferences("US_Preferences", Context.MODE_PRIVATE);
        // Nothing from the first round reached the preferences file.
        assertTrue(store.getAll().isEmpty());
        writeEach();
        assertTrue(PreferencesUtil.ReadBool("sound"));
        assertEquals(7, PreferencesUtil.ReadInt("score"));
        assertEquals(0.5f, PreferencesUtil.ReadFloat("volume"), 0.0f);
        assertEquals("Casper", PreferencesUtil.ReadString("name"));
        // The values sit in "US_Preferences" under the same keys, so they can be read without
        // PreferencesUtil.
        assertEquals(7, store.getInt("score", 0));
        assertEquals("Casper", store.getString("name", null));
    }

    private static void writeEach() {
        PreferencesUtil.WriteBool("sound", true);
        // The two-argument ReadInt and ReadFloat are the calls that store score and volume, as the
        // later asserts expect.
        PreferencesUtil.ReadInt("score", 7);
        PreferencesUtil.ReadFloat("volume", 0.5f);
        PreferencesUtil.WriteString("name", "Casper");
    }
}
