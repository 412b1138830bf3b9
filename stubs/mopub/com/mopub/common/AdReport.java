// Stand-in for the MoPub SDK, which is not served: what is known of a served ad.
package com.mopub.common;

import java.io.Serializable;

public class AdReport implements Serializable {
    private final String dspCreativeId;

    public AdReport(String dspCreativeId) {
        this.dspCreativeId = dspCreativeId;
    }

    public String getDspCreativeId() {
        return dspCreativeId;
    }
}
