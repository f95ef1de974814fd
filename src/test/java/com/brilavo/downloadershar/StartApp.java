/*
 * Each step builds the activity named by the current intent, drains the main looper and prints the
 * visible text of its window. It then advances the clock three seconds and follows whatever
 * activity was started; a chain ends only when an activity starts none. Both chains run in one
 * test, so the later start sees the state left by the first. Output is printed only, and nothing
 * is asserted.
 */
package com.brilavo.downloadershar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: starts the app from its launcher twice (a first start and a later
 * one), as a device would, follows each activity that the app starts and prints what each screen
 * shows. Not one of the tests (its name doesn't end in Test); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        for (String start : new String[]{"first start", "later start"}) {
            System.out.println("== " + start);
            // Built fresh for each chain as the launcher's MAIN intent for the splash screen, so
            // each chain starts there.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.brilavo.downloadershar", SplashActivity.class.getName());
            while (intent != null) {
                // The intent is passed along so that the activity's getIntent() returns it, as on
                // a device.
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                StringBuilder screen = new StringBuilder();
                describe(activity.getWindow().getDecorView(), screen);
                System.out.println(activity.getClass().getSimpleName() + ":" + screen);
                // Long enough for timed handovers such as the splash's, which SplashActivityTest
                // sees done after two seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Consumes the recorded start; null ends the chain.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name a component, or getComponent() is null and this line throws.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void describe(View view, StringBuilder screen) {
        // A view that is not visible hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty field is shown by its hint, so a hint "Search" adds " [Search]". Any other
        // TextView, buttons included, is printed only when it has text.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            screen.append(" [").append(((EditText) view).getHint()).append("]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
