/*
 * Returns the wall-clock time in milliseconds since the epoch.
 */
package main.opalyer.rbrs.utils;

public class TimeUtils {

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }
}
