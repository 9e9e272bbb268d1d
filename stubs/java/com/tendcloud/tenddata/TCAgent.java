// Stand-in for TalkingData's TCAgent (not served here): logs what the app reports under "TCAgent".
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static boolean LOG_ON;

    private static void log(String msg) {
        // Logging only; the real agent sends these reports to TalkingData.
        if (LOG_ON) {
            Log.i("TCAgent", msg);
        }
    }

    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    public static void setReportUncaughtExceptions(boolean report) {
        log("reportUncaughtExceptions " + report);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onPageStart(Context context, String page) {
        log("pageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        log("pageEnd " + page);
    }
}
