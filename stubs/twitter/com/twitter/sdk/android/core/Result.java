// Stand-in for the Twitter kit (a sign-in and share service, not served): a successful result.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;
    public final String response;

    public Result(T data, String response) {
        this.data = data;
        this.response = response;
    }
}
