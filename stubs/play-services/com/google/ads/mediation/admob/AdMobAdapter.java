// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the adapter class
// that network extras of an ad request are keyed by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
