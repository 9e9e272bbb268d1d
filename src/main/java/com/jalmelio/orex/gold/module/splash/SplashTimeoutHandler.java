/*
 * Handles a splash's messages on the main thread. A timeout message ends the splash with error
 * 103. A display message fires the impression request for the current ad. A finish message makes
 * the skip view fully opaque.
 */
package com.jalmelio.orex.gold.module.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalmelio.orex.common.http.HttpCallback;
import com.jalmelio.orex.common.http.HttpHelper;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;

class SplashTimeoutHandler extends Handler {

    final SplashAd splashAd;

    SplashTimeoutHandler(SplashAd splashAd) {
        super(Looper.getMainLooper());
        this.splashAd = splashAd;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == splashAd.MSG_TIMEOUT) {
            // The finished flag makes the timeout report at most once, and never after the splash
            // has already been marked finished elsewhere.
            if (!splashAd.finished) {
                splashAd.finished = true;
                if (splashAd.listener != null) {
                    splashAd.listener.onAdEvent(new AdEvent().setType(11).setError(new AdError(103, "SPLASH TIMEOUT")));
                }
            }
        } else if (msg.what == splashAd.MSG_AD_DISPLAY) {
            // impression of a gold ad
            new HttpHelper().request(splashAd.currentAd.data.show, new HttpCallback<String>() {
                @Override
                public void onSuccess(String s) {
                }
            });
        } else if (msg.what == splashAd.MSG_AD_FINISH) {
            splashAd.skipView.setAlpha(1);
        }
    }
}
