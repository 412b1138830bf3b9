/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: a service that does nothing. */
package org.callavo.messenger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationsService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
