package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.pi.BVI;

// No anonymous class here: BannerView$1 is the top-level set-up runnable.
public class BannerView extends FrameLayout {
    BVI delegate;
    Integer downConfirmPolicy;
    Integer refresh;
    Boolean rollAnimation;
    Boolean showClose;
    int pendingLoadCount;
    boolean ready;
    private BannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        new Thread(new BannerView$1(this, activity, size, appId, posId)).start();
    }

    static void access$1200(BannerView view, boolean ready) {
        view.ready = ready;
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public void setDownConfirmPilicy(int policy) {
        downConfirmPolicy = policy;
        if (delegate != null) delegate.setDownConfirmPilicy(policy);
    }

    public void setRefresh(int seconds) {
        refresh = seconds;
        if (delegate != null) delegate.setRefresh(seconds);
    }

    public void setRollAnimation(boolean roll) {
        rollAnimation = roll;
        if (delegate != null) delegate.setRollAnimation(roll);
    }

    public void setShowClose(boolean show) {
        showClose = show;
        if (delegate != null) delegate.setShowClose(show);
    }

    /** Counted until the core is ready, then fetched by it. */
    public void loadAD() {
        if (!ready) {
            pendingLoadCount++;
        } else if (delegate != null) {
            delegate.loadAD();
        }
    }

    /** Turns the core's events into the public listener's calls. */
    class ADListenerAdapter implements ADListener {

        ADListenerAdapter(byte unused) {
        }

        @Override
        public void onADEvent(ADEvent event) {
            if (listener == null) return;
            switch (event.type) {
                case ADEvent.RECEIVED:
                    listener.onADReceived();
                    break;
                case ADEvent.NO_AD:
                    listener.onNoAD((Integer) event.params[0]);
                    break;
                case ADEvent.CLICKED:
                    listener.onADClicked();
                    break;
            }
        }
    }
}
