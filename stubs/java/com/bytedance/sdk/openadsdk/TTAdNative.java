/*
 * Stand-in for ad platform 6's SDK, which is not served: a plain replacement that lets the
 * project's code run. Only the members that the project calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {

    void loadBannerAd(AdSlot adSlot, BannerAdListener listener);

    void loadSplashAd(AdSlot adSlot, SplashAdListener listener);

    interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }
}
