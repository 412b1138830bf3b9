// Stand-in for the Urban Airship push SDK, which is not served: tells the SDK of a new token; there is
// no push server here to register it with.
package com.urbanairship.push.fcm;

import android.content.Context;

public class AirshipFirebaseInstanceIdService {
    public static void processTokenRefresh(Context context) {
    }
}
