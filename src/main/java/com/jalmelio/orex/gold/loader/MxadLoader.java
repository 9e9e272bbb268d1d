/*
 * Fetches ads for one place id from the server. startLoad builds a request URL from the item's
 * config and sends it, and MxadLoadCallback routes the response to parseResponse. parseResponse
 * stores the parsed ads and signals completion through the loader callback unless the load is
 * deferred.
 */
package com.jalmelio.orex.gold.loader;

import android.content.Context;
import android.text.TextUtils;

import com.jalmelio.orex.common.util.AdLogger;
import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.loader.BaseLoader;
import com.jalmelio.orex.core.loader.LoaderTask;
import com.jalmelio.orex.core.request.AdConfig;
import com.jalmelio.orex.core.request.RequestBuilder;
import com.jalmelio.orex.gold.parser.ResponseParser;

import java.util.List;

/**
 * Base数据获取流程：请求服务端并解析广告数据
 */
public class MxadLoader extends BaseLoader {

    public MxadLoader(Context context, String placeId, LoaderTask.LoaderCallback callback) {
        super(context, callback);

        this.timeout = 3000;
        this.placeId = placeId;
    }

    @Override
    public void startLoad(Object conf) {
        // A load already in flight is not restarted; clearing deferred makes it report to the
        // callback when it completes.
        if (!finished) {
            deferred = false;
            return;
        }
        super.startLoad(conf);

        AdConfig c = AdConfig.from(this.item);
        String url = new RequestBuilder(c, context, placeId).build(this.item);
        AdLogger.debug("BASE LOADER START---->"+System.currentTimeMillis());
        http.request(url, new MxadLoadCallback(this));
    }

    @Override
    public String getType() {
        return "mxad";
    }

    void parseResponse(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                List<AdItem> ads = new ResponseParser(AdConfig.from(this.item)).parse(this.item, response);

                // A null parse result counts as a bad response with error 104, while an empty list
                // sets no error and adds nothing.
                if (ads == null) {
                    error = new AdError(104, "SERVICE RESPONSE ERROR: FAKE CONTENT");
                }

                if (ads != null && ads.size() > 0) {
                    this.ads.addAll(ads);
                    this.loaded.addAll(ads);
                }
            }
        } catch (Throwable e) {
            error = new AdError(104, "SERVICE RESPONSE ERROR: " + e.getMessage());
        }

        // Reached for every outcome, including an empty body or a parse exception, so the loader
        // always finishes once a response arrives.
        this.finished = true;
        if (this.callback != null && !this.deferred) {
            this.callback.taskCallback(this);
        }
    }

}
