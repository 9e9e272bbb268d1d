/*
 * Contract for a component that loads an ad item into a view it exposes and reports through a main
 * listener and a sub-listener.
 */
package com.jalmelio.orex.core;

import android.view.View;

public interface AdProvider {

    View getView();

    void load(AdItem adItem);

    void destroy();

    void setActionListener(AdListener listener);

    void setSubActionListener(AdListener subListener);
}
