// Stand-in for the Twitter kit (a sign-in and share service, not served): an authorisation error.
package com.twitter.sdk.android.core;

public class TwitterAuthException extends TwitterException {
    public TwitterAuthException(String message) {
        super(message);
    }
}
