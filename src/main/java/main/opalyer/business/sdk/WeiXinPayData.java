/*
 * Holds the fields of one WeChat pay request as process-wide statics that are set one by one, and
 * PayByOrange reads them when it builds a PayReq. Every field starts null and keeps its last value
 * until it is set again, so a later payment sees the earlier values for any field that was not
 * reset.
 */
package main.opalyer.business.sdk;

public class WeiXinPayData {
    private static String appid;
    private static String partnerid;
    private static String prepayid;
    private static String noncestr;
    private static String packageValue;
    private static String sign;
    /**
     * Kept as a string because PayReq.timeStamp is assigned from it directly.
     */
    private static String timestamp;

    public static String getAppid() {
        return appid;
    }

    public static void setAppid(String appid) {
        WeiXinPayData.appid = appid;
    }

    public static String getPartnerid() {
        return partnerid;
    }

    public static void setPartnerid(String partnerid) {
        WeiXinPayData.partnerid = partnerid;
    }

    public static String getPrepayid() {
        return prepayid;
    }

    public static void setPrepayid(String prepayid) {
        WeiXinPayData.prepayid = prepayid;
    }

    public static String getNoncestr() {
        return noncestr;
    }

    public static void setNoncestr(String noncestr) {
        WeiXinPayData.noncestr = noncestr;
    }

    public static String getPackageValue() {
        return packageValue;
    }

    public static void setPackageValue(String packageValue) {
        WeiXinPayData.packageValue = packageValue;
    }

    public static String getSign() {
        return sign;
    }

    public static void setSign(String sign) {
        WeiXinPayData.sign = sign;
    }

    public static String getTimestamp() {
        return timestamp;
    }

    public static void setTimestamp(String timestamp) {
        WeiXinPayData.timestamp = timestamp;
    }
}
