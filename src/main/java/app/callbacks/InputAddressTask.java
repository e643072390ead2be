/*
 * Runnable tasks for the address screen, selected by action code. Code 0 shows a not-found toast.
 * Code 1 shows a non-cancelable closing notice and schedules a follow-up runnable. Code 2 and
 * higher check whether the app is pinned and, if it is not, post code 1 to the UI thread. The
 * activity's exitDialogPending flag keeps a second notice from being queued while one is pending.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import alert.AlertParams;
import com.ixvodor.exambro.InputAddress;
import dialogs.DialogBuilder;
import tasks.DismissDelayRunnable;

public final class InputAddressTask implements Runnable {

    public final InputAddress activity;
    public final int action;

    public InputAddressTask(InputAddress activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Toast.makeText(activity, "Hasil tidak ditemukan", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {
                DialogBuilder builder = new DialogBuilder(activity);
                AlertParams params = builder.params;
                params.message = "Aplikasi ditutup karena Anda tidak menyematkan aplikasi sesuai instruksi.";
                // The notice is non-cancelable, so back or an outside tap cannot remove it before
                // the delayed runnable acts 2500 ms later.
                params.cancelable = false;
                Dialog dialog = builder.create();
                dialog.show();
                // DismissDelayRunnable receives code 3 plus the activity and the dialog, so what
                // happens after the 2.5 second delay is decided there.
                activity.handler.postDelayed(new DismissDelayRunnable(3, activity, dialog), 2500);
                break;
            }
            case 2: {
                // Each condition stops the check: the activity is finishing or destroyed, the app
                // is already pinned, or a notice is already pending.
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isAppPinned() && !activity.exitDialogPending) {
                    activity.exitDialogPending = true;
                    // The pin state is read again right after the flag is claimed. If the app
                    // became pinned in between, the flag is released so a later check can still
                    // run.
                    if (activity.isAppPinned()) {
                        activity.exitDialogPending = false;
                    } else {
                        activity.runOnUiThread(new InputAddressTask(activity, 1));
                    }
                }
                break;
            }
            default: {
                // pinCheckScheduled is cleared first, so the activity can schedule another check
                // even when this run returns early below.
                activity.pinCheckScheduled = false;
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isAppPinned() && !activity.exitDialogPending) {
                    activity.exitDialogPending = true;
                    if (activity.isAppPinned()) {
                        activity.exitDialogPending = false;
                    } else {
                        activity.runOnUiThread(new InputAddressTask(activity, 1));
                    }
                }
            }
        }
    }
}
