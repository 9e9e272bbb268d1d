package com.jalmelio.orex.core;

/**
 * A listener for the sub-events of an ad, handed on by its provider.
 */
public interface AdSubEvent extends AdListener {
}
