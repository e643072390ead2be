/*
 * Saves the watched field's text under the "urlManual" preference key after every edit, so the
 * last typed address is kept. The two earlier TextWatcher hooks do nothing.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;

public final class UrlTextWatcher implements TextWatcher {

    public final SharedPreferences prefs;

    public UrlTextWatcher(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // apply writes asynchronously, so each keystroke causes no blocking disk write. An emptied
        // field stores an empty string.
        prefs.edit().putString("urlManual", s.toString()).apply();
    }
}
