/*
 * Stand-in for the ad platform's core SDK, which is not served: hands out the core's factory.
 */
package com.qq.e.comm.managers;

import com.qq.e.comm.pi.BVI;
import com.qq.e.comm.pi.POFactory;

public class GDTADManager {
    /** The loaded core's factory; null when the core failed to load. */
    public static POFactory factory = BVI::new;
}
