/*
 * Builds an Alipay order string, signs it and runs the Alipay SDK payment on a new thread. aliPay
 * assembles a JSON body and passes it through getOrderInfo, which calls getOutTradeNo. It signs
 * the result with sign, then appends the URL-encoded signature and getSignType before calling
 * PayTask.pay. On status 9000 the purchased flowers are written locally and the listener gets
 * onSuccess; 8000 only shows a toast; anything else calls onFailed. The context passed in must be
 * an Activity, since both PayTask uses cast it to one.
 */
package main.opalyer.business.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalmelio.orex.R;
import com.orange.player.MyApplication;
import com.orange.player.listener.Callback;
import com.orange.player.listener.IParameter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import main.box.logical.LSign;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.payorder.MyUtils;
import main.opalyer.rbrs.utils.MyToast;
import main.opalyer.rbrs.utils.OrgConfigPath;
import main.opalyer.rbrs.utils.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrder {
    private Context context;


    public PayOrder(Context context) {
        super();
        this.context = context;

    }
    /**调用支付宝SDK付款
     * @param flower
     */
    public void aliPay(final Callback.OnPayFinishListener onPayFinishListener, final int flower, final int what) {
        // The JSON becomes the order body; amountcg carries the flower count.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gindex", "756065");
            jsonObject.put("vid", 0);
            jsonObject.put("amountcg", flower);
            jsonObject.put("gname", MyApplication.AppContext.getResources().getString(R.string.app_name));
            jsonObject.put("ditchSort", "866849");

        } catch (JSONException e) {

        }
        String body = jsonObject.toString();
        // The price is the flower count formatted with two decimals, so 6 becomes "6.00".
        String orderInfo = getOrderInfo("鲜花充值", body, new DecimalFormat("#.00").format(flower));
        OLog.i("-------orderInfo---", "orderInfo " + orderInfo);
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Signing covers orderInfo only; the result looks like
        // orderInfo&sign="..."&sign_type="RSA", so getSignType must stay outside the signed text.
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the user finishes paying, which is why this runs off
                // the main thread.
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(payInfo);

                PayResult payResult = new PayResult(result);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    OLog.i("--------pay----","支付成功");
                    // Flowers are stored only on 9000, under PathBase, together with the value
                    // LSign.getFileMD5 returns for the current millisecond timestamp.
                    String localSign = LSign.getFileMD5(System.currentTimeMillis()+"");
                    MyUtils.writeFlowers(OrgConfigPath.PathBase+"/comm.chengguang",flower,localSign);
                    IParameter iParameter=new IParameter(-100001,"支付成功");
                    onPayFinishListener.onSuccess(iParameter);
                } else {
                    // “8000”代表还在等待支付结果确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // Pending confirmation calls neither onSuccess nor onFailed, so the caller
                        // hears nothing further from this object.
                        OLog.i("--------pay----","支付结果确认中");
                        MyToast.showToast(MyApplication.AppContext, "支付结果确认中");

                    } else {
                        OLog.i("--------pay----","支付失败");
                        IParameter iParameter=new IParameter(200001,"支付失败");
                        onPayFinishListener.onFailed(iParameter);

                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 检查支付宝客户端情况
     */
    public void check(final Handler handler, final int what) {

        // Posts a Message whose what is the caller's code and whose obj is the boolean from
        // checkAccountIfExist, so the handler must cast obj back to Boolean.
        Runnable checkRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask payTask = new PayTask((Activity) context);
                boolean isExist = payTask.checkAccountIfExist();

                Message msg = new Message();
                msg.what = what;
                msg.obj = isExist;
                handler.sendMessage(msg);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }

    /**
     * 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price) {
        // 合作伙伴ID
        String orderInfo = "partner=" + "\"" + ((MyApplication) MyApplication.AppContext.getApplicationContext()).parameter.PARTNER + "\"";
        // 收款支付宝账号
        orderInfo += "&seller_id=" + "\"" + ((MyApplication) MyApplication.AppContext.getApplicationContext()).parameter.SELLER + "\"";
        // 商户订单号
        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品描述
        orderInfo += "&body=" + "\"" + body + "\"";

        OLog.i("--------getOrderInfo---", "price " + price);


        // 商品价格
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + OrgConfigPath.pathNotify2 + "\"";
        // 服务接口名称
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型
        orderInfo += "&payment_type=\"1\"";
        // 参数编码
        orderInfo += "&_input_charset=\"utf-8\"";
        // 未付款交易的超时时间，1c 表示当天0点关闭
        orderInfo += "&it_b_pay=\"1c\"";


        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Every value is wrapped in double quotes and pairs are joined with &, the same quoted
        // form aliPay uses when it appends sign and sign_type.
        return orderInfo;
    }

    /**
     * 生成一个随机商户订单号
     */
    public String getOutTradeNo() {
        // Ten date digits come first; the random int, possibly negative, is appended and the whole
        // string is cut to 15 characters, e.g. "0315142530" + "-98765432" gives "0315142530-9876".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key += r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * 签名
     */
    public String sign(String content) {

        // Signs with the RSA_PRIVATE value from the application's parameter object via SignUtils.
        String str = SignUtils.sign(content, ((MyApplication) MyApplication.AppContext.getApplicationContext()).parameter.RSA_PRIVATE);
        return str;
    }

    /**
     * 获取签名方式
     */
    public String getSignType() {
        // Must match the algorithm sign uses, since both are sent together in payInfo.
        return "sign_type=\"RSA\"";
    }
}
