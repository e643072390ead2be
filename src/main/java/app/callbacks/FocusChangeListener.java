/*
 * Shared focus listener in which the action code picks both the target's type and the reaction.
 * Code 0 treats the target as the address-entry activity, 1 as a ValueChangeHandler, and any other
 * code as an InputFieldController. The cast happens inside onFocusChange, so a target that does
 * not match its code fails only when focus actually changes.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import com.ixvodor.exambro.InputAddress;
import textinput.InputFieldController;
import textinput.ValueChangeHandler;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final int action;
    public final Object target;

    public FocusChangeListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onFocusChange(View v, boolean focused) {
        switch (action) {
            case 0: {
                InputAddress activity = (InputAddress) target;
                if (focused) {
                    EditText editText = activity.urlInput;
                    // Placing the cursor at the end when the field gains focus lets the user
                    // append to a prefilled address instead of typing at its start.
                    editText.setSelection(editText.getText().length());
                }
                break;
            }
            case 1: {
                ValueChangeHandler handler = (ValueChangeHandler) target;
                // The focused argument is ignored here; the refresh uses the handler's own
                // isActive state.
                handler.refresh(handler.isActive());
                break;
            }
            default: {
                InputFieldController controller = (InputFieldController) target;
                controller.hasFocus = focused;
                controller.refreshState();
                // When focus is lost, the controller is unchecked and its popup dirty flag is
                // reset, after refreshState has already seen hasFocus as false.
                if (!focused) {
                    controller.setChecked(false);
                    controller.popupDirty = false;
                }
            }
        }
    }
}
