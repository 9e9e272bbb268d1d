/*
 * Starts a splash load for a bare pid by wrapping it in a new item. release drops the callback, so
 * a later timeout reaches nobody.
 */
package com.jalmelio.orex.gold.loader;

import android.content.Context;

import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.loader.LoaderTask;

public class SplashLoader extends MxadLoader {

    public SplashLoader(Context context, String placeId, LoaderTask.LoaderCallback callback) {
        super(context, placeId, callback);
    }

    public void load(String pid) {
        AdItem item = new AdItem();
        item.data.pid = pid;
        startLoad(item);
    }

    public void release() {
        callback = null;
    }
}
