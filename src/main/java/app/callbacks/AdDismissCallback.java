/*
 * Clears the owning activity's stored interstitial ad when the ad is dismissed, when it fails to
 * show, and as soon as it shows, so an ad that has been used is never kept for reuse. It reaches
 * the activity through the load callback that created it.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdDismissCallback extends FullScreenContentCallback {

    public final InterstitialLoadCallback owner;

    public AdDismissCallback(InterstitialLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("InputAddress", "Ad was dismissed.");
        owner.activity.interstitialAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("InputAddress", "Ad failed to show.");
        owner.activity.interstitialAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("InputAddress", "Ad showed fullscreen content.");
        // The reference is cleared here, on show, so it is already null when the later dismissal
        // callback clears it again.
        owner.activity.interstitialAd = null;
    }
}
