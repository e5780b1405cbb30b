/*
 * Wraps the SharedPreferences file "common_prefs" in one shared instance. The file is opened in
 * private mode through the application context on every call, so CommonApplication's context must
 * be set before first use. Getters return the caller's default, or 0, when a key is missing.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background. Objects are stored as Gson JSON strings.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.google.gson.Gson;

/** The app's preferences. */
public class PrefsUtil {
    private static final PrefsUtil INSTANCE = new PrefsUtil();

    public static PrefsUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CommonApplication.getAppContext().getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /** The long stored under the key, or 0. */
    public long getLongValue(String key) {
        return prefs().getLong(key, 0);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /** The int stored under the key, or 0. */
    public int getIntValue(String key) {
        return prefs().getInt(key, 0);
    }

    /** Stores the object as JSON; null removes the key. */
    public void putObject(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            // The JSON follows the fields of the object's runtime class, so getObject must be
            // given a class with matching fields to read it back.
            prefs().edit().putString(key, new Gson().toJson(value)).apply();
        }
    }

    /** The object stored under the key, or null. */
    public <T> T getObject(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        // SharedPreferences throws ClassCastException when a key holds another type, for example
        // getObject on a key stored with putInt.
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
