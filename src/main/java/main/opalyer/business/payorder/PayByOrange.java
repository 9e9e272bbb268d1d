/*
 * Lets the user choose a payment channel from a dialog, asks PayOrder for an order for the given
 * flower count, and then hands off to the chosen channel. The WeChat branch builds a PayReq from
 * the static WeiXinPayData values, so those values must be filled before the order listener's
 * onSuccess runs. The Alipay branch passes the caller's listener on to the sdk PayOrder.
 */
package main.opalyer.business.payorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.orange.player.MyApplication;
import com.orange.player.listener.Callback;
import com.orange.player.listener.IParameter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import main.opalyer.business.sdk.WeiXinPayData;

public class PayByOrange {
    /**
     * Static and shared by all callers: it is "12" after the second item is picked and "11"
     * otherwise, and it keeps the last choice.
     */
    public static String payChannelType;

    public void pay(final Activity activity, final int flowers, final Callback.OnPayFinishListener listener) {
        new AlertDialog.Builder(activity).setItems(new String[]{"微信支付", "支付宝支付"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only index 1, the second item, selects Alipay; any other index, which here means
                // 0, takes the WeChat path.
                final boolean aliPay = which == 1;
                payChannelType = aliPay ? "12" : "11";
                // Wraps the caller's listener so that success of the order step leads into the
                // payment step, while a failure passes straight through.
                Callback.OnPayFinishListener orderListener = new Callback.OnPayFinishListener() {
                    @Override
                    public void onSuccess(IParameter iParameter) {
                        if (aliPay) {
                            new main.opalyer.business.sdk.PayOrder(activity).aliPay(listener, flowers, 0);
                        } else if (!WXAPIFactory.createWXAPI(activity, MyApplication.APPID).sendReq(weiXinReq())) {
                            listener.onFailed(new IParameter(-1, "请先安装微信"));
                        }
                    }

                    @Override
                    public void onFailed(IParameter iParameter) {
                        listener.onFailed(iParameter);
                    }
                };
                if (aliPay) {
                    // Both branches send the count as a decimal string, so 50 becomes "50".
                    new PayOrder().startPayAlplay(String.valueOf(flowers), orderListener);
                } else {
                    new PayOrder().startPay(String.valueOf(flowers), orderListener);
                }
            }
        }).show();
    }

    /**
     * Copies the seven static WeiXinPayData fields into a new request; any field that was never
     * set stays null.
     */
    private PayReq weiXinReq() {
        PayReq req = new PayReq();
        req.appId = WeiXinPayData.getAppid();
        req.partnerId = WeiXinPayData.getPartnerid();
        req.prepayId = WeiXinPayData.getPrepayid();
        req.nonceStr = WeiXinPayData.getNoncestr();
        req.timeStamp = WeiXinPayData.getTimestamp();
        req.packageValue = WeiXinPayData.getPackageValue();
        req.sign = WeiXinPayData.getSign();
        return req;
    }
}
