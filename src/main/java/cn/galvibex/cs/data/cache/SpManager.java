/*
 * Process-wide singleton for string preferences; every read and write goes to the same private
 * file of the application.
 */
package cn.galvibex.cs.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galvibex.cs.common.GlobalApp;
import cn.galvibex.cs.constant.SharedPrefsConstant;

/**
 * String values in the preference file SharedPrefsConstant.SHARED_NAME of the application.
 */
public class SpManager {

    private static final SpManager INSTANCE = new SpManager();

    public static SpManager getInstance() {
        return INSTANCE;
    }

    private SpManager() {
    }

    /**
     * Looked up on every call, so it always belongs to the running application.
     */
    private SharedPreferences getSp() {
        // GlobalApp.getInstance is null until Application.onCreate has run, so calls before then
        // throw NullPointerException.
        return GlobalApp.getInstance().getSharedPreferences(SharedPrefsConstant.SHARED_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a get right after it already sees the new
        // value.
        getSp().edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String get(String key) {
        return getSp().getString(key, "");
    }
}
