/*
 * UI-thread runnable queued by WifiNetworkCallback that turns the request's outcome into feedback.
 * Success gives one toast; failure gives a toast followed by a dialog built with DialogBuilder.
 */
package app.callbacks;

import android.widget.Toast;

import com.ixvodor.exambro.MainActivity;
import alert.AlertParams;
import dialogs.DialogBuilder;
import text.TextConcatenator;

/**
 * Reports the outcome of the Android 10+ WiFi request. Action 0 is the failure path, and any other
 * value shows the success toast.
 */
public final class WifiResultRunnable implements Runnable {

    public final int action;
    /**
     * Only owner.activity is used, as the context for both the toast and the dialog.
     */
    public final WifiNetworkCallback owner;
    public final String ssid;

    /**
     * Argument order differs from field order: owner, then ssid, then action.
     */
    public WifiResultRunnable(WifiNetworkCallback owner, String ssid, int action) {
        this.action = action;
        this.owner = owner;
        this.ssid = ssid;
    }


    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MainActivity activity = owner.activity;
                Toast.makeText(activity, "Gagal otomatis terhubung ke " + ssid, Toast.LENGTH_SHORT).show();
                // After the toast, a dialog tells the user to connect manually from the system
                // WiFi settings. Its OK uses DialogButtonListener action 5, which only dismisses.
                DialogBuilder builder = new DialogBuilder(activity);
                AlertParams params = builder.params;
                params.title = "Koneksi Manual";
                // Example: for ssid Lab the message starts "Tidak bisa connect otomatis ke Lab di
                // Android 10+." with the fixed instructions after it.
                params.message = TextConcatenator.concat("Tidak bisa connect otomatis ke ", ssid, " di Android 10+. Silakan keluar dari aplikasi, buka menu WiFi dan sambungkan manual.");
                params.positiveButtonText = "OK";
                params.positiveButtonListener = new DialogButtonListener(5);
                // cancelable keeps its default true, so back also closes this dialog.
                builder.create().show();
                break;
            }
            // Any non-zero action is treated as a success.
            default: Toast.makeText(owner.activity, "Terhubung ke " + ssid, Toast.LENGTH_SHORT).show();
        }
    }
}
