/*
 * Callback for an asynchronous request; failures are ignored unless onFailure is overridden.
 */
package com.jalmelio.orex.common.http;

public abstract class HttpCallback<T> {

    public abstract void onSuccess(T t);

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
