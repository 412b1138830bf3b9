// Stand-in for Google Play services, which is not served: no token can be had without Play services,
// so getToken always fails.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws IOException {
        throw new IOException("Google Play services are not available");
    }
}
