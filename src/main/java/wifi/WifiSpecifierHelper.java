/*
 * Static helpers that return the Builder they create or change, so calls can be chained before
 * build.
 */
package wifi;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * Android 10+ WiFi request helpers.
 */
public final class WifiSpecifierHelper {

    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    /** Sets a WPA2 passphrase, so the specifier describes a WPA2 network. */
    public static WifiNetworkSpecifier.Builder setPassphrase(WifiNetworkSpecifier.Builder builder, String password) {
        // setWpa2Passphrase returns the same builder, which is passed straight back.
        return builder.setWpa2Passphrase(password);
    }
}
