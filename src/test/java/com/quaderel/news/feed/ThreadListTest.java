package com.quaderel.news.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaderel.news.ThreadListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.launch.StartApp;
import testsupport.TestServer;

/** A group's thread list: the group's threads, kept in the app's database and read back from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostedQueryHandler.class)
public class ThreadListTest {

    /** The stand-in is pointed at before the app first loads its hosts. */
    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    @Test
    public void groupShowsItsThreadsNewestFirst() throws Exception {
        TestServer.base();
        Activity threads = Robolectric.buildActivity(ThreadListActivity.class,
                new Intent().putExtra(ThreadListActivity.EXTRA_THREAD_LIST_ID, "41")).setup().get();
        StartApp.settle(2000);
        String texts = StartApp.texts(threads);
        assertTrue(texts, texts.contains("Northbridge supporters"));
        assertTrue(texts, texts.indexOf("Away tickets for the cup tie") >= 0
                && texts.indexOf("Away tickets for the cup tie") < texts.indexOf("Derby day meeting point"));
    }
}
