/*
 * Checks the splash's gate. After setup its mainLay is disabled, and idling the main looper for a
 * second runs queued work such as the ad's posted onError answer, after which mainLay is enabled.
 * Clicking it then starts MainActivity and finishes the splash.
 */
package com.callabex.emoji.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashUnlocksWhenTheAdAnswersThenOpensTheFontScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View mainLay = splash.findViewById(R.id.mainLay);
        assertFalse(mainLay.isEnabled());

        // idleFor moves the paused looper's clock forward, so callbacks posted or delayed by up to
        // one second run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(mainLay.isEnabled());

        mainLay.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
