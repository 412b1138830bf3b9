/*
 * Sets up the Airship push SDK once it reports ready. The first time after a push-init flag is
 * raised, it copies the system notification setting into the push manager and into a stored
 * preference. On every ready callback it installs the app's notification factory when the
 * custom-notification preference is on. Config options come unchanged from the base class.
 */
package com.quaderel.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import push.AppNotificationFactory;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

public class AirshipAutopilot extends Autopilot {
    private static String TAG = "AirshipAutopilot";

    @Override
    public void onAirshipReady(UAirship airship) {
        if (AppSharePreferences.isPushInitNeeded(BaseApplication.getContext())) {
            // The flag is cleared before the sync, so the system setting is copied only once per
            // raised flag and later launches keep whatever the user chose since.
            AppSharePreferences.setPushInitNeeded(BaseApplication.getContext(), false);

            if (AppUtils.areNotificationsEnabled(UAirship.getApplicationContext())) {
                airship.getPushManager().setUserNotificationsEnabled(true);
                AppSharePreferences.setNotificationEnabled(UAirship.getApplicationContext(), true);
            } else {
                airship.getPushManager().setUserNotificationsEnabled(false);
                AppSharePreferences.setNotificationEnabled(UAirship.getApplicationContext(), false);
            }
        }

        // This check sits outside the one-time block, so it is evaluated on every ready callback.
        if (AppSharePreferences.isCustomNotificationEnabled(UAirship.getApplicationContext())) {
            AppNotificationFactory factory = new AppNotificationFactory(UAirship.getApplicationContext());
            airship.getPushManager().setNotificationFactory(factory);
        }
    }

    @Override
    @Nullable
    public AirshipConfigOptions createAirshipConfigOptions(@NonNull Context context) {
        return super.createAirshipConfigOptions(context);
    }
}
