// Stand-in for the Facebook SDK (not used for real here): the app settings fetched from the server.
// b() and c() are the obfuscated names the code uses for the restricted parameters and the
// restricted event names.
package com.facebook.internal;

import org.json.JSONArray;

public class FetchedAppSettings {
    private final JSONArray restrictedParams;
    private final JSONArray restrictedEvents;

    public FetchedAppSettings(JSONArray restrictedParams, JSONArray restrictedEvents) {
        this.restrictedParams = restrictedParams;
        this.restrictedEvents = restrictedEvents;
    }

    public JSONArray b() {
        return restrictedParams;
    }

    public JSONArray c() {
        return restrictedEvents;
    }
}
