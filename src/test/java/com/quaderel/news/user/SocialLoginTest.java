/*
 * Checks Facebook and Google login on the login screen. With no current Facebook access token, the
 * tap shows the failure toast and leaves the user signed out. With a token set on the SDK, the tap
 * signs in a user named facebook followed by fb-7007, and the screen finishes. A Google token task
 * run by hand on an address ends in the same failure toast. Start.newProcess runs before each
 * test, and the Facebook token is cleared after each one.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.quaderel.news.LoginActivity;
import com.quaderel.news.R;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.util.AppUtils;
import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.launch.StartApp;
import testsupport.TestServer;

/**
 * Facebook log-in through its stand-in, which never signs in by itself: the app says so and stays
 * signed out; with a token the SDK holds (set here), the server signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests. The returned base address is discarded.
        TestServer.base();
    }

    @Before
    public void newProcess() {
        Start.newProcess();
    }

    @After
    public void signOutOfFacebook() {
        // The token is static SDK state; clearing it keeps one test's token from reaching the next
        // test.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void facebookLoginWithoutTheSdksSignInStaysSignedOut() throws Exception {
        Activity login = facebookLogin();
        login.findViewById(R.id.facebook_login).performClick();
        // The failure appears as a toast, and a fixed settle runs before the latest toast is read.
        StartApp.settle(300);
        assertEquals(login.getString(R.string.socail_login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isLoggedIn(login));
    }

    @Test
    public void facebookTokenSignsInOnTheServer() throws Exception {
        // The token is set before the screen is built and before the tap.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-7", "fb-7007"));
        Activity login = facebookLogin();
        login.findViewById(R.id.facebook_login).performClick();
        assertTrue(Start.until(login::isFinishing));
        assertTrue(AppUtils.isLoggedIn(login));
        // The expected name is facebook followed by the second constructor argument given above.
        assertEquals("facebookfb-7007", UserDao.getUser(login).getUsername());
    }

    /** A Google token that cannot be fetched (no Play services here) ends the log-in with the failure message. */
    @Test
    public void googleTokenFailureSaysSoAndStaysSignedOut() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The task is created as an inner instance of this screen and run directly, without any
        // button.
        login.new GoogleTokenTask().execute(new String[]{"demo@example.com"});
        // Waits for the failure text to be the latest toast rather than for the screen to finish.
        assertTrue(Start.until(() -> login.getString(R.string.socail_login_fail).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppUtils.isLoggedIn(login));
    }

    /**
     * Builds the login screen, then registers a package named com.facebook.katana, after setup but
     * before any tap, so it is present when the Facebook button is tapped.
     */
    private static Activity facebookLogin() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login.getPackageManager()).installPackage(facebook);
        return login;
    }
}
