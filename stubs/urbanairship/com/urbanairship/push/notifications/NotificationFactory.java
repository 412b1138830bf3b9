// Stand-in for the Urban Airship push SDK, which is not served: the base of notification factories.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import com.urbanairship.push.PushMessage;

public class NotificationFactory {
    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Notification createNotification(PushMessage message, int notificationId) {
        // Always null, so nothing is posted unless a subclass overrides this; the SDK's factory
        // builds a notification from the alert.
        return null;
    }

    public Context getContext() {
        return context;
    }

    public int getColor() {
        return 0;
    }

    public int getLargeIcon() {
        return 0;
    }

    public int getSmallIconId() {
        return context.getApplicationInfo().icon;
    }

    public String getNotificationChannel() {
        return null;
    }

    public boolean requiresLongRunningTask(PushMessage message) {
        return false;
    }
}
