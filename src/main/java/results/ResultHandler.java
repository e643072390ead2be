/*
 * The callback's body is empty, so any grant or denial that reaches it changes nothing; the stored
 * activity is not read here.
 */
package results;

import androidx.activity.result.ActivityResultCallback;

import com.ixvodor.exambro.PermissionActivity;

/**
 * Callback of PermissionActivity's permissionLauncher. That launcher is registered but never
 * launched, so no result reaches it.
 */
public final class ResultHandler implements ActivityResultCallback<Boolean> {

    public final PermissionActivity activity;

    public ResultHandler(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
    }
}
