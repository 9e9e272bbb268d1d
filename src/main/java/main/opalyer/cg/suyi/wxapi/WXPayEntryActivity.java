/*
 * Receives the WeChat payment response and forwards it as a MessageCenter event. The IWXAPI built
 * in onCreate passes the launch intent, and any later one from onNewIntent, to onResp. onResp maps
 * the error code to result, shows a toast, posts a PAY_RESULT event on the default EventBus and
 * closes the activity.
 */
package main.opalyer.cg.suyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.orange.player.MyApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import main.opalyer.business.MessageCenter;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    private TextView tv_show_result;
    private Button bt_sure;

    /**
     * Starts as "FAIL", so leaving with the back key before a response posts a failure.
     */
    private String result="FAIL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MyApplication.APPID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }



    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        // Responses of other types are ignored and leave the activity open.
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                result = "SUCCESS";
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MessageCenter(MessageCenter.PAY_RESULT,result));
                WXPayEntryActivity.this.finish();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                result = "FAIL";
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MessageCenter(MessageCenter.PAY_RESULT,result));
                WXPayEntryActivity.this.finish();
            } else {
                // Any code other than ERR_OK and ERR_COMM, such as a user cancel, is shown as a
                // cancelled order but still posted as "FAIL".
                result = "FAIL";
                Toast.makeText(this, "取消订单", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MessageCenter(MessageCenter.PAY_RESULT,result));
                WXPayEntryActivity.this.finish();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(new MessageCenter(MessageCenter.PAY_RESULT,result));
            WXPayEntryActivity.this.finish();
            // The default back handling in super is skipped; the activity is closed by finish
            // after the event is posted.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
