/*
 * One dialog-button listener serves several dialogs, and the integer action code passed to the
 * constructor selects what a click does.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Code 0 ends the whole process. Codes 1 and 3 call cancel, which also fires any cancel
        // listener on the dialog. Codes 2, 4, 5, 6 and any other value only dismiss. For example,
        // PermissionButtonListener passes 6 for its second button and WifiSelectListener passes 4
        // for its cancel button.
        switch (action) {
            case 0: {
                System.exit(0);
                break;
            }
            case 1: {
                dialog.cancel();
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            case 3: {
                dialog.cancel();
                break;
            }
            case 4: {
                dialog.dismiss();
                break;
            }
            case 5: {
                dialog.dismiss();
                break;
            }
            case 6: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
