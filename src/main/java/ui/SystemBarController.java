/*
 * Holds one insets controller for the activity's window, built at construction. update only hides
 * bars; nothing here shows them again.
 */
package ui;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides a window's system bars. types are WindowInsetsCompat.Type values (3: status and navigation
 * bars).
 */
public final class SystemBarController {

    public final WindowInsetsControllerCompat insetsController;

    public SystemBarController(Activity activity) {
        // The decor view is passed with the window so the compat controller can act on older
        // platform versions too.
        insetsController = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
    }

    public final void update(int types) {
        insetsController.hide(types);
    }
}
