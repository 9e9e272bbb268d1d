/*
 * Copies page titles into the title view and manages video full screen for the landing page's
 * WebView. Entering full screen moves the given view into the full-screen container and hides both
 * the title bar and the WebView. exitFullscreen undoes that and tells the page its custom view is
 * hidden.
 */
package com.jalmelio.orex.gold.module.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChrome extends WebChromeClient {

    WebTitleView titleView;
    ViewGroup titleHolder;
    ViewGroup fullscreenContainer;
    WebView webView;

    View customView;
    CustomViewCallback customViewCallback;
    int titleVisibility;

    public WebChrome(Context context, WebTitleView titleView, ViewGroup titleHolder, ViewGroup fullscreenContainer, WebView webView) {
        this.titleView = titleView;
        this.titleHolder = titleHolder;
        this.fullscreenContainer = fullscreenContainer;
        this.webView = webView;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        titleView.setTitle(title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen request while one is showing is refused at once by reporting it
        // hidden, so at most one custom view is held.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        // Saved so that leaving full screen restores the title bar's earlier visibility instead of
        // forcing it visible.
        titleVisibility = titleHolder.getVisibility();

        fullscreenContainer.addView(view);
        fullscreenContainer.setVisibility(View.VISIBLE);
        titleHolder.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        exitFullscreen();
    }

    /**
     * Returns whether a full-screen view was actually closed; outside full screen it changes
     * nothing and returns false.
     */
    public boolean exitFullscreen() {
        if (customView == null) {
            return false;
        }
        View view = customView;
        CustomViewCallback callback = customViewCallback;
        // The fields are cleared before the callback runs, so a nested exit reached during the
        // callback finds nothing and returns false.
        customView = null;
        customViewCallback = null;

        fullscreenContainer.removeView(view);
        fullscreenContainer.setVisibility(View.GONE);
        titleHolder.setVisibility(titleVisibility);
        webView.setVisibility(View.VISIBLE);
        callback.onCustomViewHidden();
        return true;
    }
}
