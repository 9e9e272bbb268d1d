/*
 * Holds the shared state of an ad loader and runs its timeout on the main thread. startLoad resets
 * the results and arms a timer. If finished is still false when the timer fires, the run is marked
 * deferred, error 102 is recorded, and the callback is called once so the caller can go on without
 * waiting. The callback reads the outcome through getAds and getError.
 */
package com.jalmelio.orex.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalmelio.orex.common.http.HttpHelper;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoader implements LoaderTask {

    public Context context;
    public LoaderCallback callback;
    public int timeout;
    public String placeId;
    public AdItem item;
    public HttpHelper http = new HttpHelper();
    public AdError error;
    public List<AdItem> ads = new ArrayList<>();
    public List<AdItem> loaded = new ArrayList<>();
    /**
     * Starts true, so a timer firing before the first startLoad does nothing.
     */
    public boolean finished = true;
    public boolean deferred;

    final Handler handler = new Handler(Looper.getMainLooper());

    /* timeout: call back now; the result, when it comes, waits for the next startLoad */
    final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!finished) {
                deferred = true;
                error = new AdError(102, "LOADER TIMEOUT");
                if (callback != null) {
                    callback.taskCallback(BaseLoader.this);
                }
            }
        }
    };

    public BaseLoader(Context context, LoaderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void startLoad(Object conf) {
        item = (AdItem) conf;
        ads.clear();
        error = null;
        finished = false;
        deferred = false;
        // Clearing any pending timer first means a restarted load never inherits the previous
        // run's timeout. The delay is in milliseconds, and timeout is 0 unless set, in which case
        // the timer fires on the next turn of the main loop.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
    }

    @Override
    public List<AdItem> getAds() {
        return ads;
    }

    @Override
    public AdError getError() {
        return error;
    }
}
