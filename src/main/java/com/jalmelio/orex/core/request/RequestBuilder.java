/*
 * Builds the ad request URL from the server base, the item's pid and the place id, URI-encoding
 * both query values.
 */
package com.jalmelio.orex.core.request;

import android.content.Context;
import android.net.Uri;

import com.jalmelio.orex.core.AdItem;

public class RequestBuilder {

    final AdConfig config;
    final Context context;
    final String placeId;

    public RequestBuilder(AdConfig config, Context context, String placeId) {
        this.config = config;
        this.context = context;
        this.placeId = placeId;
    }

    public String build(AdItem item) {
        // For a base S, pid "a b" and place "p1", this returns S followed by
        // "/ad?pid=a%20b&place=p1".
        return config.server + "/ad?pid=" + Uri.encode(item.data.pid) + "&place=" + Uri.encode(placeId);
    }
}
