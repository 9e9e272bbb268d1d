/*
 * Stand-in for ad platform 6's SDK, which is not served: a plain replacement that lets the
 * project's code run. Only the members that the project calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Hands out an ad native that answers a slot with a code id with a plain view, on the main
 * thread, and a slot without one with an error. The view reports its show when it is attached
 * and its click when it is clicked.
 */
public class TTAdManager {

    final Context context;
    final String appId;

    TTAdManager(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }

    /**
     * Empty here; the real SDK may ask the user for permissions.
     */
    public void requestPermissionIfNecessary(Context context) {
    }

    static class StandInAdNative implements TTAdNative {

        final Context context;
        final Handler handler = new Handler(Looper.getMainLooper());

        StandInAdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
            load(adSlot, Color.rgb(120, 40, 160), listener::onError, listener::onBannerAdLoad);
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
            load(adSlot, Color.rgb(160, 40, 40), listener::onError, listener::onSplashAdLoad);
        }

        private void load(final AdSlot adSlot, final int color, final BiConsumer<Integer, String> onError,
                          final Consumer<StandInAd> onLoad) {
            // Unlike the real SDK, nothing is fetched from a server: the answer is posted to the
            // main looper from the slot alone.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(adSlot.getCodeId())) {
                        onError.accept(40004, "NO CODE ID");
                    } else {
                        onLoad.accept(new StandInAd(context, adSlot.getCodeId(), color));
                    }
                }
            });
        }
    }

    static class StandInAd implements TTBannerAd, TTSplashAd {

        final TextView view;
        TTBannerAd.AdInteractionListener listener;

        StandInAd(Context context, String codeId, int color) {
            view = new TextView(context);
            view.setText("AD " + codeId);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(color);
            view.setGravity(Gravity.CENTER);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShow(v, getInteractionType());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked(v, getInteractionType());
                    }
                }
            });
        }

        @Override
        public View getBannerView() {
            return view;
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setBannerInteractionListener(TTBannerAd.AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setSplashInteractionListener(TTSplashAd.AdInteractionListener listener) {
            this.listener = listener;
        }

        /** 2: opens a page in the browser */
        @Override
        public int getInteractionType() {
            // Fixed for every ad here; the real SDK reports each ad's own type.
            return 2;
        }

        /**
         * Ignored here, so no download progress is ever reported.
         */
        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }
}
