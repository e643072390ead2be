/*
 * Handles a pick from the Wi-Fi list dialog. The clicked index selects an SSID from ssids, then a
 * second dialog with a password field is shown. That dialog's Connect button passes the SSID and
 * the field to WifiConnectListener.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.ixvodor.exambro.MainActivity;
import alert.AlertParams;
import dialogs.DialogBuilder;
import strings.StringFormatter;

public final class WifiSelectListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] ssids;

    public WifiSelectListener(MainActivity activity, String[] ssids) {
        this.activity = activity;
        this.ssids = ssids;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item, so ssids must be in the same order as the list
        // shown; an index outside the array throws.
        String ssid = ssids[which];
        final EditText inputPassword = new EditText(activity);
        inputPassword.setHint("Password (kosongkan jika open WiFi)");
        // The password input type masks the typed characters.
        inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        DialogBuilder builder = new DialogBuilder(activity);
        AlertParams params = builder.params;
        params.title = StringFormatter.concat("Hubungkan ke ", ssid);
        params.view = inputPassword;
        params.positiveButtonText = "Connect";
        params.positiveButtonListener = new WifiConnectListener(activity, inputPassword, ssid);
        params.negativeButtonText = "Batal";
        // DialogButtonListener code 4 only dismisses the password dialog.
        params.negativeButtonListener = new DialogButtonListener(4);
        builder.create().show();
    }
}
