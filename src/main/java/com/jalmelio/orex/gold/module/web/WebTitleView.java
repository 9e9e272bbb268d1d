/*
 * A single-line, centred text view that shows the page title, with an optional bound WebView used
 * for back navigation.
 */
package com.jalmelio.orex.gold.module.web;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class WebTitleView {

    TextView titleText;
    WebView webView;

    public WebTitleView(Context context) {
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        titleText.setGravity(Gravity.CENTER);
    }

    public View getView() {
        return titleText;
    }

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Returns true only when a bound WebView had history to go back through; with no WebView bound
     * it always returns false.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
