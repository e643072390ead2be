/*
 * Back-press handler that consumes the event, so the default back action does not run.
 */
package app.callbacks;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    /**
     * The enabled flag decides whether the dispatcher routes back presses to this handler at all.
     */
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    // Swallows the back press.
    @Override
    public final void handleOnBackPressed() {
    }
}
