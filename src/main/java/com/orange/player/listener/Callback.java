/*
 * Declares two listener interfaces, one for the end of a payment and one for the end of an init,
 * each with a success path and a failure path that carry an IParameter.
 */
package com.orange.player.listener;

public class Callback {

    public interface OnPayFinishListener {
        void onSuccess(IParameter iParameter);

        void onFailed(IParameter iParameter);
    }

    public interface onInitFinishListener {
        void onSuccess(IParameter iParameter);

        void onFailed(IParameter iParameter);
    }
}
