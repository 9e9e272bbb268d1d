/*
 * Forwards a banner's show and click callbacks from the SDK as events 20 and 22, reaching the
 * banner through the load callback it was built with.
 */
package com.jalmelio.orex.ad.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.jalmelio.orex.core.AdEvent;

class BannerInteractionCallback implements TTBannerAd.AdInteractionListener {

    final BannerLoadCallback callback;

    BannerInteractionCallback(BannerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked(View view, int type) {
        send(22);
    }

    @Override
    public void onAdShow(View view, int type) {
        send(20);
    }

    /**
     * Reads the banner when an event arrives rather than at construction, and drops the event if
     * no listener is set.
     */
    private void send(int type) {
        BannerAd banner = callback.banner;
        if (banner.listener != null) {
            banner.listener.onAdEvent(new AdEvent().setType(type).setItem(banner.adItem));
        }
    }
}
