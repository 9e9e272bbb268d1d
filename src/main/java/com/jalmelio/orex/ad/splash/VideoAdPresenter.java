/*
 * Loads one splash ad through the SDK into a container and reports the outcome to an AdListener.
 * The constructor starts the load with the item's pid as the slot id, and the SDK then calls back
 * here. onError sends event 11 with the SDK's code and message. onSplashAdLoad replaces the
 * container's content with the ad view, registers this object for interactions and sends event 10.
 * Clicks become event 12, and shows send nothing.
 */
package com.jalmelio.orex.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jalmelio.orex.ad.AdSdkManager;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.AdListener;

/**
 * Platform 6's splash ad, through its SDK, into the container.
 */
public class VideoAdPresenter implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    final AdItem item;
    final ViewGroup container;
    final AdListener listener;

    public VideoAdPresenter(Activity activity, AdItem item, ViewGroup container, View skipView, AdListener listener) {
        this.item = item;
        this.container = container;
        this.listener = listener;

        TTAdNative adNative;
        // If the SDK was never initialised, createAdNative throws; the failure becomes event 11
        // with code 101 and no load is started.
        try {
            adNative = AdSdkManager.get().createAdNative(activity);
        } catch (Exception e) {
            listener.onAdEvent(new AdEvent().setType(11).setError(new AdError(101, "NEED INIT SDK IN THE VERY BEGIN")));
            return;
        }
        // Asks for a 1080 by 1920 pixel image and allows deep links.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(item.data.pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        listener.onAdEvent(new AdEvent().setType(11).setError(new AdError(code, message)));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        container.removeAllViews();
        container.addView(ad.getSplashView());
        ad.setSplashInteractionListener(this);
        listener.onAdEvent(new AdEvent().setType(10).setItem(item));
    }

    @Override
    public void onAdClicked(View view, int type) {
        listener.onAdEvent(new AdEvent().setType(12));
    }

    @Override
    public void onAdShow(View view, int type) {
    }
}
