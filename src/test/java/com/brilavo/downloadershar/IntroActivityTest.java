/*
 * Tests the intro slides by finding buttons through their text. DONE on the last slide and SKIP on
 * the first slide must each start MainActivity and finish the intro.
 */
package com.brilavo.downloadershar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void nextReachesTheLastSlideAndDoneOpensTheMainScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        View screen = intro.getWindow().getDecorView();
        assertNotNull(Screens.find(screen, "Welcome"));
        Screens.find(screen, "NEXT").performClick();
        // Two NEXT clicks from the first slide reach the last one; idling runs what the clicks
        // queued before START is looked for.
        Screens.find(screen, "NEXT").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Screens.find(screen, "START"));
        Screens.find(screen, "DONE").performClick();
        assertOpensMainScreen(intro);
    }

    @Test
    public void skipFromTheFirstSlideOpensTheMainScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Screens.find(intro.getWindow().getDecorView(), "SKIP").performClick();
        assertOpensMainScreen(intro);
    }

    private static void assertOpensMainScreen(IntroActivity intro) {
        // The next started activity must be MainActivity, and the intro must be finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
