// Stand-in for the MoPub SDK, which is not served: where an MRAID ad is placed.
package com.mopub.mraid;

public enum PlacementType {INLINE, INTERSTITIAL}
