package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Activity-result contract that asks for one runtime permission; it hands on to
 * ActivityResultContracts.RequestPermission. The result is true when the permission is granted.
 */
public final class d0_2 extends ActivityResultContract<String, Boolean> {

    public final int action;
    public final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    public d0_2(int action) {
        this.action = action;
    }

    @Override
    public final Intent createIntent(Context context, String permission) {
        return contract.createIntent(context, permission);
    }

    @Override
    public final Boolean parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
