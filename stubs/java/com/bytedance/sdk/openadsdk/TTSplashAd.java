/*
 * Stand-in for ad platform 6's SDK, which is not served: a plain replacement that lets the
 * project's code run. Only the members that the project calls.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    /**
     * Lacks the real listener's skip and time-over callbacks.
     */
    interface AdInteractionListener extends TTBannerAd.AdInteractionListener {
    }
}
