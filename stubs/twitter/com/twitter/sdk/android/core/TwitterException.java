// Stand-in for the Twitter kit (a sign-in and share service, not served): an SDK error.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
