/*
 * Mutable code and message pair carried by failure events. The no-argument form means code -1 with
 * an unknown-error message, and toString prints both for logs.
 */
package com.jalmelio.orex.core;

/**
 * 101 SDK not initialised, 102 loader timeout, 103 splash timeout, 104 bad service response;
 * an HTTP failure keeps the code it got.
 */
public class AdError {

    public int code;
    public String message;

    public AdError() {
        this(-1, "UNKNOWN ERROR");
    }

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
