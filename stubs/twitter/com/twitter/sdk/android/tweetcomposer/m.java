// Stand-in for the Twitter kit (a sign-in and share service, not served): m is the obfuscated name one caller uses
// for TweetComposer: m.a is its Builder, a(url) sets the link, a() makes the intent.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import java.net.URL;

public class m {
    public static class a {
        private final TweetComposer.Builder builder;

        public a(Context context) {
            builder = new TweetComposer.Builder(context);
        }

        public a a(URL url) {
            builder.url(url);
            return this;
        }

        public Intent a() {
            return builder.createIntent();
        }
    }
}
