/*
 * Shows the splash layout, then after 1500 ms on the main thread runs the intro launcher on the
 * first start or the main launcher on later starts.
 */
package com.brilavo.downloadershar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.IntroLauncher;
import app.ui.MainLauncher;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The intro is shown on the first start only; later starts go straight to the main screen.
        SharedPreferences preferences = getSharedPreferences("settings_indratech", MODE_PRIVATE);
        Runnable launcher;
        if (preferences.getBoolean("firstStart", true)) {
            // The flag is cleared before the intro is shown, so a start that leaves the intro
            // early still counts as the first.
            preferences.edit().putBoolean("firstStart", false).apply();
            launcher = new IntroLauncher(this);
        } else {
            launcher = new MainLauncher(this);
        }
        new Handler(Looper.getMainLooper()).postDelayed(launcher, 1500);
    }
}
