/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves. It serves no ad and calls no network.
 */
package com.google.android.gms.ads;

/** An error with a message. */
public class AdError {
    public final String message;

    /**
     * The SDK's AdError is also built from a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
