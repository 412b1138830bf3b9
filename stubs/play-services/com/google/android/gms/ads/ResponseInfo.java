// Stand-in for the Google Mobile Ads SDK (Play services), which is not served: the response of a filled ad.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses = new ArrayList<>();

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return adapterResponses.isEmpty() ? null : adapterResponses.get(0);
    }
}
