/*
 * Runs SplashScreen on the main looper's clock and checks that it is still running at 1900 ms. At
 * 2000 ms it must have started PermissionActivity and finished. The test then builds
 * PermissionActivity from that same intent to show the next screen comes up with its grant button
 * visible.
 */
package com.ixvodor.exambro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The app's start: the launcher splash hands over to PermissionActivity after 2000 ms. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashOpensPermissionScreenAfterTwoSeconds() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        SplashScreen splash = controller.get();
        // Splitting the wait into 1900 ms and 100 ms pins the delay: a handover due before 1900 ms
        // fails the first check, and one due after 2000 ms fails the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // PermissionActivity comes up from that intent.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        assertTrue(permission.grantAccessButton.isShown());
        System.out.println("Started SplashScreen; after 2000 ms " + permission.getClass().getSimpleName() + " is up");
    }
}
