/*
 * Opens the column, account, article, more-columns and outside-post screens under Robolectric with
 * ids the test server answers, waits through StartApp.settle and checks the texts on screen. Some
 * tests follow a tap into the next screen through the intent that the shadow recorded. The post
 * helper first writes comments to outside post 8802 over HTTP, and the last two tests then open
 * that post to see how quoted comments and comment order appear.
 */
package com.quaderel.news.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.quaderel.news.ColumnActivity;
import com.quaderel.news.ExternalInfoActivity;
import com.quaderel.news.FeedNewsMoreActivity;
import com.quaderel.news.R;
import com.quaderel.news.SubscriptionDetailActivity;
import com.quaderel.news.SubscriptionInfoActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import testsupport.TestServer;

/** A column's news, a column account's page, an account's article with the more columns, and an outside source's post. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

    /** The stand-in is pointed at before the app first loads its hosts. */
    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    @Test
    public void columnShowsItsNews() throws Exception {
        // Called again in each test as well as in the class setup; only its side effect is used.
        TestServer.base();
        // Column ids travel in the NEWS_ID_KEY extra, and each column must show its own title but
        // not the other's, so a screen that ignored the id would fail one of the two.
        Activity column = Robolectric.buildActivity(ColumnActivity.class,
                new Intent().putExtra("NEWS_ID_KEY", "701")).setup().get();
        StartApp.settle(1500);
        assertTrue(StartApp.texts(column), StartApp.texts(column).contains("Late winner settles the derby"));
        assertTrue(StartApp.texts(column), !StartApp.texts(column).contains("Keeper signs a new three-year deal"));
        // Another column lists its own news.
        Activity other = Robolectric.buildActivity(ColumnActivity.class,
                new Intent().putExtra("NEWS_ID_KEY", "702")).setup().get();
        StartApp.settle(1500);
        assertTrue(StartApp.texts(other), StartApp.texts(other).contains("Keeper signs a new three-year deal"));
        assertTrue(StartApp.texts(other), !StartApp.texts(other).contains("Late winner settles the derby"));
    }

    @Test
    public void subscriptionInfoShowsTheAccountAndItsArticles() throws Exception {
        TestServer.base();
        Activity info = Robolectric.buildActivity(SubscriptionInfoActivity.class,
                SubscriptionInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "701")).setup().get();
        StartApp.settle(1500);
        String texts = StartApp.texts(info);
        assertTrue(texts, texts.contains("The Tactics Board"));
        assertTrue(texts, texts.contains("How Northbridge pressed Riverside out of the derby"));
        // A tapped article opens its page.
        View row = StartApp.find(info.getWindow().getDecorView(), "How Northbridge pressed Riverside out of the derby");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // As in the search list, the row that owns the click listener is found by climbing from
        // the title's view.
        row.performClick();
        // Only the started component's class is checked, not the extras it carries.
        assertEquals(SubscriptionDetailActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsItsAccountAndOpensTheMoreColumns() throws Exception {
        Activity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                SubscriptionDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        StartApp.settle(1500);
        assertTrue(StartApp.texts(detail), StartApp.texts(detail).contains("Match report"));
        // The intent queued by tapping feed_name_dec is used to build the more-columns screen, so
        // the two screens are tested as a chain.
        detail.findViewById(R.id.feed_name_dec).performClick();
        Activity more = Robolectric.buildActivity(FeedNewsMoreActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        StartApp.settle(1500);
        String texts = StartApp.texts(more);
        assertTrue(texts, texts.contains("Transfers"));
        assertTrue(texts, texts.contains("The Tactics Board"));
    }

    @Test
    public void externalPostShowsItsAuthorAndText() throws Exception {
        Activity post = Robolectric.buildActivity(ExternalInfoActivity.class,
                ExternalInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "twitter", "8801")).setup().get();
        StartApp.settle(1500);
        // The list's rows on screen: the post's head, then its comments.
        String texts = StartApp.texts(post);
        assertTrue(texts, texts.contains("Northbridge FC"));
        assertTrue(texts, texts.contains("Full house at Harbour Park tonight. Thank you for the noise!"));
    }

    /** A reply's quoted comment shows its link as text, as the comment's own row does. */
    @Test
    public void quotedCommentShowsItsLinkAsText() throws Exception {
        // The first comment holds an HTML link, and its id, read from the JSON answer, becomes the
        // quote id of the reply, so the linked comment is shown as the reply's quote.
        String linked = post("Watch it again: <a href=\"https://example.com/goal\">the goal</a>", "");
        post("Brilliant", new JsonParser().parse(linked).getAsJsonObject().get("id").getAsString());
        Activity post = Robolectric.buildActivity(ExternalInfoActivity.class,
                ExternalInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "instagram", "8802")).setup().get();
        StartApp.settle(1500);
        String texts = StartApp.texts(post);
        assertTrue(texts, texts.contains("Brilliant"));
        // No raw anchor tag may appear anywhere in the screen's texts, quote included.
        assertTrue(texts, !texts.contains("<a href"));
    }

    /** The comments keep the order the server lists them in: by default the newest first. */
    @Test
    public void commentsKeepTheServersOrder() throws Exception {
        post("Said first", "");
        // The comments are posted more than a second apart, so the second is plainly the later
        // one.
        Thread.sleep(1100);
        post("Said next", "");
        Activity post = Robolectric.buildActivity(ExternalInfoActivity.class,
                ExternalInfoActivity.getIntent(RuntimeEnvironment.getApplication(), "instagram", "8802")).setup().get();
        StartApp.settle(1500);
        String texts = StartApp.texts(post);
        // Said next must come before Said first in the collected texts, which is the newest-first
        // order.
        assertTrue(texts, texts.contains("Said first") && texts.indexOf("Said next") < texts.indexOf("Said first"));
    }

    /** Posts a comment on the outside post 8802 to the stand-in and returns its answer. */
    private static String post(String content, String quoteId) throws Exception {
        // Each call posts one comment, with content and quote_id form-encoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.base()
                + "/api/afcomment/instagrams/create_comment/8802").openConnection();
        // With output enabled, HttpURLConnection sends the body as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(("content=" + URLEncoder.encode(content, "UTF-8") + "&quote_id=" + quoteId).getBytes("UTF-8"));
        // Reading the input stream completes the request and returns the server's JSON answer as
        // text.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
