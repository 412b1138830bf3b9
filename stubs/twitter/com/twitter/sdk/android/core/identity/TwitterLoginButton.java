// Stand-in for the Twitter kit (a sign-in and share service, not served): the login button (only its class is used).
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.widget.Button;

public class TwitterLoginButton extends Button {
    public TwitterLoginButton(Context context) {
        super(context);
    }
}
