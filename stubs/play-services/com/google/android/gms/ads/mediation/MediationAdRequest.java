// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: a mediated request.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
    boolean isTesting();
}
