/*
 * Keeps app settings in one private preferences store behind a single shared instance. Getters
 * return the caller's default when a key is absent, and each savePref writes one value and commits
 * it at once. The instance is built on the first getInstance call from Global's context, so Global
 * must be able to supply a context by then.
 */
package com.galvilor.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvilor.wapdaonlineappbijli.Global;

public class SharedPref {

    /**
     * Key names stored here; callers pass them to the getters and to savePref.
     */
    public static final String IS_WEEKLY = "is_weekly";
    public static final String IS_RATEUS_SHOWN = "is_rateus_shown";
    public static final String IS_ALARMS_SET = "is_alarms_set";
    public static final String REF_NUMBER = "ref_number";

    private static final String PREF_NAME = "SharedPref";

    private static SharedPref sSharedPref;
    private SharedPreferences mSharedPreferences;
    /**
     * One editor is shared by every write, and each write commits immediately, so no edit waits
     * for a later call.
     */
    private SharedPreferences.Editor mEditor;

    private SharedPref() {
        mSharedPreferences = Global.globalContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Builds the instance only on the first call; every later call returns that same object.
     */
    public static SharedPref getInstance() {
        if (sSharedPref == null) {
            sSharedPref = new SharedPref();
        }
        return sSharedPref;
    }

    public void clearStoredData() {
        // Removes every key in this store, not just the ones named above.
        mEditor.clear();
        mEditor.commit();
    }

    public boolean getBooleanPref(String key, boolean defaultValue) {
        return mSharedPreferences.getBoolean(key, defaultValue);
    }

    public int getIntPref(String key, int defaultValue) {
        return mSharedPreferences.getInt(key, defaultValue);
    }

    /**
     * The int default is widened to long before the lookup.
     */
    public long getLongPref(String key, int defaultValue) {
        return mSharedPreferences.getLong(key, defaultValue);
    }

    public String getStringPref(String key, String defaultValue) {
        return mSharedPreferences.getString(key, defaultValue);
    }

    public void savePref(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void savePref(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void savePref(String key, String value) {
        mEditor.putString(key, value);
        mEditor.commit();
    }
    public void savePref(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }
}
