/*
 * Tests BannerView's wrapper around the ad core handed out by GDTADManager.factory. The core is
 * made asynchronously, settings and loads made before it is ready are replayed onto it, and core
 * events reach the BannerADListener. The listener writes one letter per event into events, so a
 * whole sequence is checked as one string.
 */
package com.qq.e.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.BVI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;
import testutil.Loop;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
    private final StringBuilder events = new StringBuilder();

    private BannerView banner(String posId) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        BannerView view = new BannerView(activity, ADSize.BANNER, "app1", posId);
        view.setADListener(new BannerADListener() {
            public void onADReceived() { events.append("R"); }
            public void onNoAD(int code) { events.append("N").append(code); }
            public void onADClicked() { events.append("C"); }
        });
        return view;
    }

    @BeforeClass
    public static void server() {
        StandInServer.shared(); // before the app's portal addresses are fixed
    }

    @After
    public void restore() {
        // factory is static, so a test that replaces it must not leave its replacement behind for
        // the next test.
        GDTADManager.factory = BVI::new;
    }

    @Test
    public void showsCoreBannerAndTellsListener() {
        BannerView view = banner("slot1");
        Loop.until(() -> view.ready);
        assertEquals(view.delegate.getView(), view.getChildAt(0));
        view.loadAD();
        view.getChildAt(0).performClick();
        BannerView noSlot = banner("");
        Loop.until(() -> noSlot.ready);
        noSlot.loadAD();
        // R comes from the load, C from the click, and N5004 from the slot with no id, which BVI
        // answers with no-ad code 5004.
        assertEquals("RCN5004", events.toString());
    }

    @Test
    public void replaysSettingsAndLoadsMadeBeforeReady() {
        BannerView view = banner("slot1");
        view.setRefresh(30);
        view.setShowClose(true);
        view.setDownConfirmPilicy(2);
        view.loadAD();
        view.loadAD();
        Loop.until(() -> view.ready);
        BVI core = view.delegate;
        assertEquals(30, core.refresh);
        assertTrue(core.showClose);
        assertEquals(2, core.downConfirmPolicy);
        // Both loads made before ready were replayed onto the core, and each one reported R.
        assertEquals(2, core.loads);
        view.loadAD();
        assertEquals(3, core.loads);
        assertEquals("RRR", events.toString());
    }

    @Test
    public void failedCoreLeavesViewReadyAndLogs() {
        GDTADManager.factory = null;
        BannerView none = banner("slot1");
        Loop.until(() -> none.ready);
        GDTADManager.factory = (c, s, a, p) -> { throw new IllegalStateException("boom"); };
        BannerView view = banner("");
        view.loadAD();
        Loop.until(() -> view.ready);
        view.loadAD();
        // The load after ready must not throw when there is no core.
        assertNull(view.delegate);
        // get(0) also requires that the null-factory view above logged nothing under GDTLogger.
        assertEquals("boom", ShadowLog.getLogsForTag("GDTLogger").get(0).throwable.getMessage());
    }
}
