/*
 * Builds the browser screen and exposes its parts through static accessors that take the fragment,
 * so that helper classes can reach the views and the results list. Pages load through load. The
 * web view's client and chrome client report progress and found media back through these
 * accessors. onResultAdded and onResultsCleared switch the results button on the UI thread.
 */
package app.adfilter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.MainActivityFragment;

import com.brilavo.downloadershar.R;

/**
 * The browser under the search bar: a web view, its load progress, and the button that shows the
 * list of media files found on the page.
 */
public class BrowserFragment extends MainActivityFragment {
    private WebView webView;
    private ProgressBar progressBar;
    private View loadingView;
    private Button button;
    /**
     * Holds the media rows found on the current page; it is built over the results list in
     * onCreateView.
     */
    private SearchRecyclerAdapter pageList;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress);
        loadingView = view.findViewById(R.id.loading);
        button = view.findViewById(R.id.results_button);
        RecyclerView results = view.findViewById(R.id.results);
        results.setLayoutManager(new LinearLayoutManager(getActivity()));
        pageList = new SearchRecyclerAdapter(this, getActivity(), results);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SearchOwner(this));
        webView.setWebChromeClient(new ChromeClient(this));

        GestureDetector detector = new GestureDetector(getActivity(), new GestureTapListener(this));
        // Returning true keeps touches on the button away from its own click handling, so the
        // gesture detector's listener decides what a tap does. The click listener below answers
        // clicks made through performClick.
        button.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return true;
        });
        // Each click flips the results list between shown and gone.
        button.setOnClickListener(v -> results.setVisibility(results.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        return view;
    }

    public static PageList pageList(BrowserFragment fragment) {
        return fragment.pageList;
    }

    public static void onResultAdded(BrowserFragment fragment) {
        // called from the thread that checked the link, which may end after the screen is closed
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ShowButtonTask(fragment));
        }
    }

    public static void onResultsCleared(BrowserFragment fragment) {
        fragment.getActivity().runOnUiThread(new HideButtonTask(fragment));
    }

    public static ProgressBar progressBar(BrowserFragment fragment) {
        return fragment.progressBar;
    }

    public static Button button(BrowserFragment fragment) {
        return fragment.button;
    }

    public static View loadingView(BrowserFragment fragment) {
        return fragment.loadingView;
    }

    /**
     * Opens a link as it is, with https:// added where it has no scheme, and searches the web for
     * any other text.
     */
    public static void load(BrowserFragment fragment, String text) {
        String url;
        if (Patterns.WEB_URL.matcher(text).matches()) {
            url = text.contains("://") ? text : "https://" + text;
        } else {
            url = "https://www.google.com/search?q=" + Uri.encode(text);
        }
        // The loading view is shown for every load, whether of a link or of a search.
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.webView.loadUrl(url);
    }
}
