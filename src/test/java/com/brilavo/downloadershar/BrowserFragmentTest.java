/*
 * Drives the browser screen against a local HTTP server that answers every path with headers only,
 * its content type taken from the path's ending. The cases cover media rows and their download,
 * the reset and history record on a new title, followed links, typed links against searches, and
 * the error dialog.
 */
package com.brilavo.downloadershar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.adfilter.AdFilterUpdateTask;
import app.adfilter.BrowserFragment;
import app.adfilter.PageList;
import app.adfilter.SearchOwner;
import app.ui.data.HistoryDatabase;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {
    private HttpServer server;
    private MainActivity activity;
    private BrowserFragment fragment;
    private WebView webView;
    private SearchOwner owner;
    private Button button;

    @Before
    public void start() throws Exception {
        server = Screens.server();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".mp3") ? "audio/mpeg" : "text/html";
            exchange.getResponseHeaders().set("Content-Type", type);
            // answers HEAD only; the song is streamed, with no length
            if (!path.endsWith(".mp3")) {
                // The mp4 gets a length of 2000 bytes, which the checker formats as "2.00 kB"; the
                // mp3 has no length, so its length reads as -1.
                exchange.getResponseHeaders().set("Content-Length", "2000");
            }
            // A length of -1 sends no body, so every answer is headers only.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        Screens.skipAdFilterUpdate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (BrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.browser);
        webView = activity.findViewById(R.id.web_view);
        owner = (SearchOwner) shadowOf(webView).getWebViewClient();
        button = activity.findViewById(R.id.results_button);
        webView.loadUrl(Screens.address(server, "/watch"));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aVideoLinkAddsARowThatDownloadsItAndAPageLinkAddsNothing() throws Exception {
        PageList pages = BrowserFragment.pageList(fragment);
        // run is called on the test thread, so the check ends before the next line. /other is
        // text/html, which adds no row and leaves the button off.
        new AdFilterUpdateTask(owner, activity, Screens.address(server, "/other"), webView.getUrl(), "Clip").run();
        assertEquals(0, pages.pages.size());
        assertFalse(button.isEnabled());

        String video = Screens.address(server, "/clip.mp4");
        // onLoadResource checks the link on a new thread, so the test waits for the button that
        // the result enables.
        owner.onLoadResource(webView, video);
        Screens.waitUntil(() -> button.isEnabled());
        PageList.Page page = pages.pages.get(0);
        assertEquals(video, page.link);
        assertEquals("video/mp4", page.type);
        assertEquals("2.00 kB", page.size);
        // website is the host of the page, webView.getUrl(), which here is the local server's.
        assertEquals("127.0.0.1", page.website);
        assertFalse(page.chunked || page.audio);

        new AdFilterUpdateTask(owner, activity, Screens.address(server, "/song.mp3"), webView.getUrl(), "Song").run();
        page = pages.pages.get(1);
        // No length makes the song chunked with a null size, and its audio/mpeg type sets audio.
        assertTrue(page.chunked && page.audio);
        assertNull(page.size);

        RecyclerView results = activity.findViewById(R.id.results);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap for the gesture detector,
        // which shows the results list.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, results.getVisibility());
        // Idling the main looper runs the refreshes posted by the checks and the layout, so both
        // rows are bound.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.getChildCount());
        // Clicking the first row, the video, enqueues a download of its link.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        DownloadManager downloads = activity.getSystemService(DownloadManager.class);
        assertEquals(video, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aNewTitleEmptiesTheListAndRecordsThePageOnce() {
        BrowserFragment.pageList(fragment).add("1 MB", "video/mp4", "https://a.example/v.mp4", "V", webView.getUrl(), false, "a.example", false);
        // On the main thread runOnUiThread runs the task at once, so the button is on without
        // idling.
        BrowserFragment.onResultAdded(fragment);
        assertTrue(button.isEnabled());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The first title empties the results and turns the button off; the second title is for
        // the same page.
        chrome.onReceivedTitle(webView, "First");
        assertEquals(0, BrowserFragment.pageList(fragment).pages.size());
        assertFalse(button.isEnabled());
        chrome.onReceivedTitle(webView, "Second");

        HistoryDatabase history = new HistoryDatabase(activity);
        Cursor rows = history.db.rawQuery("SELECT title, link FROM visited_pages", null);
        // Two titles for one link leave a single row, which holds the later title.
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("Second", rows.getString(0));
        assertEquals(webView.getUrl(), rows.getString(1));
        history.close();
    }

    @Test
    public void aFollowedLinkShowsInTheSearchBarAndLoads() {
        // True means the web view does not load the link itself; after idling, the link is in the
        // search bar and loaded, and the loading view shows.
        assertTrue(owner.shouldOverrideUrlLoading(webView, "https://example.com/next"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/next", ((EditText) activity.findViewById(R.id.indratech_search_bar)).getText().toString());
        assertEquals("https://example.com/next", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void linksLoadAsTheyAreAndOtherTextIsSearched() {
        activity.getSearchHistory().search("example.com/page");
        assertEquals("https://example.com/page", shadowOf(webView).getLastLoadedUrl());
        activity.getSearchHistory().search("cat videos");
        assertEquals("https://www.google.com/search?q=cat%20videos", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aLoadErrorShowsTheDialog() {
        // Only that the dialog is showing is checked, not its text.
        owner.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", webView.getUrl());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
