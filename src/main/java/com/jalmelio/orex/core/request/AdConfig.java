/*
 * Takes the ad server's base address from the orex.server system property, or from a built-in
 * default.
 */
package com.jalmelio.orex.core.request;

import com.jalmelio.orex.core.AdItem;

public class AdConfig {

    public String server;

    public static AdConfig from(AdItem item) {
        AdConfig config = new AdConfig();
        config.server = System.getProperty("orex.server", "https://ads.orex.example");
        return config;
    }
}
