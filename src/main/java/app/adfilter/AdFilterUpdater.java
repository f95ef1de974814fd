/*
 * Decides on each check whether the ad filters need refreshing. It compares today's formatted date
 * with the one stored in the private "settings_indratech" preferences. Only when they differ does
 * it show a blocking dialog and start an AdFilterUpdateThread with that dialog, the preferences
 * and today's string.
 */
package app.adfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brilavo.downloadershar.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdFilterUpdater
  implements Serializable
{
  public String name;
  public List<String> filters = new ArrayList<>();
  
  // runs the update at most once per calendar day
  public void checkAdFilters(Context context)
  {
    SharedPreferences preferences = context.getSharedPreferences("settings_indratech", Context.MODE_PRIVATE);
    // The day is kept as a locale-formatted day, month and year string and compared by plain
    // string equality. Any time of day on the same date gives the same string.
    String today = new SimpleDateFormat("dd MM yyyy", Locale.getDefault()).format(new Date());
    Log.d("VDDebug", "update: " + today + " " + preferences.getString(context.getString(R.string.adFiltersLastUpdated), ""));
    if (!today.equals(preferences.getString(context.getString(R.string.adFiltersLastUpdated), "")))
    {
      AlertDialog dialog = new AlertDialog.Builder(context).create();
      // Taps outside the dialog cannot dismiss it while the background thread is working.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      // The dialog is shown before the thread starts so it is already on screen during the update.
      new AdFilterUpdateThread(this, dialog, context, preferences, today).start();
    }
  }
}
