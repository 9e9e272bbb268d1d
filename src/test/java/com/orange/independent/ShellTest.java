/*
 * Robolectric tests that drive the app's splash, game screen, redeem dialog, exit dialog and
 * payment flows end to end against the in-process StandInServer. Results are read from toasts and
 * from the last message logged under the "Unity" tag, which the UnityPlayer stub writes as
 * "object.method: message". The server starts once per class, before any activity, and keeps its
 * orders, used codes and wrong-code counts for the whole JVM. Each test gets a fresh
 * UnityMainAcitivity and a new ssoid.
 */
package com.orange.independent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.AlertDialog;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.orange.player.MyApplication;
import com.solnenix.base4399.R;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.*;

import main.opalyer.Splash.SplashModel;
import main.opalyer.business.payorder.PayByOrange;
import main.opalyer.cg.suyi.wxapi.WXPayEntryActivity;
import main.opalyer.network.OrgOkhttp.WebFac.DefaultHttp;
import main.opalyer.rbrs.utils.*;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import standin.StandInServer;
import testutil.Loop;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    UnityMainAcitivity game;

    @BeforeClass
    public static void server() {
        // Must run before setupActivity in game(), because it sets the portal.server and
        // orex.server system properties to the server's local address.
        StandInServer.shared();
    }

    @Before
    public void game() {
        game = Robolectric.setupActivity(UnityMainAcitivity.class);
        MyApplication.ssoid = "u" + System.nanoTime();
        MyApplication.deviceId = "d1";
    }

    @After
    public void unregister() {
        // EventBus.getDefault() is one instance for the whole JVM, so each test's activity is
        // taken off it before the next test sets up its own.
        EventBus.getDefault().unregister(game);
    }

    String unity() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        // Gives an empty string when nothing was sent, so the endsWith and startsWith checks fail
        // instead of throwing on an empty list.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void launch() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(3, shadowOf(a).getLastRequestedPermission().requestedPermissions.length);
        Loop.until(() -> showedToast("广告展示") && a.isFinishing());
        assertEquals(UnityMainAcitivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gameScreen() {
        assertEquals(game.getString(R.string.PARTNER), ((MyApplication) game.getApplication()).parameter.PARTNER);
        assertTrue(OrgConfigPath.PathBase.endsWith("/756065"));
        assertTrue(((ViewGroup) game.findViewById(R.id.unity_layout)).getChildAt(0) instanceof UnityPlayer);
        // The TCAgent stub logs only while LOG_ON is set, so this passes only if logging was on
        // before init and init was the first call logged.
        assertTrue(ShadowLog.getLogsForTag("TCAgent").get(0).msg.startsWith("init"));
        assertTrue(unity().startsWith("Main Camera.StartGame: {"));
        UnityMainAcitivity gone = Robolectric.buildActivity(UnityMainAcitivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(gone));
    }

    @Test
    public void redeem() {
        game.findViewById(R.id.iv_redeem_code).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(R.id.bt_redeem).performClick();
        assertTrue(showedToast("请输入正确的验证码"));
        ((EditText) d.findViewById(R.id.et_input_redeem)).setText("FLOWER100");
        d.findViewById(R.id.bt_redeem).performClick();
        // The server answers a valid code with its award_count, which must reach Unity as a
        // message ending in ": 100".
        Loop.until(() -> unity().endsWith(": 100") && showedToast("兑换成功"));
        d.findViewById(R.id.iv_dialog_delete).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void redeemStatuses() {
        // Trace with the server's rules: the first ONCE50 succeeds and the second is in the used
        // set. The next two codes fall outside their from/to range. N4 to N8 each get status 2 and
        // raise this uid's wrong-code count from 0 to 5, so N9 meets the limit and gets status 6.
        String[] codes = {"ONCE50", "ONCE50", "OLD2019", "FUTURE2099"};
        String[] toasts = {"兑换成功", "兑换码已经使用", "兑换码过期", "兑换码未到时间"};
        for (int i = 0; i < 10; i++) {
            new SplashModel().redeemCode(game, i < 4 ? codes[i] : "N" + i);
            assertEquals(i < 4 ? toasts[i] : i < 9 ? "兑换码不存在" : "输入错误兑换码次数过多", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void leave() {
        // 4 is KeyEvent.KEYCODE_BACK; the null event goes straight to the activity.
        game.onKeyDown(4, null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing() || game.isFinishing());
        game.onKeyDown(4, null);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void unityCalls() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "dev7");
        game.UnityToAndroidLoadStart();
        assertEquals("dev7", MyApplication.ssoid);
        game.orgMenuClose();
        assertEquals("Main Camera.OrgMenuClose: ", unity());
        assertEquals("ok", new String(game.getFileBytes("assets/t.txt")));
    }

    @Test
    public void notch() {
        assertFalse(UnityMainAcitivity.hasNotchAtHuawei(game) || UnityMainAcitivity.hasNotchAtVivo(game) || UnityMainAcitivity.hasNotchAtOPPO(game));
    }

    void buy(int channel, String toast, String sent) {
        // Clearing the log first means unity() can only see messages from this purchase.
        ShadowLog.clear();
        game.userGoToPayBuyUnity("30");
        // Picks the channel by its position in the chooser. buyFlowers and payFailures expect item
        // 1 to go through the PayTask stub and item 0 to need WeChat.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(channel);
        Loop.until(() -> unity().endsWith(sent) && (toast == null || showedToast(toast)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buyFlowers() throws Exception {
        // Makes the next PayTask.pay answer resultStatus 9000. Without it the stub answers 6001,
        // which payFailures expects to end with the failure toast and ": 0".
        PayTask.payNext();
        buy(1, null, ": 30");
        assertEquals("12", PayByOrange.payChannelType);
        assertTrue(FileUtils.readFile2String(new File(OrgConfigPath.PathBase + "/comm.chengguang"), "UTF-8").startsWith("30\n"));
    }

    @Test
    public void payFailures() {
        buy(1, "支付失败", ": 0");
        buy(0, "请先安装微信", ": 0");
    }

    int order(Map<String, String> map) throws Exception {
        // MyApplication.CREAT_ORDER is expected to reach the server's /order, which returns status
        // 1 only when the sign matches its own recomputation, and 0 otherwise.
        return new JSONObject(new DefaultHttp().createGet().url(MyApplication.CREAT_ORDER).setParam(map).getResultSynBeString()).getInt("status");
    }

    @Test
    public void orderSign() throws Exception {
        assertEquals("OK", new SplashModel().creatPayMessage(null, null, null, null, "6", "11"));
        var map = new HashMap<>(Map.of("uid", "p1", "goods_num", "6"));
        // getMd5 is private, so it is reached by reflection. The server's sign recomputes it by
        // sorting the non-empty key=value pairs other than sign, joining them with & and taking
        // the MD5 as 32 hex digits.
        var md5 = SplashModel.class.getDeclaredMethod("getMd5", Map.class, int.class);
        md5.setAccessible(true);
        map.put("sign", (String) md5.invoke(new SplashModel(), map, 0));
        assertEquals(1, order(map));
        // Example: the sign was made over goods_num=6&uid=p1, but the server now hashes
        // goods_num=7&uid=p1, so the stale sign fails and the status is 0.
        map.put("goods_num", "7");
        assertEquals(0, order(map));
    }

    @Test
    public void weChatResults() {
        game.userGoToPayBuyUnity("30");
        // Index i gives errCode 0, -1 and -2; for 3 the back key replaces the response, so its
        // empty toast is never checked.
        String[] toasts = {"支付成功", "支付失败", "取消订单", ""};
        for (int i = 0; i < 4; i++) {
            WXPayEntryActivity wx = Robolectric.setupActivity(WXPayEntryActivity.class);
            PayResp resp = new PayResp();
            resp.errCode = -i;
            if (i < 3) {
                wx.onResp(resp);
            } else {
                wx.onKeyDown(4, null);
            }
            assertTrue(wx.isFinishing() && (i > 2 || showedToast(toasts[i])));
            // Only errCode 0 reports the 30 flowers started above; every other outcome sends 0.
            assertTrue(unity().endsWith(i == 0 ? ": 30" : ": 0"));
        }
    }
}
