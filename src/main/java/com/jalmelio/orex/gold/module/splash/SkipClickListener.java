/*
 * Turns a tap on the splash skip view into event 13 (dismissed) for the splash's listener; nothing
 * is sent when no listener is set.
 */
package com.jalmelio.orex.gold.module.splash;

import android.view.View;

import com.jalmelio.orex.core.AdEvent;

class SkipClickListener implements View.OnClickListener {

    final SplashAd splashAd;

    SkipClickListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onClick(View v) {
        if (splashAd.listener != null) {
            splashAd.listener.onAdEvent(new AdEvent().setType(13));
        }
    }
}
