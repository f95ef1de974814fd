/*
 * A Runnable that is the counterpart of HideButtonTask: it gives the fragment's button the accent
 * tint, enables it and plays the expand_in animation on it.
 */
package app.adfilter;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brilavo.downloadershar.R;

public class ShowButtonTask implements Runnable {

    public final BrowserFragment fragment;

    public ShowButtonTask(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BrowserFragment.button(fragment).setBackgroundTintList(fragment.getResources().getColorStateList(R.color.colorAccent));
        BrowserFragment.button(fragment).setEnabled(true);

        // getActivity() is dereferenced here, so this must run only while the fragment is attached
        // to an activity.
        Animation anim = AnimationUtils.loadAnimation(fragment.getActivity().getApplicationContext(),R.anim.expand_in);
        BrowserFragment.button(fragment).startAnimation(anim);

    }
}
