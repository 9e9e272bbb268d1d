/*
 * The single callback through which ad components report their events.
 */
package com.jalmelio.orex.core;

public interface AdListener {

    void onAdEvent(AdEvent event);
}
