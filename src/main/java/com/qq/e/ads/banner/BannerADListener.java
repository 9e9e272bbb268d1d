/*
 * Declares the public callbacks a BannerView makes when its core reports an ad received, no ad, or
 * a click.
 */
package com.qq.e.ads.banner;

public interface BannerADListener {

    void onADReceived();

    void onNoAD(int errorCode);

    void onADClicked();
}
