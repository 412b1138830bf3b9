package com.quaderel.news.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.R;
import com.quaderel.news.util.AppSharePreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** The feed tab of the main screen, for a user whose favourite team is set: its team's feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {

    /** The stand-in is pointed at before the app first loads its hosts. */
    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    @Test
    public void feedTabShowsTheFavouriteTeamsFeed() throws Exception {
        TestServer.base();
        MajorTeamGsonModel team = new MajorTeamGsonModel(101);
        team.id = team.team_id = 101;
        AppSharePreferences.saveMajorTeam(org.robolectric.RuntimeEnvironment.getApplication(), team);
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN), 1000);
        main.findViewById(R.id.main_tab_feed).performClick();
        StartApp.settle(1500);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(main.getWindow().getDecorView(), texts);
        // The favourite team's page: its album first (the newest), then its news.
        assertTrue(texts.toString(), texts.indexOf("Derby day in pictures") >= 0
                && texts.indexOf("Derby day in pictures") < texts.indexOf("Northbridge: the derby winner speaks"));
    }
}
