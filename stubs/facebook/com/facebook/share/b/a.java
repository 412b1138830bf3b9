// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): share.b.a is the obfuscated name one
// caller uses for Sharer.Result.
package com.facebook.share.b;

import com.facebook.share.Sharer;

public class a extends Sharer.Result {
    public a(String postId) {
        super(postId);
    }
}
