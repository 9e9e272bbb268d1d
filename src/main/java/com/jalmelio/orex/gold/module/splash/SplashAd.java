/*
 * Runs a splash screen that tries a list of ads in order until one displays or all fail. The
 * constructor starts a 5000 ms timeout message and asks SplashLoader for ads. SplashTaskCallback
 * hands the list to showNext, which picks a presenter by source and platform and gives it a
 * SplashAdListener. A presenter's failure event advances to the next ad, and a ready event stops
 * the timeout and marks the splash finished. The fields finished, ads, adIndex and lastError are
 * shared with those callbacks and changed by them.
 */
package com.jalmelio.orex.gold.module.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmelio.orex.R;
import com.jalmelio.orex.ad.splash.VideoAdPresenter;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.AdListener;
import com.jalmelio.orex.core.SplashListener;
import com.jalmelio.orex.gold.loader.SplashLoader;
import com.jalmelio.orex.gold.loader.GoldAdItem;
import com.jalmelio.orex.platform.splash.ImageAdPresenter;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.ArrayList;
import java.util.List;

public class SplashAd {

    Activity activity;
    SplashListener listener;

    ViewGroup splashView;
    FrameLayout adContainer;
    RecyclingImageView adMark;

    View skipView;
    /**
     * Used as the delay of MSG_TIMEOUT, so the whole load-and-show sequence has 5 seconds before
     * SplashTimeoutHandler receives that message.
     */
    final int timeoutMillis = 5000;

    SplashLoader loader;
    /*
     * Related data
     */
    List<AdItem> ads = new ArrayList<>();
    AdItem currentAd;
    /**
     * True when idle or done. False from the constructor until an ad is ready, the list is
     * exhausted or the load returns nothing. showNext does nothing while it is true.
     */
    boolean finished = true;
    /**
     * Index of the ad being shown; -1 means none yet, so the first showNext call moves it to 0.
     */
    int adIndex = -1;

    /*
     * Message handler
     */
    Handler handler = new SplashTimeoutHandler(this);

    final int MSG_TIMEOUT = 1088;
    final int MSG_AD_DISPLAY = 1089;
    final int MSG_AD_FINISH = 1090;
    /**
     * The most recent error from the loader or a presenter, reported in the final failure event; a
     * default AdError is sent when it is null.
     */
    AdError lastError;

    int retryCount = 3;
    int retriesLeft;


    public SplashAd(Activity context, String pid, SplashListener splashAdListener) {
        if (finished) {
            activity = context;
            listener = splashAdListener;

            retriesLeft = retryCount;
            // Any pending timeout is removed before a new one is queued, so only one is
            // outstanding.
            handler.removeMessages(MSG_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMillis);

            finished = false;
            lastError = null;
            ads.clear();

            initSkipView(context);

            if(loader==null) {
                loader = new SplashLoader(activity, "f", new SplashTaskCallback(this));
            }

            loader.load(pid);

        }
    }

    /*
     * Inflates the splash layout and adds the skip button at the top right
     */
    private void initSkipView(Context context) {
        splashView = (ViewGroup) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.green_splash, null);
        adContainer = splashView.findViewById(R.id.container);
        if (skipView == null) {
            skipView = new ImageView(context);
            // The button is 76 by 36 dp with 20 dp margins, converted with the display density. At
            // density 2.0 that is 152 by 72 pixels with 40-pixel margins.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (76 * context.getResources().getDisplayMetrics().density),
                    (int) (36 * context.getResources().getDisplayMetrics().density));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, (int) (20 * context.getResources().getDisplayMetrics().density), (int) (20 * context.getResources().getDisplayMetrics().density), 0);

            skipView.setLayoutParams(params);

            ((ImageView) skipView).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) skipView).setImageResource(R.drawable.l_splash_skip_ad);

            skipView.bringToFront();
            // It starts fully transparent, and the image and video presenters receive this same
            // skipView.
            skipView.setAlpha(0);
            splashView.addView(skipView);
        }

        adMark = splashView.findViewById(R.id.splash_ad_mark);

        skipView.setOnClickListener(new SkipClickListener(this));
    }

    public View getView() {
        return splashView;
    }


    void showNext(List<AdItem> ads) {
        adIndex++;
        if (!finished && ads != null) {
            // With two ads, successive calls move adIndex to 0, 1 and then 2. The third call
            // reports event type 11 with lastError.
            if (adIndex >= ads.size()) {
                finished = true;
                handler.removeMessages(MSG_TIMEOUT);

                if (listener != null) {
                    listener.onAdEvent(new AdEvent().setType(11).setError(lastError == null ? new AdError() : lastError));
                }
            } else {
                currentAd = ads.get(adIndex);

                adContainer.removeAllViews();

                // source 0: gold ad; source 1: third-party platform, chosen by platform id
                switch (currentAd.data.source) {
                    case 0: {
                        showGoldAd(currentAd);
                        break;
                    }
                    case 1: {
                        // Platforms other than 1 and 6 are skipped by recursing to the next index.
                        switch (currentAd.data.platform) {
                            case 1: {
                                showImageAd(currentAd);
                                break;
                            }
                            case 6: {
                                showVideoAd(currentAd);
                                break;
                            }
                            default: {
                                showNext(ads);
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    private void onAdReady(AdItem item) {
        if (item != null) {
            if (listener != null) {
                listener.onAdEvent(new AdEvent().setType(10));
            }

            if(!TextUtils.isEmpty(item.data.markUrl)) {
                adMark.setImageUrl(item.data.markUrl);
            }

            // Stopping the timeout and setting finished here means later failure events from
            // presenters no longer advance the list.
            handler.removeMessages(MSG_TIMEOUT);
            finished = true;
            handler.sendEmptyMessage(MSG_AD_FINISH);

            // MSG_AD_DISPLAY is sent only for source 0 ads; platform ads get only MSG_AD_FINISH.
            if (item.data.source == 0 && handler != null) {
                handler.sendEmptyMessage(MSG_AD_DISPLAY);
            }
        }
    }


    private void showGoldAd(AdItem item) {
        new GoldAdPresenter(activity, (GoldAdItem)item, adContainer, new SplashAdListener());
    }

    private void showImageAd(AdItem item) {
        new ImageAdPresenter(activity, item, adContainer, skipView, new SplashAdListener());
    }

    private void showVideoAd(AdItem item) {

        new VideoAdPresenter(activity, item, adContainer, skipView, new SplashAdListener());
    }



    /**
     * A new instance is given to each presenter, and all of them act on the same SplashAd state.
     */
    public class SplashAdListener implements AdListener {

        /*
         * 10: ad ready, 11: load failed (try the next ad), 12-14: passed on to the outer listener
         */
        @Override
        public void onAdEvent(AdEvent event) {
            if (event != null) {
                switch (event.type) {
                    case 10: {
                        onAdReady(event.item);
                        break;
                    }
                    case 11: {
                        if (event.error != null) {
                            // A failure event without an error keeps the previous lastError.
                            lastError = event.error;
                        }
                        showNext(ads);
                        break;
                    }
                    case 12: {
                        if (listener != null) {
                            listener.onAdEvent(new AdEvent().setType(12));
                        }
                        break;
                    }
                    case 13: {
                        if (listener != null) {
                            listener.onAdEvent(new AdEvent().setType(13));
                        }
                        break;
                    }
                    case 14: {
                        if (listener != null) {
                            listener.onAdEvent(new AdEvent().setType(14).setData(event.data));
                        }
                        break;
                    }
                }
            }
        }
    }


    public void release() {
        if (loader != null) {
            loader.release();
        }
    }
}
