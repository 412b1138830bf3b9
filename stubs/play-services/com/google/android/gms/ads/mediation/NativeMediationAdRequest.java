// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: a mediated native request.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public interface NativeMediationAdRequest extends MediationAdRequest {
    NativeAdOptions getNativeAdRequestOptions();
}
