/*
 * Runnable holding an InputAddress and a dialog. Every action value takes the default branch,
 * which closes the dialog, the screens and then the process, in that order.
 */
package tasks;

import android.app.Dialog;

import com.ixvodor.exambro.InputAddress;

/**
 * Delayed closer for InputAddress's closing dialog. Action 3 (the default) dismisses the dialog,
 * finishes the task's activities, then ends the process.
 */
public final class DismissDelayRunnable implements Runnable {

    public final int action;
    public final InputAddress activity;
    public final Dialog dialog;

    public DismissDelayRunnable(int action, InputAddress activity, Dialog dialog) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                // Dismiss errors, such as a window that is already gone, are ignored so the exit
                // still happens.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                // Closes this activity and those below it in the task with the same affinity
                // before the process ends.
                activity.finishAffinity();
                // Ends the process at once, so nothing queued after this runnable runs; the tests
                // detect this through exits().
                System.exit(0);
            }
        }
    }
}
