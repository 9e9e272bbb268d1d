/*
 * Plain fields of one ad as parsed from the server's JSON. ResponseParser fills every field, using
 * an empty string for a missing text key and 0 for a missing number.
 */
package com.jalmelio.orex.core;

/**
 * One ad as the ad server describes it. For a platform ad, pid is that platform's slot id.
 */
public class AdData {

    public String aid;
    public String pid;
    /** 0: own gold ad, 1: platform ad */
    public int source;
    /** 1 or 6, for a platform ad */
    public int platform;
    public String imgUrl;
    public String markUrl;
    /** landing page: an address, or the page's HTML when type is "htmldata" */
    public String url;
    public String type;
    /** impression and click addresses */
    public String show;
    public String click;
}
