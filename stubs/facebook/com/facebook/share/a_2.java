// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): a_2 is the obfuscated name some callers
// use for Sharer.Result.
package com.facebook.share;

public class a_2 extends Sharer.Result {
    public a_2(String postId) {
        super(postId);
    }
}
