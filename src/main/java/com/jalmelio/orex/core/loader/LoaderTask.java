/*
 * The results, error and type that a loader exposes to its callback when a run ends or times out.
 */
package com.jalmelio.orex.core.loader;

import com.jalmelio.orex.core.AdError;
import com.jalmelio.orex.core.AdItem;

import java.util.List;

public interface LoaderTask {

    List<AdItem> getAds();

    AdError getError();

    String getType();

    interface LoaderCallback {
        void taskCallback(LoaderTask task);
    }
}
