/*
 * Public entry point for a splash: it builds a SplashAd that reports to this object and translates
 * its events into SplashActionListener calls. Events 10 to 13 map to presented, failed, clicked
 * and dismissed. A failure is passed on as an XError copy of the code and message. Any other type,
 * such as 14, is dropped.
 */
package com.jalmelio.orex.open;

import android.app.Activity;
import android.view.View;

import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.SplashListener;
import com.jalmelio.orex.gold.module.splash.SplashAd;

public class GoldSplash implements SplashListener {

    final SplashActionListener listener;
    final SplashAd splashAd;

    public GoldSplash(Activity activity, String pid, SplashActionListener listener) {
        this.listener = listener;
        splashAd = new SplashAd(activity, pid, this);
    }

    public View getView() {
        return splashAd.getView();
    }

    @Override
    public void onAdEvent(AdEvent event) {
        switch (event.type) {
            case 10:
                listener.onPresented();
                break;
            case 11:
                listener.onFailed(new XError(event.error.code, event.error.message));
                break;
            case 12:
                listener.onClicked();
                break;
            case 13:
                listener.onDismiss();
                break;
        }
    }
}
