/*
 * Opens IntroActivity from the splash screen and then finishes the splash activity, so Back does
 * not return to it.
 */
package app.ui;

import android.content.Intent;

import com.brilavo.downloadershar.IntroActivity;
import com.brilavo.downloadershar.SplashActivity;

public class IntroLauncher
  implements Runnable
{
  public final SplashActivity activity;
  
  public IntroLauncher(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // The intent targets IntroActivity through the application context.
    activity.startActivity(new Intent(activity.getApplicationContext(), IntroActivity.class));
    activity.finish();
  }
}
