/*
 * Opens another user's page from the user/50000 link without signing in, and checks that it shows
 * the profile text and the user name demo.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaderel.news.PersonalInfoCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** Another user's page from the app's own link, filled from the stand-in's profile. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserPageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void userLinkShowsThatUsersProfile() throws Exception {
        Activity page = Start.link("examplenews://user/50000");
        assertEquals(PersonalInfoCenterActivity.class, page.getClass());
        // Only the profile text is waited for. The name check below does not wait, so the name
        // must already be shown once that text is.
        assertTrue(StartApp.texts(page), Start.until(() -> StartApp.texts(page).contains("Football fan")));
        assertTrue(StartApp.texts(page), StartApp.texts(page).contains("demo"));
    }
}
