/*
 * Shows the page's title bar once the WebView has scrolled below the top. It never hides the bar
 * again and does nothing while there is no title container.
 */
package com.jalmelio.orex.gold.module.web;

import android.view.View;

import com.jalmelio.orex.orig.view.ObservableWebView;

public class WebScrollCallback implements ObservableWebView.OnScrollChangedCallback {

    final WebPage page;

    public WebScrollCallback(WebPage page) {
        this.page = page;
    }

    @Override
    public void onScroll(int x, int y) {
        if (y > 0 && page.titleContainer != null) {
            page.titleContainer.setVisibility(View.VISIBLE);
        }
    }
}
