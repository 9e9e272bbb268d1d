/*
 * Holds a banner size as two final ints, and BANNER is one shared constant instance of it.
 */
package com.qq.e.ads.banner;

/** A banner's size in pixels; -1 fills the width, -2 wraps the height. */
public class ADSize {
    public static final ADSize BANNER = new ADSize(-1, -2);

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
