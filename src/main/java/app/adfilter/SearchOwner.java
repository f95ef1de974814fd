/*
 * Connects the web view to the rest of the app. Followed links go back through the search bar, and
 * each loaded resource starts its own media-check thread. Main-page errors show a dialog, and
 * requests to hosts in MainActivity's updater get an empty answer.
 */
package app.adfilter;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brilavo.downloadershar.R;

import java.io.ByteArrayInputStream;

/**
 * The browser's web view client: keeps followed links in the search bar, checks each loaded
 * resource for media, and blocks the hosts in the ad filters.
 */
public class SearchOwner extends WebViewClient {
    public final BrowserFragment fragment;

    public SearchOwner(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.getActivity().runOnUiThread(new SearchTextRunnable(this, url));
        // Returning true stops the web view from loading the link itself; the posted task loads it
        // instead.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        new AdFilterUpdateTask(this, fragment.getActivity().getApplicationContext(), url, view.getUrl(), view.getTitle()).start();
    }

    /** Called for errors of the main page only. */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.load_error)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok, new DismissDialogListener(this))
                .show();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Only exact host matches are blocked: with tracker.example listed, a.tracker.example
        // still loads. Returning null lets the web view fetch as usual.
        if (fragment.getMainActivity().updater.filters.contains(Uri.parse(url).getHost())) {
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return null;
    }
}
