/*
 * Covers username-and-password login in two tests. The first enters through a login link and moves
 * from the login screen to the account form. There a wrong password must show the server's error
 * text and leave the user signed out, while the right one signs in as demo and closes the form.
 * The second test signs in first, then checks that the me tab shows the user name and no longer
 * shows the login row's text.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.quaderel.news.LoginActivity;
import com.quaderel.news.LoginInfoActivity;
import com.quaderel.news.R;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** Log in from the app's own link: the login screen, then the account form against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests. The returned base address is discarded.
        TestServer.base();
    }

    @Test
    public void loginLinkOpensLoginAndTheFormSignsInRefusingAWrongPassword() throws Exception {
        Activity login = Start.link("examplenews://native/login");
        assertEquals(LoginActivity.class, login.getClass());
        login.findViewById(R.id.loginBtn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginInfoActivity.class.getName(), next.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(LoginInfoActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.nick_name)).setText("demo");
        ((EditText) form.findViewById(R.id.password)).setText("wrong");
        // The error view starts empty, so any text appearing in it is the signal that the refusal
        // arrived. The wait's result is not asserted; the equality check below does that.
        form.findViewById(R.id.loginBtn).performClick();
        TextView error = form.findViewById(R.id.error_desc);
        Start.until(() -> error.getText().length() > 0);
        assertFalse(AppUtils.isLoggedIn(form));
        assertEquals("wrong username or password", error.getText().toString());

        ((EditText) form.findViewById(R.id.password)).setText("demo1234");
        // Same form, reused after the refusal: only the password changes, and the name demo stays.
        form.findViewById(R.id.loginBtn).performClick();
        assertTrue(Start.until(() -> AppUtils.isLoggedIn(form)));
        assertEquals("demo", UserDao.getUser(form).getUsername());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theMeTabShowsTheSignedInUserInPlaceOfTheLoginRow() throws Exception {
        SignIn.demo();
        Activity main = Start.link(null);
        main.findViewById(R.id.main_tab_me).performClick();
        // A fixed settle runs before the tab's texts are collected.
        StartApp.settle(300);
        String texts = StartApp.texts(main);
        assertTrue(texts, texts.contains("demo"));
        // The login row's text is read from resources, so the check follows whatever
        // R.string.user_menu_login holds.
        assertFalse(texts, texts.contains(main.getString(R.string.user_menu_login)));
    }
}
