/*
 * Bridges the HTTP result to MxadLoader. A body goes to parseResponse. A failure records the error
 * and marks the loader finished directly, calling the task callback only when the loader is not
 * deferred, the same completion rule parseResponse follows.
 */
package com.jalmelio.orex.gold.loader;

import com.jalmelio.orex.common.http.HttpCallback;
import com.jalmelio.orex.common.util.AdLogger;
import com.jalmelio.orex.core.AdError;

class MxadLoadCallback extends HttpCallback<String> {

    final MxadLoader loader;

    MxadLoadCallback(MxadLoader loader) {
        this.loader = loader;
    }


    @Override
    public void onSuccess(String result) {
        AdLogger.debug("BASE LOADER SUCCESS-->"+result+" time ==>"+System.currentTimeMillis());
        this.loader.parseResponse(result);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);

        AdLogger.debug("BASE LOADER FAILED-->"+strMsg+" time ==>"+System.currentTimeMillis());

        // errorNo and strMsg become the loader's error exactly as given.
        this.loader.error = new AdError(errorNo, strMsg);
        this.loader.finished = true;
        if (this.loader.callback != null && !this.loader.deferred) {
            this.loader.callback.taskCallback(this.loader);
        }
    }

}
