/*
 * Wraps one TextInputLayout and drives two states of its end icon. hasFocus and popupDirty are
 * plain flags set by callers; this class never sets them itself.
 */
package textinput;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dropdown end icon of a text field. The icon is activated while the field has focus (set hasFocus,
 * then refreshState) and checked while the dropdown is open. popupDirty marks a popup that must be
 * rebuilt before it opens again.
 */
public final class InputFieldController {

    public final TextInputLayout layout;
    public boolean hasFocus;
    public boolean popupDirty;

    public InputFieldController(TextInputLayout layout) {
        this.layout = layout;
    }

    public final void refreshState() {
        layout.setEndIconActivated(hasFocus);
    }

    public final void setChecked(boolean checked) {
        // Looks up the icon by the Material library's own id, from the imported library R, on
        // every call rather than caching it.
        CheckableImageButton icon = layout.findViewById(R.id.text_input_end_icon);
        icon.setChecked(checked);
    }
}
