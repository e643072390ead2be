/*
 * Handles clicks on the permission screen's buttons, selected by action code. Code 0 leaves for
 * the address-entry screen, code 1 shows an upgrade prompt, and any other code asks the activity
 * to check its connection again.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixvodor.exambro.InputAddress;
import com.ixvodor.exambro.PermissionActivity;
import com.ixvodor.exambro.R;

public final class PermissionButtonListener implements View.OnClickListener {

    public final int action;
    public final PermissionActivity activity;

    public PermissionButtonListener(PermissionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // The task is moved to the background before the address screen starts. NEW_TASK
                // with CLEAR_TOP brings forward an existing instance of that screen in its task
                // and closes any activities above it.
                activity.moveTaskToBack(true);
                Intent intent = new Intent(activity, InputAddress.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                );
                activity.startActivity(intent);
                activity.finish();
                // The fade pair is applied right after finish, so this screen's exit plays as a
                // fade.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.finish();
                break;
            }
            case 1: {
                // The upgrade button runs DialogPositiveListener with code 0 on the activity. The
                // other button uses DialogButtonListener code 6, which only dismisses the prompt.
                new AlertDialog.Builder(activity)
                        .setTitle("Upgrade ke Exambro Pro")
                        .setMessage("Nikmati pengalaman bebas iklan dan fitur tambahan dengan Exambro Pro!\n\nMau upgrade sekarang?")
                        .setIcon(R.drawable.ic_star)
                        .setPositiveButton("Upgrade", new DialogPositiveListener(activity, 0))
                        .setNegativeButton("Nanti Dulu", new DialogButtonListener(6))
                        .show();
                break;
            }
            default: {
                activity.checkConnection();
            }
        }
    }
}
