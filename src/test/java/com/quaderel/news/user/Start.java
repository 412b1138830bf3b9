package com.quaderel.news.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.launch.SplashActivity;
import app.launch.StartApp;

/**
 * Like StartApp.launch, but follows the screen on top (the last one started: a link opens the main
 * screen and its page over it) and the app's route intents (action and link, no class), which the
 * system hands to the activity whose link filter matches.
 */
final class Start {
    private Start() {
    }

    static Activity link(String link) throws Exception {
        newProcess();
        last();
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        StartApp.settle(300);
        Intent next;
        while ((next = last()) != null) {
            ComponentName component = next.getComponent() != null ? next.getComponent()
                    : next.resolveActivity(activity.getPackageManager());
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            StartApp.settle(1000);
        }
        return activity;
    }

    /** A start from the launcher is a new process: what the app stored stays, its in-memory user goes. */
    static void newProcess() {
        app.config3.AppState.currentUser = null;
    }

    /** The activity started last (on top: a link opens the main screen and its page over it); the others are dropped. */
    private static Intent last() {
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return last;
    }

    /** Lets the app run until the condition holds (network answers come back on the main looper), at most 8 s. */
    static boolean until(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            StartApp.settle(100);
        }
        return condition.getAsBoolean();
    }
}
