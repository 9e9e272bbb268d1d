/*
 * Shows an own ad the same way as an image ad, with no skip view, but handles clicks itself. A
 * click fires the click-tracking request and ignores its result. It then opens WebActivity with
 * the landing url, type and aid as extras and sends event 12.
 */
package com.jalmelio.orex.gold.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.orex.common.http.HttpCallback;
import com.jalmelio.orex.common.http.HttpHelper;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdListener;
import com.jalmelio.orex.gold.loader.GoldAdItem;
import com.jalmelio.orex.gold.module.web.WebActivity;
import com.jalmelio.orex.platform.splash.ImageAdPresenter;

/**
 * An own ad: shown like an image ad; a click is counted and opens the landing page in the SDK's page.
 */
class GoldAdPresenter extends ImageAdPresenter {

    GoldAdPresenter(Activity activity, GoldAdItem item, ViewGroup container, AdListener listener) {
        super(activity, item, container, null, listener);
    }

    @Override
    public void onClick(View v) {
        // The tracking request is asynchronous, so the landing page opens without waiting for it;
        // a failure is dropped by HttpCallback's default onFailure.
        new HttpHelper().request(item.data.click, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }
        });
        Intent i = new Intent(activity, WebActivity.class);
        i.putExtra("url", item.data.url);
        i.putExtra("type", item.data.type);
        i.putExtra("aid", item.data.aid);
        activity.startActivity(i);
        listener.onAdEvent(new AdEvent().setType(12));
    }
}
