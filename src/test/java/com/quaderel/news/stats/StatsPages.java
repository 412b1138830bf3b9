package com.quaderel.news.stats;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.launch.SplashActivity;
import app.launch.StartApp;
import testsupport.TestServer;

/**
 * Opens the app from its launcher (with a link of its own scheme, or none) and follows the screens
 * it starts, as the start command does; the app's route intents name no component, so the package
 * manager resolves them by the manifest's link filters.
 */
public abstract class StatsPages {

    /** Before the app first loads its hosts. */
    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    static Activity open(String link) throws Exception {
        TestServer.base();
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    /**
     * Settles, then builds the activities the current one started, in the order it started them
     * (Robolectric hands back the last started first), and returns the last.
     */
    static Activity follow(Activity activity) throws Exception {
        StartApp.settle(2500);
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            ComponentName component = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(activity.getPackageManager());
            activity = follow(Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent)
                    .setup().get());
        }
        return activity;
    }

    /** A GET on the server stand-in, as text. */
    static String get(String path) throws Exception {
        try (InputStream in = new URL(TestServer.base() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
