/*
 * Checks which screen the splash hands over to on a first and a later start. Both starts run in
 * one test, so the second call sees whatever app state the first left behind.
 */
package com.brilavo.downloadershar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void firstStartShowsTheIntroAndLaterStartsTheMainScreen() {
        assertEquals(IntroActivity.class.getName(), screenAfterSplash());
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    private static String screenAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started at once; the handover waits on the main looper's clock.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances Robolectric's fake clock by two seconds, so the delayed handover runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
