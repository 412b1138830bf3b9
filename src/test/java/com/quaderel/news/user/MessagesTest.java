package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.quaderel.news.MyMessageActivity;
import com.quaderel.news.NotifyActivity;
import com.quaderel.news.R;
import com.quaderel.news.UserInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestServer;
import app.launch.StartApp;

/** The signed-in user's messages: the profile's messages row (community and shop lists) and the notify link. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void profileMessagesShowBothLists() throws Exception {
        SignIn.demo();
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.message_notifylayout).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());

        Activity messages = Robolectric.buildActivity(MyMessageActivity.class, next).setup().get();
        assertTrue(StartApp.texts(messages), Start.until(() -> StartApp.texts(messages).contains("Your comment was featured on the match page.")
                && StartApp.texts(messages).contains("Welcome to the shop: your first order ships free.")));
    }

    /** A notify link opens the notifications on the section it names: "atme" on the messages (system) tab. */
    @Test
    public void notifyLinkOpensTheTabItNames() throws Exception {
        SignIn.demo();
        Activity notify = Start.link("examplenews://atme");
        assertEquals(NotifyActivity.class, notify.getClass());
        assertEquals(NotifyActivity.TYPE_SYSTEM, ((ViewPager) notify.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(StartApp.texts(notify), Start.until(() -> StartApp.texts(notify).contains("Your comment was featured on the match page.")));
    }
}
