// Stand-in for the Facebook SDK (not used for real here): the app settings fetched from the server,
// with the restricted parameters and the restricted event names.
package com.facebook.internal;

import org.json.JSONArray;

public class FetchedAppSettings {
    private final JSONArray restrictedParams;
    private final JSONArray restrictedEvents;

    public FetchedAppSettings(JSONArray restrictedParams, JSONArray restrictedEvents) {
        this.restrictedParams = restrictedParams;
        this.restrictedEvents = restrictedEvents;
    }

    public JSONArray getRestrictedParams() {
        return restrictedParams;
    }

    public JSONArray getRestrictedEvents() {
        return restrictedEvents;
    }
}
