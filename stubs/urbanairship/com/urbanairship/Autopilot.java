// Stand-in for the Urban Airship push SDK, which is not served: the app's hook that is told when the SDK
// is ready. automaticTakeOff takes off with the autopilot class named by the manifest's
// "com.urbanairship.autopilot" meta-data, as the SDK does.
package com.urbanairship;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public abstract class Autopilot {
    public void onAirshipReady(UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    public static void automaticTakeOff(Context context) {
        if (UAirship.isFlying()) return;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString("com.urbanairship.autopilot");
            if (className == null) return;
            Autopilot autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            UAirship.takeOff(context, autopilot.createAirshipConfigOptions(context), autopilot);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
