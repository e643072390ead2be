/*
 * Handles clicks on the manual address screen. Action 0 hides the keyboard, validates the typed
 * address, and either starts MainActivity with it and closes this screen or shows an
 * invalid-address snackbar. Any other action opens the system image picker.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;
import com.ixvodor.exambro.InputAddress;
import com.ixvodor.exambro.MainActivity;
import com.ixvodor.exambro.R;
import ui.SnackbarHelper;

public final class InputAddressClickListener implements View.OnClickListener {
    
    public final InputAddress activity;
    public final int action;

    public InputAddressClickListener(InputAddress activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The soft keyboard is hidden first so it does not cover the snackbar or linger
                // over the next screen.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String url = activity.urlInput.getText().toString().trim();
                // Only a non-empty address starting with http://, https:// or www. leaves the
                // screen. All other input shows the invalid-address snackbar and stays put.
                if (!url.isEmpty() && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("www."))) {
                    activity.urlInputLayout.setErrorEnabled(false);

                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("urlManual", activity.urlInput.getText().toString());
                    activity.startActivity(intent);
                    // Finishing this screen means pressing back from MainActivity does not return
                    // here.
                    activity.finish();
                } else {
                    View content = activity.findViewById(android.R.id.content);
                    SnackbarHelper.make(content, content.getResources().getText(R.string.err_msg_invalid_address), Snackbar.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // Request code 1 is the value the activity's result handling must match to receive
                // the chosen image.
                activity.startActivityForResult(pickIntent, 1);
            }
        }
    }
}
