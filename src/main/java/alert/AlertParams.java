/*
 * Mutable holder that DialogBuilder.create reads field by field. Values are only read at create
 * time, so edits made after that do not reach a dialog already built.
 */
package alert;

import android.content.DialogInterface;
import android.view.View;

/**
 * What DialogBuilder puts in the dialog it creates. A text left null leaves that part out; the
 * dialog is cancelable unless cancelable is set to false.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    /**
     * Ignored unless positiveButtonText is also set; the same holds for the negative pair.
     */
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public View view;
    public boolean cancelable = true;
}
