/*
 * Runs the ad-filter update off the UI thread. It reads the list address from the preferences,
 * falling back to the app's default string, downloads the list line by line and replaces the
 * updater's filters. The whole updater is then written to FILE, which MainActivity reads back on
 * its next start. The dialog is dismissed whether or not the update worked.
 */
package app.adfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brilavo.downloadershar.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the ad-filter list, one host a line, into the updater and saves it; the day is stored
 * only when the download worked, so a failed update is tried again on the next start.
 */
public class AdFilterUpdateThread extends Thread {
    /** The file, in the app's private files, that holds the saved updater. */
    public static final String FILE = "ad_filters";

    public final AdFilterUpdater updater;
    public final AlertDialog dialog;
    public final Context context;
    public final SharedPreferences preferences;
    public final String today;

    public AdFilterUpdateThread(AdFilterUpdater updater, AlertDialog dialog, Context context, SharedPreferences preferences, String today) {
        this.updater = updater;
        this.dialog = dialog;
        this.context = context;
        this.preferences = preferences;
        this.today = today;
    }

    @Override
    public void run() {
        String address = preferences.getString("adFiltersUrl", context.getString(R.string.adFiltersUrl));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream()))) {
            List<String> filters = new ArrayList<>();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Blank lines are dropped and the rest trimmed, so
                // "ads.example\n\ntracker.example\n" gives the two hosts ads.example and
                // tracker.example.
                if (!line.trim().isEmpty()) {
                    filters.add(line.trim());
                }
            }
            // The list in memory is replaced before the save, so a failed write keeps the new
            // filters for this run but stores no date.
            updater.filters = filters;
            try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(FILE, Context.MODE_PRIVATE))) {
                out.writeObject(updater);
            }
            preferences.edit().putString(context.getString(R.string.adFiltersLastUpdated), today).apply();
        } catch (IOException e) {
            Log.d("VDDebug", "update failed: " + e);
        }
        dialog.dismiss();
    }
}
