/*
 * Shows a banner inside a FrameLayout whose core is built later from a factory that is fetched on
 * a background thread. The constructor starts CoreLoader, which reads GDTADManager.factory on its
 * own thread and posts CoreSetup to the main looper. CoreSetup builds the BVI delegate, attaches
 * an ADListenerAdapter, adds the delegate's view, and then replays any settings and loads that
 * were asked for earlier. Until that happens, the setters keep their values in boxed fields and
 * loadAD only counts calls, so callers can configure and load right after construction. The ready
 * flag is shared by both sides and is set true even when no delegate was made, and from then on
 * loadAD does nothing.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.BVI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class BannerView extends FrameLayout {
    /**
     * Null until CoreSetup runs with a non-null factory; every setter and loadAD checks it before
     * forwarding.
     */
    BVI delegate;
    /**
     * Boxed, so null means the value was never set; CoreSetup replays only the non-null ones.
     */
    Integer downConfirmPolicy;
    Integer refresh;
    Boolean rollAnimation;
    Boolean showClose;
    /**
     * Counts the loads asked for before ready; CoreSetup later calls loadAD this many times.
     */
    int pendingLoadCount;
    /**
     * Written only through setReady, which CoreSetup calls inside try on success and again in
     * finally on every path.
     */
    boolean ready;
    private BannerADListener listener;

    /**
     * Returns at once with the view still empty; the delegate and its view arrive later on the
     * main thread.
     */
    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        new Thread(new CoreLoader(this, activity, size, appId, posId)).start();
    }

    /**
     * Static, so that the static CoreSetup class can set the flag on the view it holds.
     */
    static void setReady(BannerView view, boolean ready) {
        view.ready = ready;
    }

    public void setADListener(BannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the value for CoreSetup's replay and forwards it now only if a delegate already
     * exists; the three setters below follow the same pattern.
     */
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
        // Before ready, three calls raise the count to 3, and CoreSetup later makes three
        // delegate.loadAD calls; once ready with a null delegate, the call does nothing.
        if (!ready) {
            pendingLoadCount++;
        } else if (delegate != null) {
            delegate.loadAD();
        }
    }

    /** Turns the core's events into the public listener's calls. */
    class ADListenerAdapter implements ADListener {

        @Override
        public void onADEvent(ADEvent event) {
            // Events that arrive while no listener is set are dropped, not queued.
            if (listener == null) return;
            // Any event type other than these three is ignored.
            switch (event.type) {
                case ADEvent.RECEIVED:
                    listener.onADReceived();
                    break;
                case ADEvent.NO_AD:
                    // NO_AD carries its error code as the first param, cast to Integer.
                    listener.onNoAD((Integer) event.params[0]);
                    break;
                case ADEvent.CLICKED:
                    listener.onADClicked();
                    break;
            }
        }
    }

    /** Gets the core's factory off the main thread, then finishes the set-up on it. */
    static class CoreLoader implements Runnable {
        BannerView bannerView;
        Context context;
        ADSize size;
        String appId;
        String posId;

        CoreLoader(BannerView bannerView, Context context, ADSize size, String appId, String posId) {
            this.bannerView = bannerView;
            this.context = context;
            this.size = size;
            this.appId = appId;
            this.posId = posId;
        }

        @Override
        public void run() {
            // The factory is read on this worker thread; the view work is posted to the main
            // looper, which Android requires before addView can run.
            new Handler(Looper.getMainLooper()).post(new CoreSetup(this, GDTADManager.factory));
        }
    }

    /** Makes the core on the main thread, adds its view and replays what was asked before. */
    static class CoreSetup implements Runnable
    {
        private CoreLoader outer;
        private POFactory factory;

        CoreSetup(CoreLoader outer, POFactory factory)
        {
            this.outer = outer;
            this.factory = factory;
        }

        @Override
        public void run() {
            try {
                // A null factory skips all setup and leaves delegate null, while finally still
                // sets ready, so later loadAD calls neither count nor load.
                if (this.factory != null) {
                    this.outer.bannerView.delegate = this.factory.getBannerView(this.outer.context, this.outer.size,
                            this.outer.appId, this.outer.posId );

                    // The adapter is an inner instance bound to this view, so it reads the view's
                    // listener field at the moment each event arrives.
                    this.outer.bannerView.delegate.setAdListener(
                            this.outer.bannerView.new ADListenerAdapter());

                    this.outer.bannerView.addView(this.outer.bannerView.delegate.getView());

                    // Ready must be true before the replay below; otherwise loadAD would only
                    // increment the count again and the while loop would never end. With 2
                    // pending, the loop tests 2 then 1, makes two loads, and leaves the count at
                    // -1.
                    BannerView.setReady(this.outer.bannerView, true);

                    // Settings stored before the delegate existed are replayed now; null ones are
                    // skipped.
                    if (this.outer.bannerView.downConfirmPolicy != null)
                        this.outer.bannerView.setDownConfirmPilicy(this.outer.bannerView.downConfirmPolicy);
                    if (this.outer.bannerView.refresh != null)
                        this.outer.bannerView.setRefresh(this.outer.bannerView.refresh);
                    if (this.outer.bannerView.rollAnimation != null)
                        this.outer.bannerView.setRollAnimation(this.outer.bannerView.rollAnimation);
                    if (this.outer.bannerView.showClose != null) {
                        this.outer.bannerView.setShowClose(this.outer.bannerView.showClose);
                    }

                    // Run the loadAD calls that were requested before the core was created
                    while (this.outer.bannerView.pendingLoadCount-- > 0)
                        this.outer.bannerView.loadAD();
                }
            }
            catch (Throwable e)
            {
                // Any Throwable, errors included, is logged and kept from leaving run().
                GDTLogger.e("Exception while init Banner Core", e);
            }
            finally
            {
                // Runs on every path, including a null factory or a thrown error, so this call is
                // never skipped.
                BannerView.setReady(this.outer.bannerView, true);
            }
        }
    }
}
