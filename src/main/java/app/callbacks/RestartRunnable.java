/*
 * Delayed runnable that shuts down MainActivity after a notice dialog. Action 0 relaunches
 * MainActivity in a new task hidden from recents, then removes the current task and exits. Any
 * other code finishes every activity in the task affinity and exits.
 */
package app.callbacks;

import android.content.Intent;

import com.ixvodor.exambro.MainActivity;
import alert.AppDialog;

public final class RestartRunnable implements Runnable {

    public final int action;
    public final MainActivity activity;
    public final AppDialog dialog;

    public RestartRunnable(MainActivity activity, AppDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // The isShowing check avoids dismissing a dialog that has already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                );
                // startActivity must come before finishAndRemoveTask and System.exit, because
                // nothing in this runnable runs after the exit.
                activity.startActivity(intent);
                activity.finishAndRemoveTask();
                System.exit(0);
                break;
            }
            default: {
                // Any failure from dismiss is swallowed, so the activities still finish and the
                // process still exits.
                try {
                    dialog.dismiss();
                } catch (Exception ignored) {
                }
                activity.finishAffinity();
                System.exit(0);
            }
        }
    }
}
