// Stand-in for AppIntro's AppIntroFragment (no registry here serves AppIntro): one slide, showing
// its page's title, image and description on its background, in the page's colours.
package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {
    public static AppIntroFragment newInstance(SliderPage page) {
        AppIntroFragment fragment = new AppIntroFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("page", page);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SliderPage page = (SliderPage) requireArguments().getSerializable("page");
        // Builds the slide in code, with fixed text sizes and padding. The library's
        // AppIntroFragment inflates a layout resource for its slides instead.
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(page.backgroundDrawable);
        layout.addView(text(page.title, page.titleColor, 28));
        ImageView image = new ImageView(getActivity());
        image.setImageResource(page.imageDrawable);
        layout.addView(image);
        layout.addView(text(page.description, page.descriptionColor, 18));
        return layout;
    }

    private TextView text(String text, int color, int size) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 32, 32, 32);
        return view;
    }
}
