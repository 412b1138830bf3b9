/*
 * Drives the language setting end to end under Robolectric. The main screen's me tab opens
 * settings, settings opens the language picker, and tapping the traditional option must store
 * LANGUAGE_TW. That tap must also queue an AppService work intent whose action ends in
 * LANGUAGE_CHANGE, and once that intent is handled the picker must be finishing with
 * LANGUAGE_CHANGE_RESULT_CODE. Each screen is built from the intent the previous one recorded as
 * started, because Robolectric records started activities rather than launching them.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quaderel.news.LanguageChangeActivity;
import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.service.AppService;
import com.quaderel.news.user.activity.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** Settings from the main screen's menu, and a language change there. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the test. The returned base address is not used here, so the call is
        // made only for its effect.
        TestServer.base();
    }

    @Test
    public void menuSettingsChangesTheLanguage() throws Exception {
        Activity main = Start.link(null);
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.main_tab_me).performClick();
        main.findViewById(R.id.ll_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        settings.findViewById(R.id.ll_language).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        Activity language = Robolectric.buildActivity(LanguageChangeActivity.class, next).setup().get();
        language.findViewById(R.id.traditional_layout).performClick();
        assertEquals(LanguageChangeActivity.LANGUAGE_TW, UserDao.getLanguage(language));
        Intent work;
        // Started services are taken one at a time until the one whose action ends in
        // LANGUAGE_CHANGE comes up, and any other queued services are skipped. If none matches,
        // getNextStartedService eventually returns null and getAction throws.
        do {
            work = shadowOf(language.getApplication()).getNextStartedService();
        } while (!work.getAction().endsWith("LANGUAGE_CHANGE"));
        // The intent is handled directly, because Robolectric does not run started services on its
        // own.
        Robolectric.buildIntentService(AppService.class, work).handleIntent();
        // A fixed settle runs before the result code and finishing state are read.
        StartApp.settle(200);
        assertEquals(LanguageChangeActivity.LANGUAGE_CHANGE_RESULT_CODE, shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());
    }
}
