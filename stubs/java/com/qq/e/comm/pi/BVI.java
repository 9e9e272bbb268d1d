/*
 * Stand-in for the ad platform's core SDK, which is not served: the banner core, a plain coloured
 * view that keeps the settings it is given and reports an ad on each fetch.
 */
package com.qq.e.comm.pi;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;

public class BVI {
    public int refresh, downConfirmPolicy, loads;
    public boolean rollAnimation, showClose;
    private final String posId;
    private final TextView view;
    private ADListener listener;

    public BVI(Context context, ADSize size, String appId, String posId) {
        this.posId = posId;
        view = new TextView(context);
        view.setText("Banner " + posId);
        view.setBackgroundColor(Color.YELLOW);
        view.setLayoutParams(new FrameLayout.LayoutParams(size.width, size.height));
        view.setOnClickListener(v -> listener.onADEvent(new ADEvent(ADEvent.CLICKED)));
    }

    public void setAdListener(ADListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setRollAnimation(boolean rollAnimation) {
        this.rollAnimation = rollAnimation;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setDownConfirmPilicy(int policy) {
        downConfirmPolicy = policy;
    }

    /** One fetch: an ad for a slot id, no ad (5004) without one. */
    public void loadAD() {
        loads++;
        listener.onADEvent(TextUtils.isEmpty(posId) ? new ADEvent(ADEvent.NO_AD, 5004)
                : new ADEvent(ADEvent.RECEIVED));
    }
}
