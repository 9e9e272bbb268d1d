/*
 * Turns network images back on once a page finishes loading, and keeps none of its constructor
 * arguments.
 */
package com.jalmelio.orex.gold.module.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebClient extends WebViewClient {

    public WebClient(Context context, WebTitleView titleView, String url) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for every page that finishes, including later navigations within the same WebView.
        super.onPageFinished(view, url);
        // WebPage.configureSettings blocks network images until the page is in
        view.getSettings().setBlockNetworkImage(false);
    }
}
