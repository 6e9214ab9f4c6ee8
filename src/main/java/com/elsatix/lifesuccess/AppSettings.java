package com.elsatix.lifesuccess;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The reader's choices, kept in the app's shared preferences. */
public class AppSettings {

    private final SharedPreferences preferences;

    public AppSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isNightMode() {
        return preferences.getBoolean("night_mode", false);
    }

    // Size of the idea's text, in sp.
    public float getTextSize() {
        // Gives 18 when nothing is stored; a non-float stored under this key makes getFloat throw.
        return preferences.getFloat("text_size", 18);
    }
}
