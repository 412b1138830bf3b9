package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.quaderel.news.LoginActivity;
import com.quaderel.news.R;
import com.quaderel.news.util.AppUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.launch.StartApp;
import testsupport.TestServer;

/** Facebook log-in through its stand-in, which never signs in by itself: the app says so and stays signed out. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Before
    public void newProcess() {
        Start.newProcess();
    }

    @Test
    public void facebookLoginWithoutTheSdksSignInStaysSignedOut() throws Exception {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login.getPackageManager()).installPackage(facebook);

        login.findViewById(R.id.facebook_login).performClick();
        StartApp.settle(300);
        assertEquals(login.getString(R.string.socail_login_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(AppUtils.isLoggedIn(login));
    }
}
