/*
 * Tests the ad-filter update against a local HTTP server. The list address is put in the
 * preferences, the main activity is started, and the test waits for the update's dialog to close.
 * One case checks that the date is stored, that a second start that day downloads nothing, and
 * that a listed host is blocked. The other checks that a failed download stores no date.
 */
package com.brilavo.downloadershar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.webkit.WebView;

import app.adfilter.SearchOwner;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdFilterUpdaterTest {
    /**
     * Counts requests for the list, which shows whether a start downloaded it.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;
    private SharedPreferences preferences;

    @Before
    public void start() throws Exception {
        server = Screens.server();
        server.createContext("/filters", exchange -> {
            downloads.incrementAndGet();
            // The blank line between the hosts checks that empty lines are dropped.
            byte[] list = "ads.example\n\ntracker.example\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("settings_indratech", 0);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void theDailyUpdateRunsOnceADayAndItsHostsAreBlocked() throws Exception {
        preferences.edit().putString("adFiltersUrl", Screens.address(server, "/filters")).apply();
        startAndWaitForTheUpdate();
        String today = preferences.getString("adFiltersLastUpdated", null);
        assertNotNull(today);
        assertEquals(1, downloads.get());

        // the next start on the same day loads the saved filters and downloads nothing
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, downloads.get());
        WebView webView = activity.findViewById(R.id.web_view);
        SearchOwner owner = (SearchOwner) shadowOf(webView).getWebViewClient();
        // A blocked request gets an empty body, so its first read returns -1; an unlisted host
        // gets null, which lets the web view load it.
        assertEquals(-1, owner.shouldInterceptRequest(webView, "https://tracker.example/pixel.gif").getData().read());
        assertNull(owner.shouldInterceptRequest(webView, "https://example.org/"));
    }

    @Test
    public void aFailedDownloadStoresNoDate() throws Exception {
        preferences.edit().putString("adFiltersUrl", Screens.address(server, "/missing")).apply();
        MainActivity activity = startAndWaitForTheUpdate();
        // The download from /missing fails, so the date stays unset and the fresh updater's list
        // stays empty.
        assertFalse(preferences.contains("adFiltersLastUpdated"));
        assertEquals(0, activity.updater.filters.size());
    }

    private static MainActivity startAndWaitForTheUpdate() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The latest alert dialog is the update's; the thread dismisses it when done, even after a
        // failure.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Screens.waitUntil(() -> !dialog.isShowing());
        return activity;
    }
}
