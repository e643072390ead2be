/*
 * Wraps one Snackbar made by make; the same instance later takes setAction, show and dismiss,
 * which lets DismissClickListener action 1 close it.
 */
package ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Thin wrapper over Material's Snackbar. The view must sit in a window whose theme is from Material
 * Components. duration takes Snackbar's LENGTH_ values.
 */
public final class SnackbarHelper {

    public final Snackbar snackbar;

    public SnackbarHelper(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarHelper make(View view, CharSequence text, int duration) {
        // Snackbar.make searches up from view for a parent to show in, and throws
        // IllegalArgumentException when it finds none.
        return new SnackbarHelper(Snackbar.make(view, text, duration));
    }

    public final void setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }

    public final void show() {
        snackbar.show();
    }

    public final void dismiss() {
        snackbar.dismiss();
    }
}
