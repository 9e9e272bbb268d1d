/*
 * Writes debug and info lines to the Android log under one shared tag.
 */
package com.jalmelio.orex.common.util;

import android.util.Log;

public class AdLogger {

    private static final String TAG = "OREX";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
