// Stand-in for AppIntro's AppIntro2 (no registry here serves AppIntro): shows the added slides one
// at a time, with Skip, an indicator, and Next (Done on the last slide), built in code.
package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's AppIntro2, which is an AppCompatActivity that pages its slides with a
 * ViewPager, this stub is a FragmentActivity that swaps one slide fragment at a time into a
 * container built in code.
 */
public class AppIntro2 extends FragmentActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private boolean progressIndicator;
    private FrameLayout container;
    private TextView indicator;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        layout.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        Button skip = new Button(this);
        skip.setText("SKIP");
        skip.setOnClickListener(v -> onSkipPressed(slides.get(current)));
        indicator = new TextView(this);
        indicator.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        next = new Button(this);
        next.setOnClickListener(v -> {
            if (current == slides.size() - 1) {
                onDonePressed(slides.get(current));
            } else {
                show(current + 1);
            }
        });
        bar.addView(skip);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        layout.addView(bar);
        setContentView(layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        show(current);
    }

    private void show(int slide) {
        current = slide;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slides.get(slide)).commit();
        next.setText(slide == slides.size() - 1 ? "DONE" : "NEXT");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < slides.size(); i++) {
            dots.append(i == slide ? '●' : '○');
        }
        indicator.setText(progressIndicator ? (slide + 1) + " / " + slides.size() : dots);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicator.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Shows the position as "slide / slides" instead of dots. */
    public void setProgressIndicator() {
        progressIndicator = true;
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
