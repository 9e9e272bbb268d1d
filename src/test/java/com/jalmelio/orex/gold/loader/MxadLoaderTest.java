/*
 * Tests how MxadLoader parses answers and times out. hold swaps in an HttpHelper that keeps the
 * callback instead of sending a request, so a test can answer at a moment it chooses. Results come
 * back through the consumer given to the loader, which keeps the latest one in got.
 */
package com.jalmelio.orex.gold.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalmelio.orex.common.http.HttpCallback;
import com.jalmelio.orex.common.http.HttpHelper;
import com.jalmelio.orex.core.AdItem;
import com.jalmelio.orex.core.loader.LoaderTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.StandInServer;
import testutil.Loop;

@RunWith(RobolectricTestRunner.class)
public class MxadLoaderTest {

    LoaderTask got;
    HttpCallback<String> held;
    final AdItem item = new AdItem();
    final MxadLoader loader = new MxadLoader(RuntimeEnvironment.getApplication(), "f", t -> got = t);

    void hold() {
        loader.http = new HttpHelper() {
            public void request(String url, HttpCallback<String> callback) { held = callback; }
        };
        loader.startLoad(item);
    }

    @Test
    public void loadsAdsOfPid() {
        StandInServer.shared();
        item.data.pid = "splash_fallback";
        loader.startLoad(item);
        Loop.until(() -> got != null);
        assertEquals(2, got.getAds().size());
        assertTrue(got.getAds().get(1) instanceof GoldAdItem);
        assertEquals("g2", got.getAds().get(1).data.aid);
    }

    @Test
    public void responseWithoutAdsGives104() {
        hold();
        // An empty JSON object contains no ads list, and the loader reports error 104.
        held.onSuccess("{}");
        assertEquals(104, got.getError().code);
    }

    @Test
    public void deferredLoadCallsBackWhenStartedAgain() {
        hold();
        // Three seconds of main-looper time with no answer end the load with error 102 and an
        // empty ad list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(102, got.getError().code);
        assertTrue(got.getAds().isEmpty());
        got = null;
        loader.startLoad(item);
        // After the restart, this answer reaches the new load and is parsed into an ad with aid
        // a1.
        held.onSuccess("{\"ads\":[{\"aid\":\"a1\"}]}");
        assertEquals("a1", got.getAds().get(0).data.aid);
    }
}
