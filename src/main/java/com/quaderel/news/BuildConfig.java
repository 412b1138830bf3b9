package com.quaderel.news;

/**
 * The build's constants, as the Android build would generate them for this app.
 */
public final class BuildConfig {
    /** The application id of the manifest. */
    public static final String APPLICATION_ID = "com.quaderel.news";
}
