/*
 * Runnable tasks for MainActivity, selected by action code. Codes 0 and 4 are pin checks that post
 * code 5 to the UI thread when the app is not pinned; code 4 also clears pinCheckScheduled. Code 1
 * calls controller.update(3), code 2 reloads the saved last URL, and code 3 stops the sound. Code
 * 5 and any other value show a non-cancelable closing notice and schedule RestartRunnable. The
 * activity's exitDialogPending flag keeps a second notice from being queued while it is set.
 */
package app.callbacks;

import android.widget.Toast;

import alert.AlertParams;
import alert.AppDialog;
import com.ixvodor.exambro.MainActivity;
import dialogs.DialogBuilder;
import settings.AppSettings;

public final class MainActivityTask implements Runnable {

    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isAppPinned() && !activity.exitDialogPending) {
                    activity.exitDialogPending = true;
                    // The pin state is read again after the flag is claimed; if the app became
                    // pinned meanwhile, the flag is released so later checks are not blocked.
                    if (activity.isAppPinned()) {
                        activity.exitDialogPending = false;
                    } else {
                        activity.runOnUiThread(new MainActivityTask(activity, 5));
                    }
                }
                break;
            }
            case 1: {
                activity.controller.update(3);
                break;
            }
            case 2: {
                if (!AppSettings.lastUrl.isEmpty()) {
                    // clearCache(false) clears only the in-memory cache and keeps disk files.
                    // Clearing history means back cannot return to pages from before this reload.
                    // NavButtonListener's reload button posts this code after blanking the page.
                    activity.webView.clearCache(false);
                    activity.webView.clearHistory();
                    activity.webView.loadUrl(AppSettings.lastUrl);
                } else {
                    Toast.makeText(activity, "URL terakhir tidak ditemukan", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                MainActivity.stopSound(activity);
                break;
            }
            case 4: {
                // pinCheckScheduled is cleared first, so the activity can schedule another check
                // even when this run returns early.
                activity.pinCheckScheduled = false;
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isAppPinned() && !activity.exitDialogPending) {
                    activity.exitDialogPending = true;
                    if (activity.isAppPinned()) {
                        activity.exitDialogPending = false;
                    } else {
                        activity.runOnUiThread(new MainActivityTask(activity, 5));
                    }
                }
                break;
            }
            default: {
                DialogBuilder builder = new DialogBuilder(activity);
                AlertParams params = builder.params;
                params.message = "Aplikasi ditutup karena Anda tidak menyematkan aplikasi sesuai instruksi.";
                params.cancelable = false;
                AppDialog dialog = builder.create();
                dialog.show();
                // RestartRunnable with code 1 dismisses the notice, finishes every activity in the
                // task affinity and exits the process, 2500 ms after the notice appears.
                activity.handler.postDelayed(new RestartRunnable(activity, dialog, 1), 2500);
            }
        }
    }
}
