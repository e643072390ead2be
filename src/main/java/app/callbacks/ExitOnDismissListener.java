/*
 * Terminates the process with status 0 whenever the dialog it is attached to is dismissed, for any
 * reason.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class ExitOnDismissListener implements DialogInterface.OnDismissListener {

    public final com.google.android.gms.ads.internal.util.p_2 owner;

    public ExitOnDismissListener(com.google.android.gms.ads.internal.util.p_2 owner) {
        this.owner = owner;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The exit happens directly inside the dismiss callback, so the process ends without the
        // activities being finished first.
        System.exit(0);
    }
}
