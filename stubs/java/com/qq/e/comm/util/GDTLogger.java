/*
 * Stand-in for the ad platform's core SDK, which is not served: its logger.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {

    public static void e(String msg, Throwable t) {
        Log.e("GDTLogger", msg, t);
    }
}
