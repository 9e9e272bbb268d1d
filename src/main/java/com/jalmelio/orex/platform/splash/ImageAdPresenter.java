/*
 * Shows an ad's image full size in the container and reports the outcome to the listener at once.
 * An ad with no image URL fails with event 11 and code -1, and nothing is added. Otherwise the
 * image view is added and event 10 is sent before the bitmap has arrived. A tap opens the landing
 * url with a VIEW intent and sends event 12.
 */
package com.jalmelio.orex.platform.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.AdListener;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * Platform 1's image ad; a click opens the landing page in the browser.
 */
public class ImageAdPresenter implements View.OnClickListener {

    protected final Activity activity;
    protected final AdItem item;
    protected final AdListener listener;

    public ImageAdPresenter(Activity activity, AdItem item, ViewGroup container, View skipView, AdListener listener) {
        this.activity = activity;
        this.item = item;
        this.listener = listener;

        if (TextUtils.isEmpty(item.data.imgUrl)) {
            listener.onAdEvent(new AdEvent().setType(11).setError(new AdError(-1, "AD WITHOUT IMAGE")));
            return;
        }
        RecyclingImageView image = new RecyclingImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageUrl(item.data.imgUrl);
        image.setOnClickListener(this);
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdEvent(new AdEvent().setType(10).setItem(item));
    }

    @Override
    public void onClick(View v) {
        // Subclasses may override onClick to change how the landing page opens, as GoldAdPresenter
        // does.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.data.url)));
        listener.onAdEvent(new AdEvent().setType(12));
    }
}
