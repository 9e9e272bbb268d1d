/*
 * Hosts the Unity player and connects it to the Java side through messages sent with
 * UnityPlayer.UnitySendMessage to the "Main Camera" object: StartGame, userPayOverForUnity and
 * OrgMenuClose. onCreate fills in gameInfo, builds the exit dialog, embeds the player view,
 * registers with EventBus and then sends the start message. A purchase starts in
 * userGoToPayBuyUnity, which stores the requested amount in flowerMun. The pay listener or an
 * EventBus MessageCenter then reports either that amount or "0" back through userPayOverForUnity.
 * Redeem codes follow a similar path: a background thread calls SplashModel, and the result comes
 * back as a "redeemSuccess" message.
 */
package com.orange.independent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.orange.player.MyApplication;
import com.orange.player.listener.Callback;
import com.orange.player.listener.IParameter;
import com.solnenix.base4399.R;
import com.tendcloud.tenddata.TCAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import main.opalyer.Root.OrgLog.OLog;
import main.opalyer.Root.TCAgentStatistics.TCAgentData;
import main.opalyer.Splash.SplashModel;
import main.opalyer.business.GameInfo;
import main.opalyer.business.LoginAndInit;
import main.opalyer.business.MessageCenter;
import main.opalyer.business.payorder.PayByOrange;
import main.opalyer.rbrs.utils.CustomToast;
import main.opalyer.rbrs.utils.FileUtils;
import main.opalyer.rbrs.utils.MyToast;
import main.opalyer.rbrs.utils.OrgConfigPath;
import main.opalyer.rbrs.utils.PhoneUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnityMainAcitivity extends UnityPlayerActivity {

    private ImageView iv_redeem;
    private  LinearLayout mUnityView;

    private Context mContext = null;

    /**
     * Holds the amount from the last userGoToPayBuyUnity call, as a string. It is reported to
     * Unity when a payment succeeds, while "0" always means nothing was bought.
     */
    private String flowerMun = "0";
    private AlertDialog exitDialog;

    private GameInfo gameInfo;

    private Callback.onInitFinishListener initFinishListener;
    /**
     * Only read in startGame, where it is joined into the pipe-separated name string.
     */
    private String language = "0";

    private ImageView    runImg;
    /**
     * EventBus delivers to this method on the main thread, so the runOnUiThread calls below run
     * their Runnables at once. messageCenter.obj must be non-null, because the first log line
     * calls toString on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMain(MessageCenter messageCenter) {
        OLog.i("------messageId----MainActivity--", "messageId " + messageCenter.messageId+"  object "+messageCenter.obj.toString());
        // A "SUCCESS" message carries the payment outcome in obj. Only an obj of "SUCCESS" reports
        // the stored flowerMun, and any other value reports "0".
        if ("SUCCESS".equals(messageCenter.messageId)) {
            OLog.i("------messageId---", "payFinish   object " + messageCenter.obj.toString()+flowerMun);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("SUCCESS".equals(messageCenter.obj.toString())) {
                        userPayOverForUnity(flowerMun);
                        OLog.i("------messageId---", "payFinish   object " + messageCenter.obj.toString()+flowerMun);
                        Toast.makeText(UnityMainAcitivity.this, "购买成功", Toast.LENGTH_LONG).show();
                    } else {
                        userPayOverForUnity("0");
                    }
                }
            });
        }

        // Redeemed codes report messageCenter.count as the amount. For example, a count of 50
        // sends "50", and a non-"SUCCESS" obj sends "0".
        if ("redeemSuccess".equals(messageCenter.messageId)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("SUCCESS".equals(messageCenter.obj.toString())) {
                        userPayOverForUnity(String.valueOf(messageCenter.count));
                    } else {
                        userPayOverForUnity("0");
                    }
                }
            });
        }
    }

    private void addFlowers(){
        try {
            String path = Environment.getExternalStorageDirectory() + "/Android/data1/";
            if("open".equals(FileUtils.readFile2String(new File(path + "config.info"), "UTF-8"))){
                userPayOverForUnity("100");
            }else{
                userPayOverForUnity("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_start_new);
        mContext = this;
        MyApplication.addActivity(this);
        // initDate must run before startGame, which reads gameInfo. Registering with EventBus here
        // pairs with unregistering in onDestroy, and lets payment and redeem messages reach
        // onMessageMain.
        initDate();
        initDialog();
        initView();
        EventBus.getDefault().register(this);
        initTalkingData();
        startGame();

    }

    private void initView(){
        mUnityView = findViewById(R.id.unity_layout);
        // mUnityPlayer is the player view inherited from UnityPlayerActivity. It only appears on
        // screen once it is placed in unity_layout.
        mUnityView.addView(mUnityPlayer);
        iv_redeem = findViewById(R.id.iv_redeem_code);
        redeemCodeEX();
    }

    public void redeemCodeEX(){
        iv_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogRedeemShow();
            }
        });
    }

    public void dialogRedeemShow(){
        // A dialog with no text-input view keeps its window from taking the soft keyboard. Setting
        // an EditText before show avoids that. setContentView then swaps in the real layout, which
        // must happen after show so the lookups below find its views.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        EditText editText = new EditText(this);
        dialog.setView(editText);
        dialog.show();
        dialog.setContentView(R.layout.redeem_code_layout);
        ImageView iv_delete = dialog.getWindow().findViewById(R.id.iv_dialog_delete);
        EditText et_input_code = dialog.getWindow().findViewById(R.id.et_input_redeem);
        Button bt_redeem = dialog.getWindow().findViewById(R.id.bt_redeem);
        Window dialogWindow = dialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Sizes the dialog to 80% of the display in each direction, so a 1920x1080 display gives a
        // 1536x864 window, centred.
        p.height = (int) (d.getHeight() * 0.8);
        p.width = (int) (d.getWidth() * 0.8);
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
//        删除键
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
//        兑换键
        bt_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String red_code = et_input_code.getText().toString();
                // An empty code only shows a toast. Otherwise the redeem runs on a new thread that
                // prepares its own Looper, so code in SplashModel can use handlers on it.
                // Looper.loop keeps that thread running until its looper is quit.
                if(red_code.length() > 0){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Looper.prepare();
                            SplashModel model = new SplashModel();
                            model.redeemCode(UnityMainAcitivity.this,red_code);
                            Looper.loop();
                        }
                    }).start();
                }else{
                    CustomToast.showToast(UnityMainAcitivity.this,"请输入正确的验证码");
                }
            }
        });
    }

    /**
     * Sets both ssoid and deviceId from the same PhoneUtils.getPhoneIMEI result. The visibility
     * change is posted to the UI thread because views may only be changed there.
     */
    public void UnityToAndroidLoadStart() {
        OLog.i("----------UnityToAndroidLoadStart--", "UnityToAndroidLoadStart");
        MyApplication.ssoid = PhoneUtils.getPhoneIMEI(this);
        MyApplication.deviceId = PhoneUtils.getPhoneIMEI(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUnityView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Copies payment settings from string resources into the application's shared parameter
     * object, then builds gameInfo. OrgConfigPath.PathBase becomes the external storage root plus
     * "/AvgOrangeNewAloneFlower/756065", and later code reads it from there.
     */
    private void initDate() {
        Resources resources = getResources();
        ((MyApplication) getApplicationContext()).parameter.PARTNER = resources.getString(R.string.PARTNER);
        ((MyApplication) getApplicationContext()).parameter.RSA_PRIVATE = resources.getString(R.string.RSA_PRIVATE);
        ((MyApplication) getApplicationContext()).parameter.RSA_PUBLIC = resources.getString(R.string.RSA_PUBLIC);
        ((MyApplication) getApplicationContext()).parameter.SELLER = resources.getString(R.string.SELLER);
        String guid = "756065";
        String versionName = "1.0.181009";
        String versionDowm = "756065";
        String PathBase = Environment.getExternalStorageDirectory() + "/AvgOrangeNewAloneFlower/";
        OrgConfigPath.PathBase = PathBase + versionDowm;
        gameInfo = new GameInfo(guid, "", "", versionName, versionDowm, OrgConfigPath.PathBase);

    }

    private void initTalkingData() {
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    private void login() {
        LoginAndInit loginAndInit = new LoginAndInit(gameInfo, mContext);
        initFinishListener = loginAndInit.init(finishListener);
    }

    /**
     * Of these arguments, only flowerNum reaches the message sent to Unity; every other field is a
     * fixed literal. Values are joined by plain string concatenation without escaping, so a value
     * containing a quote would break the JSON text.
     */
    public void startGame(String gameUID, int flowerNum, boolean isPalace, String userid, String versionid, String token, String gindex, int gameWidth, int gameHeight, boolean isFreeUser, String pathBase, boolean isBoxGame, int langType) {
        String name = gameUID + "|" + flowerNum + "|" + isPalace + "|" + userid + "|" + versionid + "|" + token + "|" + gindex + "|" + gameWidth + "|" + gameHeight + "|" + isFreeUser + "|" + isBoxGame + "|" + langType + "|" + pathBase+"|"+language + "|0|0";
        StringBuffer data = new StringBuffer();
        data.append("{\"flowerNum\":");
        data.append("\"" + flowerNum + "\"");
        data.append(",\"uid\":\"" + "36885482" + "\"");
        data.append(",\"isOrgVip\":\"" + "Guest" + "\"");
        data.append(",\"gameHeight\":\"" + "540" + "\"");
        data.append(",\"version\":\"" + "1_1.30.001.0405" + "\"");
        data.append(",\"gameWidth\":\"" + "960" + "\"");
        data.append(",\"api_base_rpg\":\"" + "https://www.game-portal.example/api/client" + "\"");
        data.append(",\"fontType\":" + -1);
        data.append(",\"token\":\"" + "YOUR_TOKEN" + "\"");
        data.append(",\"isFlowerPath\":\"" + "path" + "\"");
        data.append(",\"isFirst\":\"" + "first" + "\"");
        data.append(",\"isNewBox\":\"" + "dulibao" + "\"");
        data.append(",\"gindex\":");
        data.append("\"" + "756065" + "\"");
        data.append(",\"guid\":\"" + "c1054ffe06f0cbc0fa1278630d149a0b" + "\"");
        data.append(",\"api_base_c\":\"" + "https://c.game-portal.example/cloud/v1/index/" + "\"");
        data.append(",\"android_rootpath\":\"" + "/storage/emulated/0/AvgOrangeNewAloneFlower/" + "/756065/0" + "\"");
        data.append(",\"fontType\":" + 0);
        data.append(",\"haveOrgMenu\":" + 0);
        data.append(",\"haveJianFanMenu\":" + 0);
        data.append(",\"isLogOpen\":" + 0 + "}");
        String againUnitySay = data.toString();
        OLog.i("-------startGame---", "info " + againUnitySay);
        UnityPlayer.UnitySendMessage("Main Camera", "StartGame", againUnitySay);

    }

    public void UnityToAndroidLoadSuccess() {
    }

    public void queryOrder(String order) {

    }

    /**
     * Passes 540 as width and 960 as height, in that order. isFreeUser is true only when userID is
     * non-empty, which needs a non-null userID. Since flowerNum is 0 here, the StartGame message
     * always carries "0".
     */
    public void startGame() {
        startGame(gameInfo.guid, 0, true, gameInfo.userID, gameInfo.version, gameInfo.token, gameInfo.gindex, 540, 960,
                gameInfo.userID.length() > 0, gameInfo.PathBase + "/" + MyApplication.ssoid, false, -1);
    }

    /**
     * On success it stores iParameter.msg as ssoid and sends the start message again. On failure
     * it swaps in the app_start layout and shows the exit dialog. Both callbacks are moved onto
     * the UI thread.
     */
    private Callback.onInitFinishListener finishListener = new Callback.onInitFinishListener() {
        @Override
        public void onSuccess(final IParameter iParameter) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyApplication.ssoid = iParameter.msg;
                    TCAgentData.onEvent(mContext, "登陆成功，启动游戏");
                    startGame();
                }
            });
        }

        @Override
        public void onFailed(IParameter iParameter) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TCAgentData.onEvent(mContext, "登陆失败");
                    setContentView(R.layout.app_start);
                    exitGame();
                }
            });
        }
    };

    public void UnityToAndRoidAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public void orgMenuClose() {
        UnityPlayer.UnitySendMessage("Main Camera", "OrgMenuClose", "");// 发消息
    }

    /**
     * The amount is stored before payment starts so the listener and onMessageMain can report it
     * later. msg must be a decimal integer, or Integer.valueOf throws on the UI thread.
     */
    public void userGoToPayBuyUnity(final String msg) {
        OLog.i("-----------userGoToPayBuyUnity----", "msg " + msg);
        TCAgentData.onEvent(mContext, "购买鲜花");
        flowerMun = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new PayByOrange().pay(UnityMainAcitivity.this, Integer.valueOf(msg), listener);

            }
        });
    }

    /**
     * Both outcomes post an "ORDERID" message, which onMessageMain does not react to. Success
     * reports flowerMun. Failure shows any non-empty error text and reports "0", on whatever
     * thread the pay code calls back on.
     */
    private Callback.OnPayFinishListener listener = new Callback.OnPayFinishListener() {
        @Override
        public void onSuccess(final IParameter iParameter) {
            EventBus.getDefault().post(new MessageCenter("ORDERID", "onFailed"));
            userPayOverForUnity(flowerMun);
        }

        @Override
        public void onFailed(IParameter iParameter) {
            EventBus.getDefault().post(new MessageCenter("ORDERID", "onFailed"));
            if (!TextUtils.isEmpty(iParameter.msg)) {
                UnityMainAcitivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showToast(mContext,iParameter.msg);
                    }
                });

            }
            userPayOverForUnity("0");
        }
    };

    /**
     * Only the exact string "0" counts as failure for the analytics event. Any other value is
     * logged as a success and passed to Unity unchanged. Always returns null.
     */
    public String userPayOverForUnity(String num) {
        OLog.d("--------userPayOverForUnity----", "userPayOverForUnity" + num);
        if ("0".equals(num)) {
            TCAgentData.onEvent(mContext, "购买鲜花失败");
        } else {
            TCAgentData.onEvent(mContext, "购买鲜花成功");
        }
        UnityPlayer.UnitySendMessage("Main Camera", "userPayOverForUnity", num);// 发消息
        return null;
    }

    /**
     * For the back key, super is skipped, so the activity does not close on its own. Leaving
     * happens only through the exit dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 捕捉返回事件按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Built once in onCreate so exitGame and the login failure path can reuse it. The positive
     * button calls MyApplication.exit, and the negative button only dismisses the dialog.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("是否退出本作品？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        ((MyApplication) getApplicationContext()).exit();
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                exitDialog.dismiss();
                            }
                        });
        exitDialog = builder.create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();

    }

    protected void onResume() {
        super.onResume();
        TCAgentData.onResume(this);

    }

    protected void onPause() {
        TCAgentData.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is destroyed, so EventBus stops delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void exitGame() {
        if (exitDialog != null) {
            exitDialog.show();
        }
    }

    /**
     * The asset path is the text after the last "assets/". For example, "x/assets/data/a.bin"
     * reads "data/a.bin". A key containing "assets" but not "assets/" is used whole. Returns an
     * empty array when the key lacks "assets" or opening fails, and reads available() bytes in a
     * single read call.
     */
    public byte[] getFileBytes(String key) {
        byte[] dat = new byte[0];
        if (key.contains("assets")) {
            String[] pathArr = key.split("assets/");
            OLog.d("-------getFileBytes---", "getFileBytes:" + key);

            try {
                InputStream gameStream = getAssets().open(pathArr[pathArr.length - 1]);
                dat = new byte[gameStream.available()];
                gameStream.read(dat);
                gameStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dat;
    }

    /**
     * Flag values for the vendor feature query. hasNotchAtVivo passes only VIVO_NOTCH.
     */
    public static final int VIVO_FILLET = 0x00000008; // 是否有圆角
    public static final int VIVO_NOTCH = 0x00000020;  // 是否有刘海


    /**
     * Loads a vendor utility class by reflection, so the app still runs on devices without it.
     * Each failure is logged and leaves ret false. The return inside finally means the method
     * returns ret even when an Error is thrown.
     */
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            OLog.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            OLog.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            OLog.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }


    // 判断vivo是否有刘海屏
    public static boolean hasNotchAtVivo(Context context) {
        // Calls the vendor feature check reflectively with VIVO_NOTCH. It returns false, after
        // logging, when the class or method is missing or the call throws.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            OLog.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            OLog.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            OLog.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }


    /**
     * Asks the package manager for a vendor system feature, without reflection and without
     * catching exceptions.
     */
    public static boolean hasNotchAtOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

}
