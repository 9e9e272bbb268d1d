/*
 * Shows a splash screen that asks for runtime permissions, embeds an ad view and, after a
 * three-second timer, opens UnityMainAcitivity. onCreate runs the steps in a fixed order: it
 * requests permissions through PermissionHelper, looks up the layout, starts the timer, then
 * attaches the ad view. PermissionHelper reports back through this class's PermissionInterface
 * methods. The timer field is shared between startOther, which schedules the launch, and
 * requestPermissionsFail, which cancels it so the game is never opened after a refusal.
 */
package com.orange.independent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalmelio.orex.open.GoldSplash;
import com.jalmelio.orex.open.SplashActionListener;
import com.jalmelio.orex.open.XError;
import com.orange.player.MyApplication;
import com.solnenix.base4399.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity implements PermissionInterface {
    private PermissionHelper mPermissionHelper;
    private LinearLayout ll_show;
    /**
     * Created in startOther and cancelled in requestPermissionsFail, the only place that can stop
     * the pending game launch.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // After setContentView, the first child of the system content frame is the root of
        // activity_splash, so the ad view is added inside that layout.
        ViewGroup adContainer = (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        MyApplication.addActivity(this);
        applyPermiss();
        initView();
        // The timer starts before the ad is created, so the game launch is scheduled 3000 ms after
        // onCreate no matter what the ad callbacks report.
        startOther();
        initSplash(adContainer, this);
    }

    private void startOther() {


        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, UnityMainAcitivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        };

        timer = new Timer();
        // Runs once, 3000 ms from now, on the Timer's own background thread. It opens
        // UnityMainAcitivity and finishes the splash.
        timer.schedule(task, 3000);


    }

    private void initView() {
        ll_show = findViewById(R.id.showSplash);
    }

    private void initSplash(ViewGroup adContainer, final Activity context) {
        // Apart from showing toasts, the only thing these callbacks do is in onDismiss, which
        // finishes the splash. None of them touch the timer.
        GoldSplash splash = new GoldSplash(this, MyApplication.openID, new
                SplashActionListener() {
                    @Override
                    public void onPresented() {
                        Toast.makeText(context, "广告展示", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailed(XError xError) {
                        Toast.makeText(context, "广告失败", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onDismiss() {
                        Toast.makeText(context, "广告关闭", Toast.LENGTH_LONG).show();
                        context.finish();
                    }

                    @Override
                    public void onClicked() {
                        Toast.makeText(context, "广告点击", Toast.LENGTH_LONG).show();
                    }
                });
        View view = splash.getView();
        // The ad view is added after every existing child of the container, so it is drawn on top
        // of them.
        adContainer.addView(view);
    }

    private void applyPermiss() {
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper returns a boolean for each result. When it returns false, the result is
        // passed to the default Activity handling.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The helper sends 10000 with the request and uses it to recognise the matching result.
     */
    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    /**
     * A new array is built on each call. The storage and phone-state permissions are requested
     * together as a single group.
     */
    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        initViews();
    }

    @Override
    public void requestPermissionsFail() {
        // Cancelling before finish stops the scheduled task, so a refused permission closes the
        // app instead of starting the game.
        timer.cancel();
        finish();
    }

    private void initViews() {//得到所有权限，这些代码执行初始化

    }
}
