/*
 * View click handler that closes the object it was given, casting target according to action. The
 * two must agree: a target of the other type fails its cast only when the click arrives.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import ui.SnackbarHelper;

/**
 * Click handler that closes what it holds. Action 1 dismisses a SnackbarHelper, and any other value
 * dismisses a Dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    /**
     * Typed Object so one class serves both kinds of target; nothing is checked at construction.
     */
    public final Object target;
    public final int action;

    public DismissClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 1: {
                ((SnackbarHelper) target).dismiss();
                break;
            }
            default: {
                ((Dialog) target).dismiss();
            }
        }
    }
}
