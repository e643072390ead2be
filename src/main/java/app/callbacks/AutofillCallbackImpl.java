/*
 * Logs when the system autofill picker is shown or hidden for a view.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;

public final class AutofillCallbackImpl extends AutofillManager.AutofillCallback {
    @Override
    public final void onAutofillEvent(View view, int state) {
        // Only these two event states are logged; any other state value passes through without
        // output.
        if (state == AutofillManager.AutofillCallback.EVENT_INPUT_SHOWN) {
            Log.d("Autofill", "Dialog autofill ditampilkan");
        } else if (state == AutofillManager.AutofillCallback.EVENT_INPUT_HIDDEN) {
            Log.d("Autofill", "Dialog autofill ditutup");
        }
    }
}
