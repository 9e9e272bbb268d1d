package com.qq.e.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;

/** Gets the core's factory off the main thread, then finishes the set-up on it. */
class BannerView$1 implements Runnable {
    BannerView bannerView;
    Context context;
    ADSize size;
    String appId;
    String posId;

    BannerView$1(BannerView bannerView, Context context, ADSize size, String appId, String posId) {
        this.bannerView = bannerView;
        this.context = context;
        this.size = size;
        this.appId = appId;
        this.posId = posId;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new BannerView$1$1(this, GDTADManager.factory));
    }
}
