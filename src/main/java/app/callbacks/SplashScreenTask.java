/*
 * Runnable that moves the splash screen on to the permission screen. The switch has only a default
 * branch, so every action value takes this path and target must always be a SplashScreen.
 */
package app.callbacks;

import android.content.Intent;

import com.ixvodor.exambro.PermissionActivity;
import com.ixvodor.exambro.SplashScreen;

/**
 * Runnable posted by a screen. Action 11 (the default) takes a SplashScreen target: it opens
 * PermissionActivity and finishes the splash.
 */
public final class SplashScreenTask implements Runnable {

    public final Object target;
    public final int action;

    public SplashScreenTask(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                SplashScreen splash = (SplashScreen) target;
                splash.startActivity(new Intent(splash, PermissionActivity.class));
                // Finishing after the start removes the splash from the back stack, so back from
                // the next screen cannot return to it.
                splash.finish();
            }
        }
    }
}
