/*
 * Stand-in for the ad platform's core SDK, which is not served: an event from the core.
 */
package com.qq.e.comm.adevent;

public class ADEvent {
    public static final int RECEIVED = 1, NO_AD = 2, CLICKED = 3;

    public final int type;
    public final Object[] params;

    public ADEvent(int type, Object... params) {
        this.type = type;
        this.params = params;
    }
}
