/*
 * Every read and write opens the private config file by name. Reads fall back to false, "" or 0,
 * so a missing key looks the same as a stored default.
 */
package com.tallania.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one preferences file.
 */
public class PrefUtils {

    private static final String NAME = "config";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app's user id.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit writes synchronously and blocks the caller until the file is saved.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void remove(Context context, String key) {
        // After removal the getters return their defaults again.
        prefs(context).edit().remove(key).commit();
    }
}
