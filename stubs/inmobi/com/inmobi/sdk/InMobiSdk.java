// Stand-in for the InMobi ad SDK, which is not served. It fills no ad: its start-up.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    public static void init(Context context, String accountId, JSONObject consent) {
    }
}
