/*
 * Resets a password through the SMS screen built with type 1, then logs in as keeper with the new
 * password to show that it was stored. The SMS steps reuse RegisterTest.pickCountry and read the
 * sent code from UserRoutes. After verification the screen must lead to ResetPasswordActivity.
 * Start.newProcess runs before each test.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaderel.news.LoginInfoActivity;
import com.quaderel.news.R;
import com.quaderel.news.ResetPasswordActivity;
import com.quaderel.news.SmsVerifyActivity;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.util.AppUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import stubserver.UserRoutes;
import testsupport.TestServer;

/** Reset a password by the phone's SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the test. The returned base address is discarded.
        TestServer.base();
    }

    @Before
    public void newProcess() {
        Start.newProcess();
    }

    @Test
    public void phoneCodeResetsThePassword() throws Exception {
        // The screen is built with the type extra set to 1. The register path reaches this screen
        // from the login button instead, and there the following screen is RegisterActivity.
        Intent find = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SmsVerifyActivity.class).putExtra("type", 1);
        Activity sms = Robolectric.buildActivity(SmsVerifyActivity.class, find).setup().get();
        RegisterTest.pickCountry(sms);
        ((EditText) sms.findViewById(R.id.phone)).setText("13800000001");
        sms.findViewById(R.id.verify).performClick();
        // The wait's result is not asserted; if no code arrives, the failure shows up at the
        // screen check that follows.
        Start.until(() -> UserRoutes.sentCode("sms", "13800000001") != null);
        ((EditText) sms.findViewById(R.id.verifyCode)).setText(UserRoutes.sentCode("sms", "13800000001"));
        sms.findViewById(R.id.next).performClick();
        // Peeking waits for the next screen without taking it; the get below then takes it.
        Start.until(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.password)).setText("newgloves9");
        ((EditText) reset.findViewById(R.id.re_password)).setText("newgloves9");
        reset.findViewById(R.id.registerBtn).performClick();
        // The login below only runs once the reset screen has finished.
        assertTrue(Start.until(reset::isFinishing));

        // A fresh login form built without an intent, so the sign-in depends only on the new
        // password entered here.
        Activity form = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.nick_name)).setText("keeper");
        ((EditText) form.findViewById(R.id.password)).setText("newgloves9");
        form.findViewById(R.id.loginBtn).performClick();
        assertTrue(Start.until(() -> AppUtils.isLoggedIn(form)));
        assertEquals("keeper", UserDao.getUser(form).getUsername());
    }
}
