/*
 * Receives the result of an interstitial ad load for the address screen. On failure it clears the
 * stored ad. On success it stores the ad, shows it after 2 seconds unless skipAd is set, and
 * attaches AdDismissCallback so the reference is dropped once the ad is used.
 */
package app.callbacks;

import android.os.Handler;
import android.util.Log;

import com.ixvodor.exambro.InputAddress;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InputAddress activity;

    public InterstitialLoadCallback(InputAddress activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String message = loadAdError.getMessage();
        Log.i("InputAddress", "Ad failed to load: " + message);
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        Log.i("InputAddress", "onAdLoaded");
        if (!this.activity.skipAd && this.activity.interstitialAd != null) {
            // The lambda reads activity.interstitialAd when it fires, 2000 ms later, so it shows
            // whatever ad the activity holds at that moment.
            new Handler().postDelayed(() -> activity.interstitialAd.show(activity), 2000);
        }
        // The content callback is attached immediately, before the delayed show fires, so the
        // shown ad reports back to AdDismissCallback.
        activity.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }
}
