/*
 * Hands non-blank typed text to the browser fragment, found by its id in the activity; blank or
 * all-space text only shows a dialog.
 */
package app.adfilter;

import android.app.AlertDialog;

import com.brilavo.downloadershar.MainActivity;
import com.brilavo.downloadershar.R;

/**
 * Runs what is typed in the search bar in the main screen's browser.
 */
public class SearchHistory {
    public final MainActivity activity;

    public SearchHistory(MainActivity activity) {
        this.activity = activity;
    }

    public void search(String query) {
        if (query.trim().isEmpty()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.empty_search)
                    .setPositiveButton(android.R.string.ok, new EmptyDialogListener(this))
                    .show();
            return;
        }
        // The fragment must be attached with the id browser, or the cast gives null.
        BrowserFragment.load((BrowserFragment) activity.getSupportFragmentManager().findFragmentById(R.id.browser), query);
    }
}
