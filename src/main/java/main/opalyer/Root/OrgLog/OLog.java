/*
 * Wraps android.util.Log so that debug and info lines are written only when BuildConfig.LOG_DEBUG
 * is true, while error lines are always written.
 */
package main.opalyer.Root.OrgLog;

import android.util.Log;

import com.solnenix.base4399.BuildConfig;

public class OLog {

    public static void d(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
