/*
 * Signs the demo user in, opens the profile edit screen, and checks that its logout button signs
 * the user out and closes the screen.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaderel.news.R;
import com.quaderel.news.UserInfoEditActivity;
import com.quaderel.news.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** Log out from the profile screen: the stand-in ends the session and the app forgets the user. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the test. The returned base address is discarded.
        TestServer.base();
    }

    @Test
    public void logoutButtonSignsOut() throws Exception {
        SignIn.demo();
        // Checks the premise first: without a sign-in, the wait below would succeed at once and
        // prove nothing.
        assertTrue(AppUtils.isLoggedIn(org.robolectric.RuntimeEnvironment.getApplication()));
        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        edit.findViewById(R.id.bt_logout).performClick();
        assertTrue(Start.until(() -> !AppUtils.isLoggedIn(edit)));
        assertTrue(edit.isFinishing());
    }
}
