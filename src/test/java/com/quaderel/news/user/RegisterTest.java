/*
 * Registers a new account starting from the main screen's me tab. The path runs from the login
 * screen's register button to SMS verification, where a country is picked and a code is requested
 * for a phone number. A wrong code must be refused and the right one accepted, after which the
 * account form is filled in to sign in as newfan. The sent code is read back from
 * UserRoutes.sentCode, so the test never has to know it in advance. pickCountry is shared with
 * ResetPasswordTest, which calls it on its own SMS screen.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaderel.news.CountryCodeActivity;
import com.quaderel.news.LoginActivity;
import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.RegisterActivity;
import com.quaderel.news.SmsVerifyActivity;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.launch.StartApp;
import stubserver.UserRoutes;
import testsupport.TestServer;

/** Register from the main screen's menu: phone (its country from the picker's list) and SMS code, then the account form. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests. The returned base address is discarded.
        TestServer.base();
    }

    @Test
    public void menuLoginRegistersWithThePhoneCodeThenTheAccountForm() throws Exception {
        Activity main = Start.link(null);
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.main_tab_me).performClick();
        main.findViewById(R.id.login).performClick();
        // The login screen is built straight from the intent the main screen recorded, without
        // checking that intent's class.
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.registerBtn).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SmsVerifyActivity.class.getName(), next.getComponent().getClassName());

        Activity sms = Robolectric.buildActivity(SmsVerifyActivity.class, next).setup().get();
        pickCountry(sms);
        ((EditText) sms.findViewById(R.id.phone)).setText("13900000001");
        sms.findViewById(R.id.verify).performClick();
        // Waits until a code has been recorded for the sms channel and this number.
        assertTrue(Start.until(() -> UserRoutes.sentCode("sms", "13900000001") != null));
        // A wrong code is derived from the real one: if the sent code is 000000 the test enters
        // 111111, otherwise 000000. Either way the entered code differs from the real one.
        String code = UserRoutes.sentCode("sms", "13900000001");
        ((EditText) sms.findViewById(R.id.verifyCode)).setText(code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.next).performClick();
        TextView error = sms.findViewById(R.id.error_desc);
        assertTrue(Start.until(() -> error.getText().length() > 0));
        assertEquals("wrong verification code", error.getText().toString());
        ((EditText) sms.findViewById(R.id.verifyCode)).setText(code);
        // Same screen, now with the real code entered.
        sms.findViewById(R.id.next).performClick();
        // Peeking waits for the next screen without taking it off the queue; the get below then
        // takes it.
        Start.until(() -> shadowOf(sms).peekNextStartedActivity() != null);
        next = shadowOf(sms).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        Activity form = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.email)).setText("new@mail.example");
        ((EditText) form.findViewById(R.id.nick_name)).setText("newfan");
        ((EditText) form.findViewById(R.id.password)).setText("secret12");
        ((EditText) form.findViewById(R.id.re_password)).setText("secret12");
        form.findViewById(R.id.registerBtn).performClick();
        assertTrue(Start.until(() -> AppUtils.isLoggedIn(form)));
        assertEquals("newfan", UserDao.getUser(form).getUsername());
    }

    /** Taps the area and picks Germany (49) from the stand-in's country list in the picker. */
    static void pickCountry(Activity sms) throws Exception {
        // The area is tapped only once the stored country JSON is non-empty.
        assertTrue(Start.until(() -> !AppSharePreferences.getCountryJson(sms).isEmpty()));
        sms.findViewById(R.id.area).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(sms).getNextStartedActivityForResult();
        // startActivityForResult also lands in the plain started list. Taking that entry here
        // keeps later getNextStartedActivity or peekNextStartedActivity calls on this screen from
        // returning the picker instead of the screen after verification.
        shadowOf(sms).getNextStartedActivity();
        assertEquals(CountryCodeActivity.class.getName(), picker.intent.getComponent().getClassName());
        Activity countries = Robolectric.buildActivity(CountryCodeActivity.class, picker.intent).setup().get();
        ListView list = countries.findViewById(R.id.country_list);
        // Exactly four countries are listed; position 2 is the third, which must show as
        // Germany+49 in the area field.
        assertEquals(4, list.getCount());
        list.performItemClick(null, 2, 2);
        // The picker's result is handed back by hand, as with any activity started for a result
        // under Robolectric.
        shadowOf(sms).receiveResult(picker.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("Germany+49", ((TextView) sms.findViewById(R.id.area)).getText().toString());
    }
}
