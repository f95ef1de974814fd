/*
 * Shows a three-page full-screen welcome slider built on AppIntro2. When the user skips it or
 * finishes it, it opens MainActivity and closes itself. The slides are built once in onCreate, and
 * both button callbacks share the same hand-off.
 */
package com.brilavo.downloadershar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;
import com.github.appintro.AppIntroFragment;
import com.github.appintro.model.SliderPage;

public class IntroActivity extends AppIntro2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title removal and the full-screen flag are set before super.onCreate because window
        // features must be requested before the superclass installs its content view; a later
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Every slide uses the same white background drawable and black title and description
        // colours, so text stays readable; only the title, description and image differ.
        SliderPage sliderPage1 = new SliderPage();
        sliderPage1.setTitle("Welcome");
        sliderPage1.setDescription("enjoy yourself");
        sliderPage1.setImageDrawable(R.drawable.intro1);
        sliderPage1.setBackgroundDrawable(R.drawable.white_background);
        sliderPage1.setTitleColor(Color.BLACK);
        sliderPage1.setDescriptionColor(Color.BLACK);

        SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setTitle("downloader for onlyfans");
        sliderPage2.setDescription("All in One");
        sliderPage2.setImageDrawable(R.drawable.intro2);
        sliderPage2.setBackgroundDrawable(R.drawable.white_background);
        sliderPage2.setTitleColor(Color.BLACK);
        sliderPage2.setDescriptionColor(Color.BLACK);

        SliderPage sliderPage3 = new SliderPage();
        sliderPage3.setTitle("START");
        // The last slide has an empty description, leaving only the title over its image.
        sliderPage3.setDescription("");
        sliderPage3.setImageDrawable(R.drawable.intro3);
        sliderPage3.setBackgroundDrawable(R.drawable.white_background);
        sliderPage3.setTitleColor(Color.BLACK);
        sliderPage3.setDescriptionColor(Color.BLACK);

        // Slides are shown in the order they are added.
        addSlide(AppIntroFragment.newInstance(sliderPage1));
        addSlide(AppIntroFragment.newInstance(sliderPage2));
        addSlide(AppIntroFragment.newInstance(sliderPage3));
        // setIndicatorEnabled turns on the page-position indicator, and setProgressIndicator
        // switches it to the library's progress-bar style.
        setIndicatorEnabled(true);
        setProgressIndicator();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Calling finish() after starting MainActivity removes the intro from the back stack, so
        // Back does not return here.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
