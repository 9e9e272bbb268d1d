/*
 * Stand-in for ad platform 6's SDK, which is not served: a plain replacement that lets the
 * project's code run. Only the members that the project calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static TTAdManager manager;

    public static TTAdManager init(Context context, String appId) {
        manager = new TTAdManager(context.getApplicationContext(), appId);
        return manager;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
