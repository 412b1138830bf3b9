// Stand-in for the MoPub SDK, which is not served: sends an interstitial's events as
// broadcasts tagged with its identifier.
package com.mopub.mobileads;

import android.content.Context;
import android.content.Intent;

public class BaseBroadcastReceiver {
    public static void broadcastAction(Context context, Long broadcastIdentifier, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        if (broadcastIdentifier != null) intent.putExtra("broadcastIdentifier", (long) broadcastIdentifier);
        context.sendBroadcast(intent);
    }
}
