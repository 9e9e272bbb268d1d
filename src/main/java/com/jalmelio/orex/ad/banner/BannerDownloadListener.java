/*
 * Turns the SDK's download callbacks for a banner's app into type-23 events that carry the
 * banner's item and a state word: idle, active, finished or installed.
 */
package com.jalmelio.orex.ad.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.jalmelio.orex.core.AdEvent;

class BannerDownloadListener implements TTAppDownloadListener {

    final BannerAd banner;

    BannerDownloadListener(BannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onIdle() {
        send("idle");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes) {
        send("active");
    }

    @Override
    public void onDownloadFinished(String fileName) {
        send("finished");
    }

    @Override
    public void onInstalled(String appName) {
        send("installed");
    }

    /**
     * Sends nothing when the banner has no listener; byte counts, file names and app names are not
     * passed on.
     */
    private void send(String state) {
        if (banner.listener != null) {
            banner.listener.onAdEvent(new AdEvent().setType(23).setItem(banner.adItem).setData(state));
        }
    }
}
