// Stand-in for the Facebook SDK (a sign-in and share service, not used for real here): the app event logger. It sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    private static final AppEventsLogger INSTANCE = new AppEventsLogger();

    public static AppEventsLogger newLogger(Context context) {
        return INSTANCE;
    }

    public static void activateApp(Context context) {
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
