/*
 * One message sent to an AdListener: a type code plus an optional item, error and free-form data.
 * Each setter returns this, so an event is built in a single chained expression.
 */
package com.jalmelio.orex.core;

/**
 * Splash: 10 presented, 11 failed, 12 clicked, 13 dismissed, 14 passed on.
 * Banner: 20 shown, 21 failed, 22 clicked, 23 download state.
 */
public class AdEvent {

    public int type;
    public AdItem item;
    public AdError error;
    public Object data;

    public AdEvent setType(int type) {
        this.type = type;
        return this;
    }

    public AdEvent setItem(AdItem item) {
        this.item = item;
        return this;
    }

    public AdEvent setError(AdError error) {
        this.error = error;
        return this;
    }

    public AdEvent setData(Object data) {
        this.data = data;
        return this;
    }
}
