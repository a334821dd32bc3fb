/*
 * Wraps the app's default SharedPreferences. Getters return fixed defaults for missing keys: 0,
 * 0.0, an empty string or false. Setters reject a null key and save through apply().
 */
package com.melronor.dict.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
    private String emptyValue;
    private SharedPreferences prefs;

    public PrefsStore(Context context) {
	// Returned by getString for a missing key, so callers cannot tell an unset key from a stored
	// empty string.
	this.emptyValue = "";
	this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void checkKeyNotNull(String str) {
	// Throws NullPointerException for a null key; the getters do not call this check.
	if (str == null)
	    throw new NullPointerException();
    }

    public void checkValueNotNull(String str) {
	if (str == null)
	    throw new NullPointerException();
    }

    public float getFloat(String preferenceId) {
	return this.prefs.getFloat(preferenceId, 0.0F);
    }

    public int getInt(String preferenceId) {
	return this.prefs.getInt(preferenceId, 0);
    }

    public String getString(String preferenceId) {
	return this.prefs.getString(preferenceId, this.emptyValue);
    }

    public boolean getBoolean(String preferenceId) {
	return this.prefs.getBoolean(preferenceId, false);
    }

    public void putFloat(String preferenceId, float value) {
	checkKeyNotNull(preferenceId);
	// apply() updates the in-memory preferences at once and writes to disk in the background.
	this.prefs.edit().putFloat(preferenceId, value).apply();
    }

    public void putInt(String preferenceId, int value) {
	checkKeyNotNull(preferenceId);
	this.prefs.edit().putInt(preferenceId, value).apply();
    }

    public void putString(String preferenceId, String value) {
	checkKeyNotNull(preferenceId);
	// Strings also reject a null value, which the primitive setters cannot receive.
	checkValueNotNull(value);
	this.prefs.edit().putString(preferenceId, value).apply();
    }

    public void putBoolean(String preferenceId, boolean value) {
	checkKeyNotNull(preferenceId);
	this.prefs.edit().putBoolean(preferenceId, value).apply();
    }
}
