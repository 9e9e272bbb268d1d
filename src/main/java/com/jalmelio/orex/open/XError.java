/*
 * Public error shape: a code and message copied from AdError.
 */
package com.jalmelio.orex.open;

public class XError {

    public int code;
    public String message;

    public XError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
