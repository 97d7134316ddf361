/*
 * Wraps one process-wide SharedPreferences file named by SP_NAME behind a lazily created
 * singleton. Reads go straight to the preferences, and each put writes through one shared editor
 * and commits synchronously before returning.
 */
package com.bradelin.utonipad.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.bradelin.utonipad.base.IpadApp;

import java.util.Map;

public class SpUtils {
    private Context context;
    private SharedPreferences sp;
    private static SpUtils mSpUtils;
    private SharedPreferences.Editor editor;
    public static final String SP_NAME = "share_data";


    /**
     * The mode MODE_APPEND is not a preferences mode, which lint flags, hence the suppression.
     */
    @SuppressLint("WrongConstant")
    private SpUtils(Context context) {
        this.context = context;
        sp = this.context.getSharedPreferences(SP_NAME,Context.MODE_APPEND);
        editor = sp.edit();
    }

    public static  Context getContext(){
        return IpadApp.getContext();
    }

    /**
     * The context from the first call is the one kept, and later calls return the same instance
     * whatever context they pass. The null check is repeated inside the lock so two threads that
     * both pass the first check create only one instance.
     */
    public static SpUtils getInstance(Context context) {
        if (mSpUtils == null) {
            synchronized (SpUtils.class) {
                if (mSpUtils == null) {
                    mSpUtils = new SpUtils(context);
                }
            }
        }
        return mSpUtils;
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        // A null key is dropped and nothing is written.
        if (key == null){
            return;
        }
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key) {
        // Uses a fresh editor rather than the shared one, and commits at once.
        sp.edit().remove(key).commit();
    }

}
