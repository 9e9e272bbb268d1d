/*
 * Talks to the game's payment and redeem backend through blocking HTTP calls, each of which
 * returns only after the response has been read and parsed. getCfgInfo stores order and notify
 * URLs in static OrgConfigPath fields, which getGenerateOrder later reads. Requests are signed by
 * flattening parameters to "key=value" strings, sorting them, dropping incomplete pairs, joining
 * with "&" and hashing through LSign.getFileMD5, with or without an appended key. creatPayMessage
 * saves the created order id in MyApplication.CP_ORDER, and QueryOrder later reads it back to poll
 * that order's status.
 */
package main.opalyer.Splash;

import android.app.Activity;
import android.text.TextUtils;

import com.orange.player.MyApplication;
import com.solnenix.base4399.BuildConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import main.box.logical.LSign;
import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.business.MessageCenter;
import main.opalyer.business.payorder.MyUtils;
import main.opalyer.business.sdk.WeiXinPayData;
import main.opalyer.network.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.network.data.DParamValue;
import main.opalyer.network.data.UrlParam;
import main.opalyer.rbrs.utils.CustomToast;
import main.opalyer.rbrs.utils.DeviceUtils;
import main.opalyer.rbrs.utils.OrgConfigPath;
import main.opalyer.rbrs.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashModel {
    private String TAG = "SplashModel";

    public SplashModel() {

    }

    /**
     * Returns "OK" only when all three keys are read, otherwise null. Fields are assigned one at a
     * time, so if a later key is missing the earlier OrgConfigPath fields keep their new values
     * while the method still returns null.
     */
    public String getCfgInfo()
    {
        String result = null;
        HashMap<String, String> map = new HashMap<String, String>();
        try {
                String jsonResult = new DefaultHttp().createGet().url(OrgConfigPath.orgBaseUrl).setParam(map)
                        .getResultSynBeString();
                JSONObject object = new JSONObject(jsonResult);
                OrgConfigPath.pathGenerate  = object.getString("android_nowpay_single_trade");
                OrgConfigPath.pathNotify    = object.getString("android_nowpay_single_notify");
                OrgConfigPath.pathNotify2   = object.getString("android_sdk_alipay");

                OLog.i("-------getCfgInfo---" ,"android_nowpay_single_notify "+OrgConfigPath.pathNotify);
                OLog.i("-------getCfgInfo---" ,"android_sdk_alipay "+ OrgConfigPath.pathNotify2);
                result = "OK";
            }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Asks the server at OrgConfigPath.pathGenerate to create an order, so getCfgInfo must have
     * filled that path first. On status 1 it returns {order, price, goods_name}; on any other
     * status or any exception it returns null.
     */
    public String [] getGenerateOrder(String code, String token, String channel_id, String ts,
                                      String goods_num)
    {
        String [] result = null;
        long time = TimeUtils.getCurTimeMills() / 1000;
        List<DParamValue> values = new ArrayList<DParamValue>();
        // The "alone"="android" pair travels separately through setExpress and is not part of the
        // signed map.
        values.add(new DParamValue("alone", "android"));
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ts", ts+"");
        map.put("token", token);
        map.put("code", code);
        map.put("gameId", BuildConfig.gameId);
        map.put("goods_id", "9999");
        map.put("goods_num", goods_num);
        map.put("channel_id", channel_id);
        map.put("channel_type", "2");
        // The unkeyed signature covers only the eight fields above; ip_addr and sign are added
        // afterwards and are therefore not signed.
        String sign = getMd5(map,0);
        map.put("ip_addr"      , DeviceUtils.getdeviceId());
        map.put("sign"         , sign);
        try
        {
            String jsonResult = new DefaultHttp().createPostEncrypt().url(OrgConfigPath.pathGenerate).setExpress(UrlParam.getHashValues(values)).
                    setParam(map).getResultSynBeString();
            JSONObject object = new JSONObject(jsonResult);
            int status        = object.getInt("status");
            if(status==1)
            {
                result = new String[3];
                JSONObject objData = object.getJSONObject("data");
                result[0] = objData.getString("order");
                result[1] = objData.getString("price");
                result[2] = objData.getString("goods_name");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 计算参数的MD5码
     *
     * @param map
     *            要计算的参数
     * @return MD5码
     */
    private String getMd5(Map<String, String> map) {
        List<String> list = new ArrayList<String>();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            // A null map value becomes the literal text "key=null", which passes isCheckSign and
            // is signed.
            String sTemp = key + "=" + map.get(key);
            list.add(sTemp);
        }
        return getMd5(list, 0);
    }

    /**
     * Same flattening as above, but the int argument only selects the unkeyed list overload, so no
     * key is appended.
     */
    private String getMd5(Map<String, String> map,int i) {
        List<String> list = new ArrayList<String>();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            String sTemp = key + "=" + map.get(key);
            list.add(sTemp);
        }
        return getMd5(list, 0,true);
    }

    /**
     * Accepts a pair only when splitting on "=" yields a non-empty name and a non-empty value.
     * "a=" gives one part because split drops trailing empties, so it is rejected, and "=x" is
     * rejected for its empty name. "a=b=c" passes because only the first two parts are checked. A
     * null string throws inside the try and yields false.
     */
    public static boolean isCheckSign(String str){
        boolean isCheck = false;
        try{
            String [] strings = str.split("=");
            if (strings.length == 1 || strings[0].equals("")||strings[1].equals("")){
                isCheck = false;
            }else {
                isCheck = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return isCheck;
    }

    /**
     * 计算参数的MD5码
     *
     * @param list 要计算的参数
     * @return MD5码
     */
    private String getMd5(List<DParamValue> list) {
        List<String> lists = new ArrayList<String>();
        Iterator<DParamValue> iterator = list.iterator();
        while (iterator.hasNext()) {
            DParamValue sTemp = iterator.next();
            lists.add(sTemp.getValues());
        }
        return getMd5(lists, 0);
    }

    /**
     * 计算参数的MD5码
     *
     * @param list 要计算的参数
     * @return MD5码
     */
    private String getMd5(List<String> list, int i) {
        String signS = "";
        String Key = "YOUR_SIGN_KEY";
        // Sorting in place reorders the caller's list and makes the signature independent of
        // HashMap iteration order.
        Collections.sort(list);
        for (String s : list) {
            if (isCheckSign(s)){
                signS = signS + s + "&";
            }
        }
        // Strips the final "&"; at least one entry must pass isCheckSign, or the empty string
        // cannot be cut.
        signS = signS.substring(0, signS.length() - 1);

        // The key is appended straight after the last value with no separator, e.g. "a=1&b=2"
        // followed by Key.
        return LSign.getFileMD5(signS + Key);
    }

    /**
     * Same join as the keyed overload, but the digest is taken over the joined pairs alone;
     * isDiffent only distinguishes the signature.
     */
    private String getMd5(List<String> list, int i,boolean isDiffent) {
        String signS = "";
        Collections.sort(list);
        for (String s : list) {
            if (isCheckSign(s)){
                signS = signS + s + "&";
            }
        }
        signS = signS.substring(0, signS.length() - 1);

        return LSign.getFileMD5(signS);
    }

    /**
     * 查询订单
     */
    public String quertOrder(String uid, String channel_id )
    {
        long time = TimeUtils.getCurTimeMills() / 1000;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("plat_id", channel_id);
        map.put("goods_id", "1");
        map.put("gindex", BuildConfig.gameId);

        List<DParamValue> values = new ArrayList<DParamValue>();
        values.add(new DParamValue("uid", uid));
        values.add(new DParamValue("plat_id", channel_id));
        values.add(new DParamValue("goods_id", "1"));
        values.add(new DParamValue("gindex", BuildConfig.gameId));

        String sign  = getMd5(values);
        Integer result = null;
        try
        {
            map.put("sign", sign);
            String  jsonResult = new DefaultHttp().createGet().url(OrgConfigPath.pathQueryOrder).setExpress(UrlParam.getHashValues(values)).
                    setParam(map).getResultSynBeString();
            JSONObject object = new JSONObject(jsonResult);
            int status        = object.getInt("status");
            if(status==1)
            {
               JSONArray array = object.getJSONArray("data");
               String dd = array.getString(0);
               if(!TextUtils.isEmpty(dd))
               {
                  result = Integer.valueOf(dd);
               }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    };

    /**
     * The "12" branch makes no network call: it builds the order locally from
     * MyUtils.getOutTradeNo, so goods_num "6" gives {tradeNo, "6", "充值 6 朵"}. Every other type
     * yields null.
     */
    public String [] getGenerateOrder(String code, String token, String channelId, String ts,
                                      String goods_num,String type)
    {
        String [] result;
        OLog.d("--------getGenerateOrder-----" , "0 ");
        if(type == "12")
        {
            String orderCode = MyUtils.getOutTradeNo();
            String price   = goods_num;
            String goodsName = "充值 " + goods_num + " 朵";

            result = new String[3];
            result[0] = orderCode;
            result[1] = price;
            result[2] = goodsName;

        }
        else
        {
            result = null;
        }
        return result;
    }

    /**
     * Two-step purchase: creates an order at CREAT_ORDER, then fetches payment parameters for it
     * through getWXorder. Returns "OK" only when both steps succeed, otherwise null. Only
     * goods_num and the static MyApplication and BuildConfig values go into the request.
     */
    public String creatPayMessage(String code, String token, String channelId, String ts,
                                  String goods_num,String type)
    {
        List<DParamValue> values = new ArrayList<DParamValue>();
        HashMap<String, String> map = new HashMap<String, String>();
        String uid    = MyApplication.ssoid;
        map.put("uid"            , uid   );
        map.put("gindex"         , BuildConfig.gameId);
        // The same BuildConfig.channelId fills both plat_id and plat_name.
        map.put("plat_id"        , BuildConfig.channelId);
        map.put("plat_name"      , BuildConfig.channelId);
        map.put("goods_id"       , "9999");
        map.put("goods_num"      , goods_num);
        map.put("goods_name"     , goods_num + "朵");
        map.put("order_price"    , goods_num);	//商品原价
        map.put("device_id"      , MyApplication.deviceId);
        // Unkeyed signature over all nine fields, computed before sign itself is put into the map.
        String sign = getMd5(map,0);
        map.put("sign"          , sign);

        String result = null;
        try
        {
            String jsonResult = new DefaultHttp().createGet().url(MyApplication.CREAT_ORDER).setParam(map).
                    getResultSynBeString();
            JSONObject object = new JSONObject(jsonResult);
            int status        = object.getInt("status");
            OLog.i("---------getGenerateOrder----" ,"object "+object.toString());
            if(status==1)
            {
                JSONObject objData = object.getJSONObject("data");
                // CP_ORDER is set before the second request, so a later QueryOrder polls this
                // order even if getWXorder fails.
                MyApplication.CP_ORDER = objData.getString("cg_order_id");
                result = getWXorder(objData.getString("cg_order_id"));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (Error error){
        }
        return result;
    }

    /**
     * Fills the static WeiXinPayData fields that the payment call reads. They are set one after
     * another, so a missing key midway leaves the earlier fields updated while the method returns
     * null.
     */
    public String getWXorder(String order){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order_id"       , order);
        WeiXinPayData data = new WeiXinPayData();

        try
        {
            String jsonResult = new DefaultHttp().createGet().url(MyApplication.CREAT_WX_ORDER).setParam(map).
                    getResultSynBeString();
            JSONObject object = new JSONObject(jsonResult);
            OLog.i("---------getWXGenerateOrder----" ,"pathGenerate "+jsonResult);
            int status        = object.getInt("status");
            if(status==1)
            {
                JSONObject objData = object.getJSONObject("data");
                WeiXinPayData.setAppid(objData.getString("appid"));
                WeiXinPayData.setPartnerid(objData.getString("partnerid"));
                WeiXinPayData.setPrepayid(objData.getString("prepayid"));
                WeiXinPayData.setNoncestr(objData.getString("noncestr"));
                WeiXinPayData.setPackageValue(objData.getString("package"));
                WeiXinPayData.setSign(objData.getString("sign"));
                WeiXinPayData.setTimestamp(objData.getString("timestamp"));
                return "OK";
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Polls the order saved in MyApplication.CP_ORDER by creatPayMessage. True only for status 1;
     * network and parse failures also give false, so they look the same as an unpaid order.
     */
    public static boolean QueryOrder(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("order_id"       , MyApplication.CP_ORDER);
        try
        {
            String jsonResult = new DefaultHttp().createGet().url(MyApplication.QUERY_ORDER).setParam(map).
                            getResultSynBeString();
            JSONObject object = new JSONObject(jsonResult);
            OLog.i("---------getWXGenerateOrder----" ,"pathGenerate "+jsonResult);
            int status        = object.getInt("status");
            if(status==1)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Submits a redeem code for the current user, game and channel, then reports the outcome with
     * a toast. On success it also broadcasts the award count through EventBus.
     */
    public void redeemCode(Activity mActivity,String redeem) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", redeem);
        map.put("gindex", BuildConfig.gameId);
        map.put("plat", BuildConfig.channelId);
        map.put("uid", MyApplication.ssoid);
        map.put("flower", 1+"");

        try {
            String jsonResult = new DefaultHttp().createGet().url(OrgConfigPath.RedeemCode).setParam(map).
                    getResultSynBeString();
            JSONObject js = new JSONObject(jsonResult);
            // The cast needs "status" to be parsed as an Integer; any other type throws, is
            // caught, and no toast is shown.
            int status = (Integer) js.get("status");
            OLog.i("-----------redeem_result----", status+"");
            switch (status) {
                case 1:
                    CustomToast.showToast(mActivity, "兑换成功");
                    JSONObject data = js.getJSONObject("data");
                    // optString gives "" when award_count is absent, so the success event is still
                    // posted.
                    String flowerNum = data.optString("award_count");
                    // Subscribers on the default EventBus receive the award count in the
                    // "redeemSuccess" message.
                    EventBus.getDefault().post(new MessageCenter("redeemSuccess","SUCCESS",flowerNum,"REDEEM"));
                    break;
                case 2://兑换码不存在
                    CustomToast.showToast(mActivity, "兑换码不存在");
                    break;
                case 3://兑换码过期
                    CustomToast.showToast(mActivity, "兑换码过期");
                    break;
                case 4://兑换码未到时间
                    CustomToast.showToast(mActivity, "兑换码未到时间");
                    break;
                case 5://兑换码已经使用
                    CustomToast.showToast(mActivity, "兑换码已经使用");
                    break;
                //6.输入错误兑换码次数过多
                case 6:
                    CustomToast.showToast(mActivity, "输入错误兑换码次数过多");
                    break;
                // Any status outside 1 to 6, such as 0 or 7, is reported as a network failure.
                default:
                    CustomToast.showToast(mActivity, "网络无响应，请重试");
                    break;
            }
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }

    }
}
