/*
 * Wraps a third-party banner SDK as an AdProvider. The constructor obtains the native ad client
 * and builds a full-width container. load() requests a banner for the item's pid, and
 * BannerLoadCallback later fills the container and reports failures through the listener. Callers
 * can add getView() to their layout before loading, because the container exists from
 * construction. The action listener must be set before load() for load errors to be reported.
 */
package com.jalmelio.orex.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.jalmelio.orex.ad.AdSdkManager;
import com.jalmelio.orex.common.util.AdLogger;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.AdListener;
import com.jalmelio.orex.core.AdProvider;
import com.jalmelio.orex.core.AdSubEvent;
import com.jalmelio.orex.gold.module.banner.listener.BannerSubListener;

public class BannerAd implements AdProvider {

    TTAdNative adNative;
    Activity activity;
    FrameLayout container;
    TTBannerAd bannerAd;

    AdItem adItem;
    AdListener listener;


    public BannerAd(Activity activity) {
        this.activity = activity;

        // If the SDK manager throws, adNative stays null, and every later load() reports error 101
        // instead of requesting an ad.
        try {
            adNative = AdSdkManager.get().createAdNative(activity);
            AdSdkManager.get().requestPermissionIfNecessary(activity);
        } catch (Exception e) {
            AdLogger.info("PLATFORM 6 SDK NEED INIT IN APPLICATION ON CREATE !");
        }

        createContainer();
    }

    public void createContainer() {
        container = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(lp);
    }

    @Override
    public View getView() {
        return container;
    }



    @Override
    public void load(AdItem adItem) {
        this.adItem = adItem;

        // The requested image size of 600 by 150 is a 4:1 banner, and deep links are accepted.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adItem.data.pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();

        AdLogger.debug("PLATFORM 6 BANNERAD LOAD ----aid--->"+this.adItem.data.aid+" pid ==>"+this.adItem.data.pid);

        // Without a client, the failure is sent synchronously as event type 21, and no request is
        // made.
        if(adNative==null) {
            AdLogger.info("PLATFORM 6 BANNERAD LOAD ERROR ----> NEED INIT SDK");

            if(listener!=null) {
                listener.onAdEvent(new AdEvent().setType(21).setError(new AdError(101, "NEED INIT SDK IN THE VERY BEGIN")));
            }
        }else if(adNative!=null) {
            adNative.loadBannerAd(adSlot, new BannerLoadCallback(this));
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setActionListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSubActionListener(AdListener subListener) {
        // Forwarding happens only when the current action listener is a BannerSubListener and the
        // given one is an AdSubEvent. Otherwise the call does nothing, so setActionListener must
        // come first.
        if (listener != null && listener instanceof BannerSubListener &&
                subListener instanceof AdSubEvent) {
            ((BannerSubListener)listener).setSubListener((AdSubEvent)subListener);
        }

    }

    void bindDownloadListener(TTBannerAd ad) {
        // interaction type 4: download ad
        if(ad.getInteractionType() == 4) {
            ad.setDownloadListener(new BannerDownloadListener(this));
        }
    }


}
