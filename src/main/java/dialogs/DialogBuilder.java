/*
 * Turns the shared AlertParams into a new AppDialog on each create(). Title and message are always
 * applied, buttons only when their text is set, the view only when present, and cancelable last.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import alert.AlertParams;
import alert.AppDialog;

/**
 * Builds an AppDialog from params. Set the params first; each create() makes a new dialog.
 */
public final class DialogBuilder {

    public final Context context;
    /**
     * Created with the builder and filled by callers; every create() reads this same object, so a
     * later create sees all earlier edits.
     */
    public final AlertParams params = new AlertParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final AppDialog create() {
        AppDialog dialog = new AppDialog(context);
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        if (params.positiveButtonText != null) {
            // A listener without button text is dropped, since the button itself is skipped.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        if (params.view != null) {
            dialog.setView(params.view);
        }
        // Always applied, so each dialog matches the flag at create time.
        dialog.setCancelable(params.cancelable);
        return dialog;
    }
}
