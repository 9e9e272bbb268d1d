/*
 * Creates a payment order on a background thread and reports it to an OnPayFinishListener.
 * startPay and startPayAlplay store the listener first, then run onGenerate or onGenerateaply.
 * Each of those makes sure the config path is loaded through SplashModel, requests the order, and
 * hands off to onBySDK. onBySDK is the single exit for a generated order: an empty order becomes
 * senFail, otherwise onSuccess gets code 20001 with the order string. Every callback runs on the
 * worker thread, not on the caller's thread.
 */
package main.opalyer.business.payorder;

import android.text.TextUtils;

import com.orange.player.MyApplication;
import com.orange.player.listener.Callback;
import com.orange.player.listener.IParameter;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Splash.SplashModel;
import main.opalyer.rbrs.utils.OrgConfigPath;

public class PayOrder {
    private String order;
    private String uid;
    private String code;
    private String other;
    private String goods_name;
    private Callback.OnPayFinishListener onPayFinishListener;
    private String token;
    private String ts;
    private String price;
    SplashModel splashModel;
    private final int generateFail = 401;
    private final int generateSuess = 101;



    /**
     * Copies the user id and the pay token, code and timestamp from MyApplication once, so later
     * reassignments of those static fields are not seen by this instance.
     */
    public PayOrder() {
        uid= MyApplication.ssoid;
        splashModel=new SplashModel();
        token=MyApplication.tokenBuyPay;
        code=MyApplication.codeBuyPay;
        ts=MyApplication.tsByPay;
    }

    /**
     * The listener must be set before onGenerate runs, because every failure and success path
     * calls it.
     */
    public void startPay(final String goods_num, Callback.OnPayFinishListener onPayFinishListener){
        this.onPayFinishListener=onPayFinishListener;
        onGenerate(goods_num);
    }
    public void startPayAlplay(final String goods_num, Callback.OnPayFinishListener onPayFinishListener){
        this.onPayFinishListener=onPayFinishListener;
        onGenerateaply(goods_num);
    }

    /**
     * 生成订单
     */
    public void onGenerate(final String goods_num) {
        // Cleared before the thread starts so getOrder returns null while a request is in flight.
        order=null;
        new Thread(new Runnable() {
            public void run() {

                // When the generate path is still empty, the config is fetched first; an empty
                // reply ends the run with a failure and no order request is made.
                if( TextUtils.isEmpty(OrgConfigPath.pathGenerate)){
                    String url=splashModel.getCfgInfo();
                    if(TextUtils.isEmpty(url)){
                        OLog.d("--------onGenerate-----","getCfgInfo  ");
                        senFail(generateFail);
                        return ;
                    }
                }
                other=null;
                String result = splashModel.creatPayMessage(code, token, "866849", ts, goods_num,PayByOrange.payChannelType);
                if(result==null){
                    OLog.d("--------onGenerate-----","getGenerateOrder == null ");
                    senFail(generateFail);
                }else {
                    order=result;
                    onBySDK();

                }
            }
        }).start();

    }

    public void onGenerateaply(final String goods_num) {
        order=null;
        new Thread(new Runnable() {
            public void run() {

                if( TextUtils.isEmpty(OrgConfigPath.pathGenerate)){
                    String url=splashModel.getCfgInfo();

                    if(TextUtils.isEmpty(url)){
                        OLog.d("--------onGenerate-----","getCfgInfo  ");
                        senFail(generateFail);
                        return ;
                    }
                }
                other=null;
                // The array is read by position: index 0 is the order, 1 the price, 2 the goods
                // name, and 3 the extra value when present.
                String [] result = splashModel.getGenerateOrder(code,token,"866849",ts,goods_num,"12");
                if(result==null){
                    OLog.d("--------onGenerate-----","getGenerateOrder == null ");
                    senFail(generateFail);
                }else {
                    OLog.d("--------onGenerate-----","result  "+result.length);

                        // Any other length leaves order null, so onBySDK below reports failure.
                        if(result.length==3){
                            order=result[0];
                            price=result[1];
                            goods_name=result[2];
                        }else if(result.length==4){
                            order=result[0];
                            price=result[1];
                            goods_name=result[2];
                            other=result[3];
                        }
                    onBySDK();

                }
            }
        }).start();

    }


    public String getOrder() {
        return order;
    }

    /**
     * Reports code -10001 with the order-creation-failed text to the listener.
     */
    public void senFail(int status) {
        IParameter iParameter=new IParameter(-10001,"订单创建失败");
        onPayFinishListener.onFailed(iParameter);
    }
    public void onBySDK() {

        if(TextUtils.isEmpty(order)){
            senFail(generateFail);
        }else {
            OLog.i("------onApliayBySDK--", "onApliayBySDK");

            IParameter iParameter=new IParameter(20001,order);
            onPayFinishListener.onSuccess(iParameter);

        }

    }


}
