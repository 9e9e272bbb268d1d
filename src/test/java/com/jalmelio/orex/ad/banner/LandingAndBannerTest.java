package com.jalmelio.orex.ad.banner;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.webkit.WebView;
import com.bytedance.sdk.openadsdk.*;
import com.jalmelio.orex.R;
import com.jalmelio.orex.core.*;
import com.jalmelio.orex.gold.module.banner.listener.BannerSubListener;
import com.jalmelio.orex.gold.module.web.WebActivity;
import com.jalmelio.orex.gold.module.web.WebPage;
import com.jalmelio.orex.open.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import standin.StandInServer;
import testutil.Loop;

@RunWith(RobolectricTestRunner.class)
public class LandingAndBannerTest {
    /**
     * Each entry is the event type, then the error code when there is an error, otherwise the
     * event data.
     */
    final List<String> log = new ArrayList<>();
    final AdItem item = new AdItem();
    AdEvent last;
    /**
     * JUnit creates a fresh instance for each test, so every test gets its own activity and log.
     */
    Activity activity = setupActivity(Activity.class);
    BannerAd ad;

    @Before
    public void setUp() {
        StandInServer.shared();
        ad = new BannerAd(activity);
        ad.setActionListener(e -> log.add((last = e).type + "/" + (e.error != null ? e.error.code : e.data)));
    }

    static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web));
    }

    @Test
    public void goldAdClickOpensLandingPage() {
        View splash = new GoldSplash(activity, "756065001", new SplashActionListener() {
            public void onPresented() { }
            public void onFailed(XError e) { }
            public void onDismiss() { }
            public void onClicked() { }
        }).getView();
        activity.setContentView(splash);
        ViewGroup box = splash.findViewById(R.id.container);
        // Waits because the splash fills its container asynchronously; clicking earlier would find
        // no child.
        Loop.until(() -> box.getChildCount() > 0);
        box.getChildAt(0).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        String url = intent.getStringExtra("url");
        assertTrue(url.startsWith(StandInServer.shared().url()));
        // The web view must load exactly the url that the click put into the intent.
        assertEquals(url, web(buildActivity(WebActivity.class, intent).setup().get()).getLastLoadedUrl());
    }

    @Test
    public void htmlDownloadAndBack() {
        WebActivity page = buildActivity(WebActivity.class,
                new Intent().putExtra("url", "<p>").putExtra("type", "htmldata")).setup().get();
        assertEquals("<p>", web(page).getLastLoadDataWithBaseURL().data);
        WebPage reloaded = new WebPage(page, "http://a/", null, null, null);
        reloaded.reload("<b>", "htmldata", null, null);
        assertEquals("<b>", shadowOf((WebView) reloaded.getView().findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        web(page).getDownloadListener().onDownloadStart("http://a/a.apk", "", "", "", 1);
        // filterEquals compares action and data, so only a VIEW intent for the same APK URL
        // matches.
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("http://a/a.apk")).filterEquals(shadowOf(page).getNextStartedActivity()));
        View video = new View(page);
        // Back after a custom view is shown must detach that view before history is touched.
        web(page).getWebChromeClient().onShowCustomView(video, () -> { });
        page.onBackPressed();
        assertNull(video.getParent());
        web(page).pushEntryToHistory("a");
        web(page).pushEntryToHistory("b");
        // With two history entries, back calls goBack once and leaves the page open; the next back
        // finishes it.
        page.onBackPressed();
        assertEquals(1, web(page).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerShowsAndReports() {
        item.data.pid = "p6_banner_slot";
        ad.load(item);
        // Runs the posted main-thread work so the banner view exists before it is shown and
        // clicked.
        ShadowLooper.idleMainLooper();
        activity.setContentView(ad.getView());
        ((ViewGroup) ad.getView()).getChildAt(0).performClick();
        // Exactly two events are logged, in this order, both with null data and no error.
        assertEquals("[20/null, 22/null]", log.toString());
        // The last event carries the same AdItem instance that was loaded.
        assertSame(item, last.item);
    }

    @Test
    public void bannerRules() {
        // item has no pid here, and this first load logs the 21/40004 entry.
        ad.load(item);
        Loop.until(() -> last != null);
        // A null banner ad adds the 21/-1 entry.
        new BannerLoadCallback(ad).onBannerAdLoad(null);
        new BannerLoadCallback(ad).onBannerAdLoad(new TTBannerAd() {
            public View getBannerView() { return new View(activity); }
            public void setBannerInteractionListener(AdInteractionListener l) { }
            public int getInteractionType() { return 4; }
            // Calling onDownloadActive as soon as the listener is set produces the 23/active
            // entry.
            public void setDownloadListener(TTAppDownloadListener l) { l.onDownloadActive(10, 5); }
        });
        // With adNative cleared, the next load logs 21/101.
        ad.adNative = null;
        ad.load(item);
        AdSubEvent sub = e -> { };
        ad.setActionListener(new BannerSubListener() {
            public void onAdEvent(AdEvent e) { }
            public void setSubListener(AdSubEvent s) { log.add("sub " + (s == sub)); }
        });
        // The sub listener reaches a BannerSubListener, and the entry records that it is the same
        // object that was passed.
        ad.setSubActionListener(sub);
        assertEquals("[21/40004, 21/-1, 23/active, 21/101, sub true]", log.toString());
    }
}
