/*
 * Signs a device in by taking the id from PhoneUtils as the user id and storing it in the shared
 * GameInfo. It reports the result to the listener synchronously, before init returns.
 */
package main.opalyer.business;

import android.content.Context;
import android.text.TextUtils;

import com.orange.player.listener.Callback;
import com.orange.player.listener.IParameter;

import main.opalyer.rbrs.utils.PhoneUtils;

public class LoginAndInit {
    private GameInfo gameInfo;
    private Context context;

    public LoginAndInit(GameInfo gameInfo, Context context) {
        this.gameInfo = gameInfo;
        this.context = context;
    }

    // signs this device in: its id is the user id
    public Callback.onInitFinishListener init(Callback.onInitFinishListener listener) {
        String id = PhoneUtils.getPhoneIMEI(context);
        // A null or empty id fails with code -1; otherwise code 1 carries the id itself as the
        // message.
        if (TextUtils.isEmpty(id)) {
            listener.onFailed(new IParameter(-1, "登录失败"));
        } else {
            gameInfo.userID = id;
            listener.onSuccess(new IParameter(1, id));
        }
        // Returns the same listener it was given, which has already been called by this point.
        return listener;
    }
}
