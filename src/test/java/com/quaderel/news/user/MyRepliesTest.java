/*
 * Signs in, writes a comment under article 1004, then opens the myreply link. The replies list
 * must hold both an earlier reply and the new comment. The comment goes through the article page's
 * edit button, the comment screen that button starts, and that screen's create call. The list is
 * opened only after the comment screen finishes.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.common.activity.MyReplyActivity;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import testsupport.TestServer;

/**
 * The signed-in user's replies from the app's own link, from the user's timeline on the stand-in:
 * the seeded one and a comment the user has just written under an article.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRepliesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void myReplyLinkListsTheUsersReplies() throws Exception {
        SignIn.demo();
        // The intent carries the article id and an address built from TestServer.base(), the same
        // base the class-level call returns.
        Intent open = NewsDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "1004", TestServer.base() + "/api/article/1004");
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // A fixed settle gives the article page time before its comment button is tapped.
        StartApp.settle(1000);
        article.findViewById(R.id.news_detail_edit_comment).performClick();
        Intent toWrite = shadowOf(article).getNextStartedActivity();
        assertEquals(CreateCommentActivity.class.getName(), toWrite.getComponent().getClassName());
        CreateCommentActivity write = Robolectric.buildActivity(CreateCommentActivity.class, toWrite).setup().get();
        ((EditText) write.findViewById(R.id.comment_content)).setText("Signed and sealed by demo");
        // create() is called directly rather than through a button on the screen.
        write.create();
        // The list is opened only after this wait, so the new comment is expected to be saved by
        // then.
        assertTrue(Start.until(write::isFinishing));

        Activity replies = Start.link("examplenews://myreply");
        assertEquals(MyReplyActivity.class, replies.getClass());
        assertTrue(StartApp.texts(replies), Start.until(() -> StartApp.texts(replies).contains("That header will be replayed for years.")
                && StartApp.texts(replies).contains("Signed and sealed by demo")));
    }
}
