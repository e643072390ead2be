package app.callbacks;

import android.content.DialogInterface;

import com.ixvodor.exambro.InputAddress;
import com.ixvodor.exambro.MainActivity;
import com.ixvodor.exambro.PermissionActivity;

/**
 * Shared dialog button handler. Action 0 exits the process, 1 and 3 cancel the dialog, and every
 * other value dismisses it.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                int flag = InputAddress.DEFAULT_FLAG;
                System.exit(0);
                break;
            }
            case 1: {
                int flag = InputAddress.DEFAULT_FLAG;
                // cancel() runs any OnCancelListener and then dismisses. The dismiss() branches
                // skip the cancel listener.
                dialog.cancel();
                break;
            }
            case 2: {
                int flag = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
            case 3: {
                int flag = MainActivity.DEFAULT_FLAG;
                dialog.cancel();
                break;
            }
            case 4: {
                int flag = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
            case 5: {
                int flag = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
            case 6: {
                int flag = PermissionActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
            default: {
                int flag = PermissionActivity.DEFAULT_FLAG;
                dialog.dismiss();
            }
        }
    }
}
