/*
 * A banner listener that can also be given a listener for sub-events.
 */
package com.jalmelio.orex.gold.module.banner.listener;

import com.jalmelio.orex.core.AdListener;
import com.jalmelio.orex.core.AdSubEvent;

public interface BannerSubListener extends AdListener {

    void setSubListener(AdSubEvent subListener);
}
