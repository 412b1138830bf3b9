/*
 * Hands every incoming FCM message straight to Airship on the application context and does nothing
 * else with it.
 */
package com.quaderel.news.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService;

public class AFFirebaseMessagingService extends FirebaseMessagingService {
    public AFFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AirshipFirebaseMessagingService.processMessageSync(this.getApplicationContext(), message);
    }
}
