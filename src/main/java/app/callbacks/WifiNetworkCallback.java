/*
 * Network request callback that passes both outcomes to WifiResultRunnable with the requested
 * SSID, action 1 for success and 0 for failure.
 */
package app.callbacks;

import android.net.ConnectivityManager;
import android.net.Network;

import com.ixvodor.exambro.MainActivity;

/**
 * Outcome of the Android 10+ WiFi request. When the network is available the whole process is bound
 * to it, so the WebView uses it; both outcomes are reported on the UI thread.
 */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Read back by WifiResultRunnable through its owner reference to get a context.
     */
    public final MainActivity activity;
    public final ConnectivityManager cm;
    public final String ssid;

    public WifiNetworkCallback(MainActivity activity, ConnectivityManager cm, String ssid) {
        this.activity = activity;
        this.cm = cm;
        this.ssid = ssid;
    }

    @Override
    public final void onAvailable(Network network) {
        // Bound before the UI report is queued, so traffic already uses the new network by the
        // time the success toast appears.
        cm.bindProcessToNetwork(network);
        activity.runOnUiThread(new WifiResultRunnable(this, ssid, 1));
    }

    @Override
    public final void onUnavailable() {
        activity.runOnUiThread(new WifiResultRunnable(this, ssid, 0));
    }
}
