/*
 * A Runnable that disables the fragment's button, gives it a gray tint and hides the loading view
 * if it is visible. ShowButtonTask restores the button's tint and enabled state.
 */
package app.adfilter;

import android.view.View;

import com.brilavo.downloadershar.R;

public class HideButtonTask implements Runnable {

    public final BrowserFragment fragment;

    public HideButtonTask(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        BrowserFragment.button(fragment).setBackgroundTintList(fragment.getResources().getColorStateList(R.color.dark_gray));
        BrowserFragment.button(fragment).setEnabled(false);
        if (BrowserFragment.loadingView(fragment).getVisibility() == View.VISIBLE) {
            BrowserFragment.loadingView(fragment).setVisibility(View.GONE);
        }
    }
}
