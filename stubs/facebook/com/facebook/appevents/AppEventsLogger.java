// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): the app event logger. It sends nothing.
// a(context) and d(context) are obfuscated names callers use for newLogger, whose a(event) and
// b(event) are logEvent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    private static final AppEventsLogger INSTANCE = new AppEventsLogger();

    public static AppEventsLogger newLogger(Context context) {
        return INSTANCE;
    }

    public static AppEventsLogger a(Context context) {
        return INSTANCE;
    }

    public static AppEventsLogger d(Context context) {
        return INSTANCE;
    }

    public static void activateApp(Context context) {
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }

    public void a(String eventName) {
        logEvent(eventName);
    }

    public void b(String eventName) {
        logEvent(eventName);
    }
}
