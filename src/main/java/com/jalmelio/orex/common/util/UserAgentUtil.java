/*
 * Appends " orex-sdk" to the system HTTP agent, or uses it alone when there is none.
 */
package com.jalmelio.orex.common.util;

public class UserAgentUtil {

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "orex-sdk" : agent + " orex-sdk";
    }
}
