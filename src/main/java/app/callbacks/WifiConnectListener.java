/*
 * Handles the Connect button of the Wi-Fi password dialog by reading the typed password and
 * joining the network named ssid. On Android 10 (Q) and later, it builds a network specifier and
 * requests a Wi-Fi network through ConnectivityManager, and WifiNetworkCallback handles the
 * outcome. On older versions, it adds a WifiConfiguration through WifiManager and switches the
 * device to it.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvodor.exambro.MainActivity;
import text.TextConcatenator;
import wifi.WifiSpecifierHelper;

public final class WifiConnectListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final EditText passwordField;
    public final String ssid;

    public WifiConnectListener(MainActivity activity, EditText passwordField, String ssid) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.ssid = ssid;
    }


     @Override
     public final void onClick(DialogInterface dialog, int which) {
         // An empty password means an open network on both paths: the specifier gets no
         // passphrase, and the legacy configuration gets key management NONE.
         String password = passwordField.getText().toString();
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
             WifiNetworkSpecifier.Builder builder = WifiSpecifierHelper.newBuilder().setSsid(ssid);
             if (!password.isEmpty()) {
                 WifiSpecifierHelper.setPassphrase(builder, password);
             }
             WifiNetworkSpecifier specifier = builder.build();
             NetworkRequest request = new NetworkRequest.Builder()
                     .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                     .setNetworkSpecifier(specifier)
                     .build();
             ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
             // requestNetwork asks the system for a network matching the specifier, and the system
             // may show its own approval prompt. Availability or failure is delivered to
             // WifiNetworkCallback.
             cm.requestNetwork(request, new WifiNetworkCallback(activity, cm, ssid));
         } else {
             WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
             WifiConfiguration config = new WifiConfiguration();
             // The legacy API expects the SSID wrapped in double quotes, so MyNet becomes "MyNet".
             // The password is quoted the same way to be read as a passphrase.
             config.SSID = TextConcatenator.concat("\"", ssid, "\"");
             if (password.isEmpty()) {
                 config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
             } else {
                 config.preSharedKey = TextConcatenator.concat("\"", password, "\"");
             }
             int networkId = wifiManager.addNetwork(config);
             // addNetwork returns -1 when the configuration could not be added, so only a real
             // network id reaches the connect steps.
             if (networkId == -1) {
                 Toast.makeText(activity, "Gagal menambahkan jaringan", Toast.LENGTH_SHORT).show();
             } else {
                 // The device disconnects, enables the new network with disableOthers set to true,
                 // and then reconnects, which moves it off its current network onto the added one.
                 wifiManager.disconnect();
                 wifiManager.enableNetwork(networkId, true);
                 wifiManager.reconnect();
                 Toast.makeText(activity, "Menghubungkan ke " + ssid, Toast.LENGTH_SHORT).show();
             }
         }
     }
}
