// Stand-in for the Urban Airship push SDK, which is not served: the base of notification factories. The
// obfuscated names the code uses: a(message, id) builds the notification, g() the context,
// f() the accent colour, h() the large icon, l() the small icon, j() the channel id,
// p(message) whether a message needs a background task.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import com.urbanairship.push.PushMessage;

public class NotificationFactory {
    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Notification a(PushMessage message, int notificationId) {
        return null;
    }

    public Context g() {
        return context;
    }

    public int f() {
        return 0;
    }

    public int h() {
        return 0;
    }

    public int l() {
        return context.getApplicationInfo().icon;
    }

    public String j() {
        return null;
    }

    public boolean p(PushMessage message) {
        return false;
    }
}
