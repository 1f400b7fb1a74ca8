/*
 * Thin static wrappers over the app's default shared preferences. Each save opens an editor, puts
 * one key and applies it. Each getter returns the stored value, or the given default when the key
 * is absent.
 */
package com.melrilix.coctel.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes values in the app's default shared preferences.
 */
public class Preferences {

    public static void saveBooleanPreference(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a getter called straight after already sees
        // the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        // A key stored under another type makes getBoolean throw ClassCastException rather than
        // return the default.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveIntPreference(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void saveStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
