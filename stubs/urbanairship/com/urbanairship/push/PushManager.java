// Stand-in for the Urban Airship push SDK, which is not served: the push manager. It keeps the user's
// switch and the factory, and posts a received message through the factory. A posted notification
// starts the app's launcher with the message's deep link.
package com.urbanairship.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.urbanairship.push.notifications.NotificationFactory;

public class PushManager {
    private final Context context;
    private boolean userNotificationsEnabled;
    private NotificationFactory notificationFactory;
    private int nextId = 1000;

    public PushManager(Context context) {
        this.context = context;
        this.notificationFactory = new NotificationFactory(context);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        this.userNotificationsEnabled = enabled;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setNotificationFactory(NotificationFactory factory) {
        this.notificationFactory = factory;
    }

    public NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    /** Builds the message's notification with the factory and posts it, when notifications are on. */
    public void deliver(PushMessage message) {
        if (!userNotificationsEnabled || notificationFactory == null) return;
        int id = nextId++;
        Notification notification = notificationFactory.createNotification(message, id);
        if (notification != null) {
            if (notification.contentIntent == null) {
                // A tap starts the app's launcher, with the message's deep link as its data when it
                // has one (the launcher opens such a link on top of the main screen).
                String deepLink = message.getDeepLink();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent != null) {
                    if (deepLink != null) {
                        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(deepLink));
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
                }
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(id, notification);
        }
    }
}
