package com.jalmelio.orex.gold.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmelio.orex.common.http.HttpCallback;
import com.jalmelio.orex.common.http.HttpHelper;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdEvent;
import com.jalmelio.orex.core.AdListener;
import com.jalmelio.orex.gold.loader.GoldAdItem;
import com.jalmelio.orex.gold.module.web.WebActivity;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

class GoldAdPresenter implements View.OnClickListener {

    final Activity activity;
    final GoldAdItem item;
    final AdListener listener;

    GoldAdPresenter(Activity activity, GoldAdItem item, ViewGroup container, AdListener listener) {
        this.activity = activity;
        this.item = item;
        this.listener = listener;

        if (TextUtils.isEmpty(item.data.imgUrl)) {
            listener.onAdEvent(new AdEvent().setType(11).setError(new AdError(-1, "GOLD AD WITHOUT IMAGE")));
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
