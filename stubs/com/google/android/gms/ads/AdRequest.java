/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves. It serves no ad and calls no network.
 */
package com.google.android.gms.ads;

/** An ad request; carries nothing in this stand-in. */
public class AdRequest {

    /** Builds an AdRequest. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
