// Stand-in for the Urban Airship push SDK, which is not served: b_2 is the obfuscated name one caller
// uses for Autopilot: a(airship) is onAirshipReady, f(context) createAirshipConfigOptions.
package com.urbanairship;

import android.content.Context;

public abstract class b_2 extends Autopilot {
    public void a(UAirship airship) {
    }

    public AirshipConfigOptions f(Context context) {
        return null;
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        a(airship);
    }

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return f(context);
    }
}
