// Stand-in for Firebase, which is not served: topic subscriptions. a() is the obfuscated
// name the code calls for subscribeToTopic; the topics are only kept.
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public void a(String topic) {
        subscribeToTopic(topic);
    }
}
