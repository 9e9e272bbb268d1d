/*
 * Receives the banner SDK's load result for one BannerAd and writes into that BannerAd's fields
 * directly. Each failure clears the container and sends event type 21 with an error. Success swaps
 * the banner view into the container and attaches interaction and download listeners.
 */
package com.jalmelio.orex.ad.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.jalmelio.orex.common.util.AdLogger;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;

class BannerLoadCallback implements TTAdNative.BannerAdListener {

    final BannerAd banner;

    BannerLoadCallback(BannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onError(int code, String message) {
        AdLogger.info("PLATFORM 6 BANNERAD LOAD ERROR code---->"+code+" message: "+message);

        banner.container.removeAllViews();
        if(banner.listener!=null) {
            banner.listener.onAdEvent(new AdEvent().setType(21).setError(new AdError(code, message)));
        }
    }

    @Override
    public void onBannerAdLoad(TTBannerAd ttBannerAd) {
        // A null ad and an ad without a view are treated like an SDK error, but with a default
        // AdError, since no code or message is available.
        if (ttBannerAd == null) {
            banner.container.removeAllViews();
            if(banner.listener!=null) {
                banner.listener.onAdEvent(new AdEvent().setType(21).setError(new AdError()));
            }
            return;
        }

        banner.bannerAd = ttBannerAd;

        View bannerView = banner.bannerAd.getBannerView();
        if(bannerView == null) {
            banner.container.removeAllViews();
            if(banner.listener!=null) {
                banner.listener.onAdEvent(new AdEvent().setType(21).setError(new AdError()));
            }
            return;
        }
        AdLogger.info("PLATFORM 6 BANNERAD LOAD SUCCESS---->");
        // Clearing first keeps only one banner view in the container when load() runs again.
        banner.container.removeAllViews();
        banner.container.addView(bannerView);
        this.banner.bannerAd.setBannerInteractionListener(new BannerInteractionCallback(this));
        banner.bindDownloadListener(this.banner.bannerAd);
    }

}
