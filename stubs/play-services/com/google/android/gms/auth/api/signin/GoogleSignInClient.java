// Stand-in for Google Play services, which is not served: the sign-in client. Its intent opens no
// sign-in page here.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(Auth.GoogleSignInApi.ACTION_SIGN_IN);
    }
}
