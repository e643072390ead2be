package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion callback for ads SDK initialization. It does nothing with either action, so the
 * status is ignored.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final int action;

    public AdInitListener(int action) {
        this.action = action;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
