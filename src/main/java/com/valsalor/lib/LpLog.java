/*
 * Static e and i pass tag and message to android.util.Log at error and info level; getInstance
 * lazily builds one instance, which they don't use.
 */
package com.valsalor.lib;

import android.util.Log;

/**
 * Singleton log helper; its static calls write to android.util.Log.
 */
public class LpLog {
    private static LpLog instance;

    public static void e(String tag, String message){
        Log.e(tag, message);
    }

    public static void i(String tag, String message){
        Log.i(tag, message);
    }

    public static LpLog getInstance(){
        if (instance == null) {
            instance = new LpLog();
        }
        return instance;
    }
}
