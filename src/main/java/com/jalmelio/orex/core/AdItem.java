/*
 * Wraps one AdData, which is created empty so callers can fill its fields directly.
 */
package com.jalmelio.orex.core;

public class AdItem {

    public AdData data = new AdData();
}
