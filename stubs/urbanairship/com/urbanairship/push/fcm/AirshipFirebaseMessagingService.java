// Stand-in for the Urban Airship push SDK, which is not served: hands a Firebase message to the SDK, which
// posts it through the push manager's notification factory.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

public class AirshipFirebaseMessagingService {
    public static void processMessageSync(Context context, RemoteMessage message) {
        if (!UAirship.isFlying()) return;
        UAirship.shared().getPushManager().deliver(PushMessage.fromData(message.getData()));
    }
}
