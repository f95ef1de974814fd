/*
 * Reacts to WebView events for a BrowserFragment. Load progress drives the fragment's progress
 * bar. Each received page title clears the fragment's result list and records the page in the
 * visited_pages history table. History rows are matched by link, so a URL already in the table has
 * its title and time refreshed and gets no second row.
 */
package app.adfilter;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.data.HistoryDatabase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChromeClient extends WebChromeClient {
    public final BrowserFragment fragment;

    public ChromeClient(BrowserFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        BrowserFragment.progressBar(fragment).setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        super.onReceivedTitle(view, title);

        PageList pageList = BrowserFragment.pageList(fragment);

        // The result list is emptied on every new title, and only then is the adapter told to
        // redraw, so results from the previous page stop showing.
        while (pageList.pages.size() > 0) {
            pageList.pages.remove(0);
        }

        pageList.recyclerView.getAdapter().notifyDataSetChanged();

        BrowserFragment.onResultsCleared(fragment);

        String url = view.getUrl();

        HistoryDatabase historyDatabase = new HistoryDatabase(fragment.getActivity());

        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", url);

        Date date = Calendar.getInstance().getTime();
        // The fields are zero-padded and run from year down to milliseconds, so a time of
        // 14:05:09.007 ends in "14 05 09 007".
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy MM dd HH mm ss SSS",
                Locale.getDefault());
        String time = dateFormat.format(date);

        values.put("time", time);

        // Update the existing history entry for this link, or add a new one
        int rows = historyDatabase.db.update("visited_pages", values, "link = ?",
                new String[]{String.valueOf(url)});

        // An update count of zero means no row has this link yet. A null URL is matched as the
        // text "null", because String.valueOf turns null into that text.
        if (rows <= 0) {
            historyDatabase.db.insert("visited_pages", null, values);
        }
    }
}
