/*
 * Receives the loader's result for a SplashAd. A non-empty list replaces the splash's ads and
 * restarts the walk at index -1 through showNext. An empty or null list ends the splash at once,
 * stopping its timeout and sending event type 11 with the loader's error or a default AdError.
 */
package com.jalmelio.orex.gold.module.splash;

import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.loader.LoaderTask;

import java.util.List;

class SplashTaskCallback implements LoaderTask.LoaderCallback {

    final SplashAd splashAd;

    SplashTaskCallback(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void taskCallback(LoaderTask loader) {
        List<AdItem> headList = loader.getAds();
        if (headList != null && headList.size() > 0) {
            // Replacing ads matters because SplashAdListener advances through this field on each
            // failure.
            this.splashAd.ads = headList;
            this.splashAd.adIndex = -1;

            this.splashAd.showNext(headList);
        } else {
            this.splashAd.finished = true;
            this.splashAd.handler.removeMessages(this.splashAd.MSG_TIMEOUT);

            if (this.splashAd.loader != null) {
                this.splashAd.lastError = this.splashAd.loader.getError();
            }
            if (this.splashAd.listener != null) {
                this.splashAd.listener.onAdEvent(new AdEvent().setType(11).setError(this.splashAd.lastError == null ? new AdError() : this.splashAd.lastError));
            }
        }
    }

}
