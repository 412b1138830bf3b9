package com.quaderel.news.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quaderel.news.PlayerInfoActivity;
import com.quaderel.news.R;
import com.quaderel.news.stats.activity.TeamInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.launch.StartApp;


@RunWith(RobolectricTestRunner.class)
public class TeamPageTest extends StatsPages {

    /** The team link opens the team page with its tabs and details; following it reaches the server; a squad player opens his page. */
    @Test
    public void teamLinkShowsTeamTabsAndFollows() throws Exception {
        Activity page = StatsPages.open("examplenews://team/101");
        assertEquals(TeamInfoActivity.class, page.getClass());
        String texts = StartApp.texts(page);
        assertTrue(texts, texts.contains("Northbridge FC"));
        assertTrue(texts, texts.contains("Squad") && texts.contains("Matches") && texts.contains("Transfers"));
        // The info tab: the team's details and its coach.
        assertTrue(texts, texts.contains("Founded: 1889") && texts.contains("Alan Whitcombe"));
        // Rows of the squad and matches tabs: the goalkeepers' group and the first round's match.
        assertTrue(texts, texts.contains("Goalkeeper") && texts.contains("Premier Cup Round 1"));

        // The first follow explains itself in a dialog, whose button follows.
        page.findViewById(R.id.follow_btn).performClick();
        StartApp.settle(500);
        StartApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.ok)).performClick();
        StartApp.settle(1500);
        assertTrue(StatsPages.get("/feed/team/followed/101").contains("\"followed\":true"));

        texts = StartApp.texts(page);
        View row = StartApp.find(page.getWindow().getDecorView(), "Tom Ashby");
        assertTrue(texts, row != null);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity player = StatsPages.follow(page);
        assertEquals(PlayerInfoActivity.class, player.getClass());
        assertTrue(StartApp.texts(player), StartApp.texts(player).contains("Tom Ashby"));
    }
}
