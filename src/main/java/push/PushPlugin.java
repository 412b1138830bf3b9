/*
 * Airship autopilot hook that, once the SDK reports it is ready, installs AppNotificationFactory
 * to build push notifications. Config loading is left to the base class.
 */
package push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.urbanairship.UAirship;

public class PushPlugin extends com.urbanairship.Autopilot {
    @Override
    public void onAirshipReady(UAirship airship) {
        // The factory is built on UAirship.getApplicationContext() and installed through
        // airship.getPushManager().setNotificationFactory(...) each time onAirshipReady(...) runs.
        AppNotificationFactory factory = new AppNotificationFactory(UAirship.getApplicationContext());
        airship.getPushManager().setNotificationFactory(factory);
    }

    @Override
    @Nullable
    public com.urbanairship.AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        // Returns the base Autopilot's options unchanged.
        return super.createAirshipConfigOptions(context);
    }
}
