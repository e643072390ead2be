/*
 * Dialog button handler that opens a store listing through an ACTION_VIEW intent on a market: URI.
 * The fixed action, not the pressed button, picks which package is listed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixvodor.exambro.PermissionActivity;

/**
 * Store buttons of the permission screen's dialogs. Action 0 opens the paid edition's page (this
 * package name with ".pro"), and any other value opens this app's page. Nothing is bought here.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;
    public final int action;

    public DialogPositiveListener(PermissionActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which arguments are not read, so the same instance behaves alike on any
        // button it is attached to.
        switch (action) {
            case 0: {
                openStorePage(activity.getPackageName() + ".pro");
                break;
            }
            default: {
                openStorePage(activity.getPackageName());
            }
        }
    }

    public final void openStorePage(String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
