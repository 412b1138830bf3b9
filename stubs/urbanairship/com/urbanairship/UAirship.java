// Stand-in for the Urban Airship push SDK, which is not served: the SDK instance.
package com.urbanairship;

import android.content.Context;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static Context applicationContext;
    private static UAirship shared;

    private final AirshipConfigOptions options;
    private final PushManager pushManager;

    UAirship(Context context, AirshipConfigOptions options) {
        this.options = options;
        this.pushManager = new PushManager(context);
    }

    public static void takeOff(Context context, AirshipConfigOptions options, Autopilot autopilot) {
        applicationContext = context.getApplicationContext();
        // Each call replaces the instance, where the SDK ignores a second takeOff.
        shared = new UAirship(applicationContext, options);
        if (autopilot != null) autopilot.onAirshipReady(shared);
    }

    public static boolean isFlying() {
        return shared != null;
    }

    public static UAirship shared() {
        // Null before takeOff, where the SDK throws IllegalStateException.
        return shared;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
