/*
 * AlertDialog subclass with no added behaviour; DialogBuilder constructs and fills it.
 */
package alert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialog, as DialogBuilder creates it.
 */
public final class AppDialog extends AlertDialog {

    public AppDialog(Context context) {
        super(context);
    }
}
