/*
 * What the app implements to hear a splash's outcome.
 */
package com.jalmelio.orex.open;

public interface SplashActionListener {

    void onPresented();

    void onFailed(XError error);

    void onDismiss();

    void onClicked();
}
