package app.callbacks;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.ixvodor.exambro.MainActivity;
import alert.AlertParams;
import dialogs.DialogBuilder;
import strings.StringFormatter;

/**
 * Handles picking a network from a list. which indexes ssids, so the list items must be in the
 * same order as the array.
 */
public final class WifiSelectListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String[] ssids;

    public WifiSelectListener(MainActivity activity, String[] ssids) {
        this.activity = activity;
        this.ssids = ssids;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String ssid = ssids[which];
        MainActivity activity = this.activity;
        final EditText inputPassword = new EditText(activity);
        // An empty password means an open network, and WifiConnectListener branches on that.
        inputPassword.setHint("Password (kosongkan jika open WiFi)");
        // The password variation masks the typed characters.
        inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        DialogBuilder builder = new DialogBuilder(activity);
        String title = StringFormatter.concat("Hubungkan ke ", ssid);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        params.view = inputPassword;
        WifiConnectListener connectListener = new WifiConnectListener(activity, inputPassword, ssid);
        params.positiveButtonText = "Connect";
        params.positiveButtonListener = connectListener;
        // Cancel uses DialogButtonListener action 4, which only dismisses the dialog.
        DialogButtonListener cancelListener = new DialogButtonListener(4);
        params.negativeButtonText = "Batal";
        params.negativeButtonListener = cancelListener;
        builder.create().show();
    }
}
