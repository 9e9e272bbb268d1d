package com.jalmelio.orex.gold.loader;

import com.jalmelio.orex.core.AdItem;

/**
 * An own ("gold") ad, source 0.
 */
public class GoldAdItem extends AdItem {
}
