/*
 * Keeps one process-wide holder of the ad SDK manager, which init fills and which later hands out
 * per-activity ad loaders. init must run before createAdNative, which throws IllegalStateException
 * while the manager is still null; VideoAdPresenter catches that and reports error 101.
 */
package com.jalmelio.orex.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds platform 6's SDK, which the application initialises in its onCreate.
 */
public class AdSdkManager {

    private static final String APP_ID = "5000000";
    /**
     * Created eagerly when the class loads, so get never returns null and every caller shares it.
     */
    private static final AdSdkManager instance = new AdSdkManager();

    private TTAdManager adManager;

    public static AdSdkManager get() {
        return instance;
    }

    public void init(Context context) {
        adManager = TTAdSdk.init(context, APP_ID);
    }

    public TTAdNative createAdNative(Activity activity) {
        if (adManager == null) {
            throw new IllegalStateException("PLATFORM 6 SDK NOT INITIALISED");
        }
        return adManager.createAdNative(activity);
    }

    public void requestPermissionIfNecessary(Activity activity) {
        adManager.requestPermissionIfNecessary(activity);
    }
}
