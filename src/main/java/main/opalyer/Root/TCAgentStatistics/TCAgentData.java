/*
 * Forwards custom events and page start and end calls to TCAgent. Each page is named by the
 * activity's local class name, so the onResume and onPause calls of one activity pass the same
 * name and pair up.
 */
package main.opalyer.Root.TCAgentStatistics;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class TCAgentData {

    public static void onEvent(Context context, String eventId) {
        TCAgent.onEvent(context, eventId);
    }

    public static void onResume(Activity activity) {
        TCAgent.onPageStart(activity, activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        TCAgent.onPageEnd(activity, activity.getLocalClassName());
    }
}
