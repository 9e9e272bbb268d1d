/*
 * Stand-in for the ad platform's core SDK, which is not served: a plain replacement that lets the
 * project's code run. Only the members that the project calls.
 */
package com.qq.e.comm.pi;

import android.content.Context;

import com.qq.e.ads.banner.ADSize;

public interface POFactory {

    BVI getBannerView(Context context, ADSize size, String appId, String posId);
}
