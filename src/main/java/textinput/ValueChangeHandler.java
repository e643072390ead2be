/*
 * isActive works out from the field's state whether the clear icon should show, and refresh
 * applies a given value; neither calls the other.
 */
package textinput;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clear-text end icon of a text field: the icon shows while the field has focus and holds text.
 */
public final class ValueChangeHandler {

    public final TextInputLayout layout;

    public ValueChangeHandler(TextInputLayout layout) {
        this.layout = layout;
    }

    public final boolean isActive() {
        EditText editText = layout.getEditText();
        // False when no EditText is attached; an empty field also gives false, even with focus.
        return editText != null && editText.hasFocus() && editText.length() > 0;
    }

    public final void refresh(boolean visible) {
        layout.setEndIconVisible(visible);
    }
}
