/*
 * Checks the hidden debug switch on the settings screen and the debug screen it leads to. The
 * first test holds the privacy row for 12 seconds, inside the 10 to 20 second window. It expects
 * the "user_debug_option" setting to turn from false to true and the settings screen to finish.
 * The second test clicks the debug row, builds the activity that was started, and looks for the
 * upload-log string.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaderel.news.DebugActivity;
import com.quaderel.news.R;
import com.quaderel.news.user.activity.SettingActivity;
import com.quaderel.news.util.AppSharePreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.launch.StartApp;
import testsupport.TestServer;

/** The settings' hidden debug switch (holding the privacy row for 10 to 20 seconds turns debug on) and debug screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quaderel.news.user.activity")
public class DebugSettingsTest {

    @BeforeClass
    public static void startServer() {
        // The returned base is unused. The call is made so the server is up before any activity
        // loads.
        TestServer.base();
    }

    @Test
    public void holdingThePrivacyRowSwitchesDebugOn() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View policy = settings.findViewById(R.id.ll_policy);
        // This is the precondition: the setting starts false, the same as its default when unset.
        assertFalse(AppSharePreferences.getBooleanSetting(settings, "user_debug_option", false));
        // The press needs two things: the event times are 12000 ms apart, and the shadow clock is
        // moved forward 12 seconds. The screen therefore sees a 12-second hold whether it reads
        // the event times or the clock.
        long t = SystemClock.uptimeMillis();
        policy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(12));
        policy.dispatchTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(AppSharePreferences.getBooleanSetting(settings, "user_debug_option", false));
        // Turning debug on also finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theDebugRowOpensTheDebugScreen() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.debug).performClick();
        // DebugActivity is built with exactly the intent the debug row started.
        Activity debug = Robolectric.buildActivity(DebugActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        String texts = StartApp.texts(debug);
        assertTrue(texts, texts.contains(debug.getString(R.string.debug_upload_log)));
    }
}
