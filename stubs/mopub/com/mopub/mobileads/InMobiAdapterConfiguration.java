// Stand-in for the MoPub SDK, which is not served: the InMobi adapter's settings, kept from
// the server extras.
package com.mopub.mobileads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InMobiAdapterConfiguration {
    private final Map<String, String> cachedParameters = new HashMap<>();

    public void setCachedInitializationParameters(Context context, Map<String, String> parameters) {
        if (parameters != null) cachedParameters.putAll(parameters);
    }
}
