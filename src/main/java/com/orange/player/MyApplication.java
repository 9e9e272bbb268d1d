/*
 * Application class that starts the ad SDK when the process is created and keeps app-wide static
 * values plus a list of activities to finish together. onCreate stores the application context in
 * AppContext and then initialises AdSdkManager, so any activity can create ad loaders afterwards.
 */
package com.orange.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalmelio.orex.ad.AdSdkManager;

import java.util.ArrayList;
import java.util.List;

import main.opalyer.rbrs.utils.OrgConfigPath;

public class MyApplication extends Application {
    public static Context AppContext;
    public static String ssoid;
    public static String deviceId;
    public static String tokenBuyPay;
    public static String codeBuyPay;
    public static String tsByPay;
    public static String openID = "756065001";
    public static String APPID = "wx0000000000000000";
    /**
     * The order endpoints are built from OrgConfigPath.portal when the class loads.
     */
    public static String CREAT_ORDER = OrgConfigPath.portal + "/order";
    public static String CREAT_WX_ORDER = OrgConfigPath.portal + "/wx_order";
    public static String QUERY_ORDER = OrgConfigPath.portal + "/order_status";
    public static String CP_ORDER;
    private static List<Activity> activities = new ArrayList<Activity>();

    public Parameter parameter = new Parameter();

    public static class Parameter {
        public String PARTNER;
        public String SELLER;
        public String RSA_PRIVATE;
        public String RSA_PUBLIC;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext = this;
        AdSdkManager.get().init(this);
    }

    /**
     * Activities are only ever added here; exit finishes each one and then empties the list.
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
