/*
 * A WebView that reports each scroll change to one optional callback after the normal handling.
 * Only the new offsets are passed on; setting a callback replaces the previous one, and null stops
 * reporting.
 */
package com.jalmelio.orex.orig.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

    private OnScrollChangedCallback callback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.callback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }
}
