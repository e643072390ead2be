/*
 * Mutable single-field box; activity stays null until a caller sets it.
 */
package holders;

import android.app.Activity;

/**
 * Holds an activity for a listener that finishes it later.
 */
public final class ActivityHolder {
    public Activity activity;
}
