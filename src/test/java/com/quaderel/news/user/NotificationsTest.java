package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaderel.news.NotifyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** The signed-in user's replies, likes and messages from the app's own link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void replyLinkShowsTheRepliesToTheUsersComments() throws Exception {
        SignIn.demo();
        Activity notify = Start.link("examplenews://replyme");
        assertEquals(NotifyActivity.class, notify.getClass());
        assertTrue(StartApp.texts(notify), Start.until(() -> StartApp.texts(notify).contains("Agreed, that header was unstoppable.")));
    }
}
