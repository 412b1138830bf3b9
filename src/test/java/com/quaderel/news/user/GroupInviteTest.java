/*
 * Checks the invitation page of a group that has not opened yet. Group 42 is fetched as JSON from
 * the server, parsed with Gson into a CoterieModel and passed to GroupInviteActivity as its
 * entity. Backing the group must raise its count from 30/50 to 31/50, relabel the button and
 * disable it. Sharing must start SocialShareActivity with an invite URL for user demo and group
 * 42.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;
import com.quaderel.news.GroupInviteActivity;
import com.quaderel.news.R;
import com.quaderel.news.SocialShareActivity;
import com.quaderel.news.config.ApiConstants;
import com.quaderel.news.model.gson.CoterieModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestServer;
import app.launch.StartApp;

/** A group not opened yet, on its invitation page (which nothing starts, see README): the user backs it on the stand-in and shares an invite. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteTest {

    @BeforeClass
    public static void startServer() {
        // The returned base is unused. The call is made so the server is up before
        // ApiConstants.BASE_URL is requested.
        TestServer.base();
    }

    @Test
    public void unopenedGroupTakesTheUsersSupport() throws Exception {
        // The demo sign-in supplies the user whose name ends up in the share URL and who backs the
        // group.
        SignIn.demo();
        CoterieModel group;
        // The group is read with a plain URL connection rather than the app's HTTP layer. The
        // model therefore holds the server's JSON exactly as Gson maps it.
        try (Reader in = new InputStreamReader(new URL(ApiConstants.BASE_URL + "/groups/show/42").openStream(), StandardCharsets.UTF_8)) {
            group = new Gson().fromJson(in, CoterieModel.class);
        }
        Intent next = new Intent().putExtra(GroupInviteActivity.EXTRA_ENTITY, group);

        Activity invite = Robolectric.buildActivity(GroupInviteActivity.class, next).setup().get();
        String texts = StartApp.texts(invite);
        assertTrue(texts, texts.contains("Harbour Town away club") && texts.contains("30/50"));
        Button support = invite.findViewById(R.id.invite_btn);
        support.performClick();
        // The count changes only after the server has taken the support, so the test waits for it.
        assertTrue(StartApp.texts(invite), Start.until(() -> StartApp.texts(invite).contains("31/50")));
        assertEquals(invite.getString(R.string.supported), support.getText().toString());
        // Once the group is supported, the button no longer accepts a second tap.
        assertFalse(support.isEnabled());

        invite.findViewById(R.id.share).performClick();
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(SocialShareActivity.class.getName(), share.getComponent().getClassName());
        // The share URL must end with the invite path carrying the signed-in username and the
        // group id.
        assertTrue(share.getStringExtra("url"), share.getStringExtra("url").endsWith("/group/invite?username=demo&id=42"));
    }
}
