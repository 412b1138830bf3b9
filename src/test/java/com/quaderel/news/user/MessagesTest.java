/*
 * Checks three ways of reaching the signed-in user's messages, each starting from SignIn.demo. The
 * profile's messages row leads to the message-notify screen, and the messages screen is built
 * directly without any intent. Two notify links land on NotifyActivity with the view pager already
 * on the tab the link names. Every check waits for known message texts to appear among the
 * screen's texts.
 */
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
import com.quaderel.news.UserInfoMsgNotifyActvity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestServer;
import app.launch.StartApp;

/** The signed-in user's messages: the profile's messages row and the notify links. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests. The returned base address is discarded.
        TestServer.base();
    }

    /** The profile's messages row opens the user's messages. */
    @Test
    public void profileMessagesRowShowsTheMessages() throws Exception {
        SignIn.demo();
        Activity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.message_notifylayout).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserInfoMsgNotifyActvity.class.getName(), next.getComponent().getClassName());

        Activity messages = Robolectric.buildActivity(UserInfoMsgNotifyActvity.class, next).setup().get();
        // The message argument is evaluated before Start.until runs. On failure it therefore shows
        // the screen's texts from before the wait, not after it.
        assertTrue(StartApp.texts(messages), Start.until(() -> StartApp.texts(messages).contains("Your comment was featured on the match page.")));
    }

    /** The messages screen, which nothing starts (see README), shows its community and shop lists when opened. */
    @Test
    public void messagesScreenShowsBothLists() throws Exception {
        SignIn.demo();
        Activity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Both texts must be present in the same check: the community message and the shop welcome
        // sit in separate lists.
        assertTrue(StartApp.texts(messages), Start.until(() -> StartApp.texts(messages).contains("Your comment was featured on the match page.")
                && StartApp.texts(messages).contains("Welcome to the shop: your first order ships free.")));
    }

    /** A notify link opens the notifications on the section it names: "atme" on the messages (system) tab, "replyme" on the replies. */
    @Test
    public void notifyLinkOpensTheTabItNames() throws Exception {
        SignIn.demo();
        Activity notify = Start.link("examplenews://atme");
        assertEquals(NotifyActivity.class, notify.getClass());
        // The pager index is compared with NotifyActivity's type constants, so the page order must
        // match those constants.
        assertEquals(NotifyActivity.TYPE_SYSTEM, ((ViewPager) notify.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(StartApp.texts(notify), Start.until(() -> StartApp.texts(notify).contains("Your comment was featured on the match page.")));

        // A second link opened in the same test; the earlier sign-in still holds, so the replies
        // check needs no new one.
        Activity replies = Start.link("examplenews://replyme");
        assertEquals(NotifyActivity.TYPE_REPLY, ((ViewPager) replies.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(StartApp.texts(replies), Start.until(() -> StartApp.texts(replies).contains("Agreed, that header was unstoppable.")));
    }
}
