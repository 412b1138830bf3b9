package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaderel.news.common.activity.MyReplyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** The signed-in user's replies from the app's own link, from the user's timeline on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyRepliesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void myReplyLinkListsTheUsersReplies() throws Exception {
        SignIn.demo();
        Activity replies = Start.link("examplenews://myreply");
        assertEquals(MyReplyActivity.class, replies.getClass());
        assertTrue(FeedbackTest.texts(replies), Start.until(() -> FeedbackTest.texts(replies).contains("That header will be replayed for years.")));
    }
}
