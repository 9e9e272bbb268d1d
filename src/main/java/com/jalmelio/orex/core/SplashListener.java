/*
 * Marker type for listeners of splash events; it adds nothing to AdListener.
 */
package com.jalmelio.orex.core;

public interface SplashListener extends AdListener {
}
