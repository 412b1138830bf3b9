// Stand-in for the Twitter kit (a sign-in and share service, not served): the kit entry point. d() and k() are the
// obfuscated names one caller uses for getInstance and getApiClient.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private final TwitterApiClient apiClient = new TwitterApiClient();

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public static TwitterCore d() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }

    public TwitterApiClient k() {
        return apiClient;
    }
}
