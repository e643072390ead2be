/*
 * Shared base that adds one lock-task query to AppCompatActivity; the screens call it from their
 * pin checks.
 */
package base;

import android.app.ActivityManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens. Needs a Theme.AppCompat (Material Components) theme.
 */
public class BaseActivity extends AppCompatActivity {

    /** True while the task is pinned or locked (lock task mode). */
    public final boolean isAppPinned() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Both LOCK_TASK_MODE_PINNED and LOCK_TASK_MODE_LOCKED count as pinned; only NONE gives
        // false.
        return manager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    }
}
