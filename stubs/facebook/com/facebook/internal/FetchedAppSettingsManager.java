// Stand-in for the Facebook SDK (not used for real here): there is no settings server, so no
// settings are ever fetched.
package com.facebook.internal;

public class FetchedAppSettingsManager {
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }
}
