/*
 * The helpers keep no state of their own, and each test calls them directly. skipAdFilterUpdate
 * must come before the main activity is built. server() must come before address(), and a server
 * from server() runs until its caller stops it.
 */
package com.brilavo.downloadershar;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** What the app's tests share: finding views by their text, waiting for threads, a local server. */
final class Screens {
    private Screens() {
    }

    /**
     * Searches depth-first in child order and returns the first view whose whole text equals text,
     * or null when none does; visibility is not checked, so a hidden view still matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, for the app's own threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 polls 20 ms apart, about ten seconds of sleep, before the test fails; the
        // looper is drained before each check so that results posted back from other threads are
        // seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Today's ad-filter update counted as done, so that the main screen starts none. */
    static void skipAdFilterUpdate(Context context) {
        // Mode 0 is MODE_PRIVATE. apply() writes to disk later but updates the in-memory
        // preferences at once, so an activity built right afterwards reads the date.
        context.getSharedPreferences("settings_indratech", 0).edit()
                .putString("adFiltersLastUpdated", new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date()))
                .apply();
    }

    /** An HTTP server on this machine's loopback; the caller adds its contexts and stops it. */
    static HttpServer server() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return server;
    }

    static String address(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
