/*
 * Consumes every long click on the view it is attached to, so no default long-press behaviour
 * follows.
 */
package app.callbacks;

import android.view.View;

public final class LongClickBlocker implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
