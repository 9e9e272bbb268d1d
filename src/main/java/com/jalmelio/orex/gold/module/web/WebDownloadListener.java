/*
 * Hands any download the page starts to whichever app handles a VIEW intent for its URL, using the
 * page's context; the size, MIME type and disposition are ignored.
 */
package com.jalmelio.orex.gold.module.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class WebDownloadListener implements DownloadListener {

    final WebPage page;

    public WebDownloadListener(WebPage page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        page.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
