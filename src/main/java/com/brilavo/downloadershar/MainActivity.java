/*
 * Sets up the main screen: the search bar, the suggestion list under it, and the ad-filter updater
 * that the browser's web view client reads. The bar's editor action searches the text, drops the
 * keyboard and hides the suggestions; focusing the bar shows them again. The updater is read back
 * from the file the update thread saves, then checkAdFilters runs with this activity.
 */
package com.brilavo.downloadershar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adfilter.AdFilterUpdateThread;
import app.adfilter.AdFilterUpdater;
import app.adfilter.SearchHistory;
import app.ui.ItemsAdapter;

import java.io.IOException;
import java.io.ObjectInputStream;

public class MainActivity extends FragmentActivity {
    /**
     * Public because SearchOwner reads its filters for every request the web view makes.
     */
    public AdFilterUpdater updater;
    private SearchHistory searchHistory;
    private EditText searchBar;
    private RecyclerView suggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        searchHistory = new SearchHistory(this);
        searchBar = findViewById(R.id.indratech_search_bar);
        suggestions = findViewById(R.id.suggestions);
        suggestions.setLayoutManager(new LinearLayoutManager(this));
        suggestions.setAdapter(new ItemsAdapter(this));

        // Any editor action runs the search, since actionId is not checked; returning true marks
        // the action as handled.
        searchBar.setOnEditorActionListener((view, actionId, event) -> {
            searchHistory.search(searchBar.getText().toString());
            clearSearchFocus();
            hideSuggestions();
            return true;
        });
        searchBar.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                suggestions.setVisibility(View.VISIBLE);
            }
        });

        // The filters saved by the last update, or none until the first update has run.
        try (ObjectInputStream in = new ObjectInputStream(openFileInput(AdFilterUpdateThread.FILE))) {
            updater = (AdFilterUpdater) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A missing or unreadable file gives a fresh updater, whose empty filters block
            // nothing.
            updater = new AdFilterUpdater();
        }
        updater.checkAdFilters(this);
    }

    public SearchHistory getSearchHistory() {
        return searchHistory;
    }

    public void clearSearchFocus() {
        searchBar.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
    }

    public void hideSuggestions() {
        suggestions.setVisibility(View.GONE);
    }

    public void openWhatsapp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.whatsapp");
        // No launch intent means the package is not installed or has no launcher activity; the
        // toast says so instead.
        if (intent != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.whatsapp_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
