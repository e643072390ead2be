/*
 * Helpers shared by the screen tests. They work on Robolectric's main looper, where posted work
 * runs only when idle advances it, which is why press and snackbarText idle before returning.
 * exits turns a System.exit call into a return value through a temporary SecurityManager.
 */
package com.ixvodor.exambro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Shared steps of the screen tests. */
final class TestSupport {

    /** Thrown instead of ending the JVM when the code under test calls System.exit. */
    static final class ExitCalled extends SecurityException {
    }

    static void idle(long ms) {
        // Advances the looper's clock by ms and runs every task due by then, so idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The shown dialog with this title, or null. */
    static Dialog dialogTitled(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs are skipped. String.valueOf turns the CharSequence title into a
            // String, because equals would reject a spanned title even with the same text.
            if (dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()))) return dialog;
        }
        return null;
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(0);
    }

    /**
     * Material keeps one snackbar manager per process. A snackbar left showing by an earlier test
     * would make the next one wait, held only weakly, where a garbage collection can drop it.
     */
    static void forgetSnackbars() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /** The text of the snackbar on the screen, or null. */
    static String snackbarText(Activity activity) {
        idle(0);
        // idle(0) lets a snackbar that was only queued be added first. Once a dismissed snackbar
        // is removed, the id finds nothing.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the step and tells whether it called System.exit. */
    @SuppressWarnings("removal")
    static boolean exits(Runnable step) {
        SecurityManager previous = System.getSecurityManager();
        // Every permission except exit is allowed, so the test's own calls, including restoring
        // the previous manager, are not checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            step.run();
            return false;
        } catch (ExitCalled e) {
            return true;
        } finally {
            // Restored on every path, so later tests run with the manager that was in place
            // before.
            System.setSecurityManager(previous);
        }
    }
}
