/*
 * Opens MainActivity from the splash screen and then finishes the splash activity, so Back does
 * not return to it.
 */
package app.ui;

import android.content.Intent;

import com.brilavo.downloadershar.MainActivity;
import com.brilavo.downloadershar.SplashActivity;

public class MainLauncher
  implements Runnable
{
  public final SplashActivity activity;
  
  public MainLauncher(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // The intent targets MainActivity through the application context.
    activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
    activity.finish();
  }
}
