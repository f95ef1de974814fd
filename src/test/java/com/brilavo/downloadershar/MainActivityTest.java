/*
 * Robolectric tests of the main screen, driven through its suggestion list, search bar and web
 * view. start() builds a fresh activity for each test after marking the ad-filter update as done,
 * and drains the main looper so that posted start-up work has run before tap() searches the list.
 * Results are read back through shadows: the web view's last loaded URL, the next started
 * activity, the latest toast and the latest dialog.
 */
package com.brilavo.downloadershar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private RecyclerView suggestions;

    @Before
    public void start() {
        // Must run before the activity is built, so the saved date is already in the preferences
        // when the main screen starts.
        Screens.skipAdFilterUpdate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        suggestions = activity.findViewById(R.id.suggestions);
    }

    @Test
    public void tappingASiteItemSearchesItsQueryAndHidesTheItems() {
        tap("Vimeo");
        EditText searchBar = activity.findViewById(R.id.indratech_search_bar);
        assertEquals("vimeo.com", searchBar.getText().toString());
        assertEquals("https://vimeo.com", lastLoadedUrl());
        assertEquals(View.GONE, suggestions.getVisibility());

        // Focusing the search bar brings the hidden list back.
        searchBar.requestFocus();
        assertEquals(View.VISIBLE, suggestions.getVisibility());
    }

    @Test
    public void tappingWhatsappOpensItOnlyWhenInstalled() {
        tap("Whatsapp");
        // No com.whatsapp package is known yet, so the tap starts nothing and shows the
        // missing-app toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.whatsapp_missing), ShadowToast.getTextOfLatestToast());

        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers com.whatsapp with a MAIN/LAUNCHER filter so that it resolves as a launchable
        // app.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
        tap("Whatsapp");
        assertEquals(whatsapp, shadowOf(activity).getNextStartedActivity().getComponent());
        // Opening the app must not also load a page in the web view.
        assertNull(lastLoadedUrl());
    }

    @Test
    public void anEmptySearchShowsTheDialogAndLoadsNothing() {
        EditText searchBar = activity.findViewById(R.id.indratech_search_bar);
        searchBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(lastLoadedUrl());
    }

    private void tap(String item) {
        // The label must equal the whole text of a view in the list; find() gives null otherwise,
        // and this click then throws.
        Screens.find(suggestions, item).performClick();
    }

    private String lastLoadedUrl() {
        WebView webView = activity.findViewById(R.id.web_view);
        // Null when the web view has loaded nothing.
        return shadowOf(webView).getLastLoadedUrl();
    }
}
