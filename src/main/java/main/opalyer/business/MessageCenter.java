/*
 * EventBus payload: messageId says which event it is, obj carries its value, and the four-argument
 * constructor also fills count and dateNow.
 */
package main.opalyer.business;

public class MessageCenter {
    /**
     * Used as messageId for payment results; WXPayEntryActivity posts it with obj set to "SUCCESS"
     * or "FAIL".
     */
    public static final String PAY_RESULT="SUCCESS";
    public static final String qihooUserInfoMSG="QihooUserInfoMSG";
    public static final String createOrder="createOrder";
    public static final String orderId="ORDERID";
    public static final String REDEEM_CODE="redeemSuccess";

    public String messageId;
    public Object obj;
    public String count;
    public String dateNow;

    public MessageCenter(String messageId, Object obj) {
        this.messageId = messageId;
        this.obj = obj;
    }
    public MessageCenter(String messageId, Object obj,String count,String dateNow) {
        this.messageId = messageId;
        this.obj = obj;
        this.count = count;
        this.dateNow = dateNow;
    }
}
