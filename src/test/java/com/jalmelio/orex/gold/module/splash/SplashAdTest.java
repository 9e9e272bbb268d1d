package com.jalmelio.orex.gold.module.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.jalmelio.orex.ad.AdSdkManager;
import com.jalmelio.orex.open.GoldSplash;
import com.jalmelio.orex.open.SplashActionListener;
import com.jalmelio.orex.open.XError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import testutil.Loop;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    final List<String> events = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() {
        StandInServer.shared();
        AdSdkManager.get().init(activity = Robolectric.setupActivity(Activity.class));
    }

    GoldSplash show(String pid) {
        events.clear();
        GoldSplash splash = new GoldSplash(activity, pid, new SplashActionListener() {
            public void onPresented() { events.add("presented"); }
            public void onFailed(XError e) { events.add("failed " + e.code); }
            public void onDismiss() { events.add("dismissed"); }
            public void onClicked() { events.add("clicked"); }
        });
        Loop.until(() -> !events.isEmpty());
        return splash;
    }

    @Test
    public void goldSplashPresentsCountsImpressionAndSkips() {
        // Records the /show count first, so the impression is checked as a rise rather than as an
        // absolute number.
        int shows = StandInServer.shared().count("/show");
        GoldSplash splash = show("756065001");
        assertEquals("[presented]", events.toString());
        Loop.until(() -> StandInServer.shared().count("/show") > shows);
        ((ViewGroup) splash.getView()).getChildAt(2).performClick();
        assertEquals("[presented, dismissed]", events.toString());
    }

    @Test
    public void failingAdGivesWayAndLastErrorIsReported() {
        show("splash_fallback");
        assertEquals("[presented]", events.toString());
        // When every ad for this pid fails, only the last error, 40004, is reported.
        show("splash_allfail");
        assertEquals("[failed 40004]", events.toString());
    }

    @Test
    public void platformAdsPresent() {
        show("splash_image");
        assertEquals("[presented]", events.toString());
        show("splash_p6");
        assertEquals("[presented]", events.toString());
    }

    @Test
    public void timeoutFailsWith103() {
        // The listener logs each event's type and error code.
        SplashAd ad = new SplashAd(activity, "756065001", e -> events.add(e.type + " " + e.error.code));
        // The ad is released before any answer; after five seconds of looper time the only event
        // is type 11 with code 103.
        ad.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[11 103]", events.toString());
    }
}
