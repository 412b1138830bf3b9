// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): f_2 is the obfuscated name the code
// uses for FacebookSdk; a(context) is sdkInitialize.
package com.facebook;

import android.content.Context;

public class f_2 {
    public static void a(Context context) {
        FacebookSdk.sdkInitialize(context);
    }
}
