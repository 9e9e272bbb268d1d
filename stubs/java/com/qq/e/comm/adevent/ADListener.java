/*
 * Stand-in for the ad platform's core SDK, which is not served: what the core tells its events to.
 */
package com.qq.e.comm.adevent;

public interface ADListener {

    void onADEvent(ADEvent event);
}
