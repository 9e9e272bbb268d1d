/*
 * Stand-in for ad platform 6's SDK, which is not served: a plain replacement that lets the
 * project's code run. Only the members that the project calls.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes);

    void onDownloadFinished(String fileName);

    void onInstalled(String appName);
}
