/*
 * Item handler for the menu dialog's list, routing a tap by its position either to the WiFi picker
 * or to a freshly created about fragment.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ixvodor.exambro.MainActivity;

/**
 * Items of MainActivity's menu dialog. Item 0 lists the WiFi networks, and any other item shows the
 * about dialog.
 */
public final class MenuItemListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public MenuItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped index in the setItems array of createDialog, so that array's order
        // must match these cases.
        switch (which) {
            case 0: {
                activity.showWifiList();
                break;
            }
            default: {
                // A new fragment on every tap, shown through the activity's support fragment
                // manager under the tag "about".
                new AboutDialogFragment().show(activity.getSupportFragmentManager(), "about");
            }
        }
    }
}
