/*
 * Holds a mutable code and message pair that the Callback listeners receive; LoginAndInit uses
 * code 1 with the device id on success and -1 on failure.
 */
package com.orange.player.listener;

public class IParameter {
    public int code;
    public String msg;

    public IParameter(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
