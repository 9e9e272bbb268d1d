/*
 * Holds static endpoint settings whose portal base comes from the system property portal.server
 * when it is set, and from a default otherwise. The derived URLs are built from that base once,
 * when the class loads.
 */
package main.opalyer.rbrs.utils;

public class OrgConfigPath {
    public static final String portal = System.getProperty("portal.server", "https://www.game-portal.example");
    public static String PathBase;
    public static String orgBaseUrl = portal + "/config";
    /**
     * These three start empty and are the only paths not derived from portal.
     */
    public static String pathGenerate = "";
    public static String pathNotify = "";
    public static String pathNotify2 = "";
    public static String pathQueryOrder = portal + "/query_flowers";
    public static String RedeemCode = portal + "/redeem";
}
