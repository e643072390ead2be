/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
 * registry here serves. It serves no ad and calls no network.
 */
package com.google.android.gms.ads.internal.util;

/** A plain type that ExitOnDismissListener stores. */
public class p_2 {
}
