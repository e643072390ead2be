package app.callbacks;

import com.ixvodor.exambro.InputAddress;
import com.ixvodor.exambro.PermissionActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion callback for ads SDK initialization. Both branches only read a DEFAULT_FLAG, so the
 * status is ignored.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final int action;

    public AdInitListener(int action) {
        this.action = action;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (action) {
            case 0: {
                int flag = InputAddress.DEFAULT_FLAG;
                break;
            }
            default: {
                int flag = PermissionActivity.DEFAULT_FLAG;
            }
        }
    }
}
