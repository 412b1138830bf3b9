package com.quaderel.news.feed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.quaderel.news.LoginInfoActivity;
import com.quaderel.news.R;
import com.quaderel.news.SubscriptionAddActivity;
import com.quaderel.news.SubscriptionFavSettingActivity;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

/** The feed tab of the main screen: its team's feed, and choosing the teams from the tab. */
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
        // The album shows three of its five pictures and counts them all.
        assertTrue(texts.toString(), texts.indexOf("5 photos") >= 0);
    }

    // Teams that no other test follows or unfollows on the stand-in.
    @Test
    public void teamsChosenFromTheFeedTabShowTheirFeedThere() throws Exception {
        String texts = StartApp.texts(chooseFromTheFeedTab("Riverside United", "Riverside United", "Harbour Town"));
        // The tab shows the favourite team's feed, with no restart.
        assertFalse(texts, texts.contains("Choose your team"));
        assertTrue(texts, texts.contains("Riverside look for a reaction"));
    }

    @Test
    public void aTeamFollowedFromTheFeedTabWithNoFavouriteShowsTheFeedThere() throws Exception {
        Activity main = chooseFromTheFeedTab(null, "Bayview City");
        assertFalse(StartApp.texts(main), StartApp.texts(main).contains("Choose your team"));
        // No favourite team: the followed feed is under "All".
        ((View) StartApp.find(main.getWindow().getDecorView(), "All").getParent()).performClick();
        StartApp.settle(500);
        String texts = StartApp.texts(main);
        assertTrue(texts, texts.contains("Bayview City open their new stand"));
    }

    /** Signs in, follows the teams from the feed tab's prompt, picks the favourite ("None" for null); answers the main screen. */
    private static Activity chooseFromTheFeedTab(String favourite, String... teams) throws Exception {
        TestServer.base();
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN), 1000);
        Activity form = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.nick_name)).setText("demo");
        ((EditText) form.findViewById(R.id.password)).setText("demo1234");
        form.findViewById(R.id.loginBtn).performClick();
        for (int i = 0; i < 50 && !AppUtils.isLoggedIn(form); i++) {
            StartApp.settle(100);
        }
        main.findViewById(R.id.main_tab_feed).performClick();
        StartApp.settle(500);
        StartApp.find(main.getWindow().getDecorView(), "Choose your team").performClick();
        Activity add = Robolectric.buildActivity(SubscriptionAddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        StartApp.settle(1500);
        for (String team : teams) {
            SubscriptionTest.tap(add, team);
        }
        add.findViewById(R.id.title_right_button).performClick();
        StartApp.settle(1000);
        Intent next = shadowOf(add).getNextStartedActivity();
        Activity fav = Robolectric.buildActivity(SubscriptionFavSettingActivity.class, next).setup().get();
        StartApp.settle(1000);
        if (favourite != null) {
            SubscriptionTest.tap(fav, favourite);
        } else {
            GridView grid = fav.findViewById(R.id.gridview);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        }
        fav.findViewById(R.id.title_right_button).performClick();
        StartApp.settle(1000);
        shadowOf(add).receiveResult(next, shadowOf(fav).getResultCode(), null);
        StartApp.settle(1500);
        return main;
    }
}
