package com.quaderel.news.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaderel.news.PlayerInfoActivity;
import com.quaderel.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;

@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest extends StatsPages {

    /** The player link opens the player page: header and info; following him reaches the server. */
    @Test
    public void playerLinkShowsInfoAndFollows() throws Exception {
        Activity page = StatsPages.open("examplenews://player/5204");
        assertEquals(PlayerInfoActivity.class, page.getClass());
        String texts = StartApp.texts(page);
        assertTrue(texts, texts.contains("Dani Ruiz") && texts.contains("Riverside United"));
        // His transfer from Eastfield, in the info tab.
        assertTrue(texts, texts.contains("Eastfield Athletic→Riverside United"));
        // A row of the match-data tab: his season in his team's competition.
        assertTrue(texts, texts.contains("2026/2027 Premier Cup"));

        page.findViewById(R.id.follow_btn).performClick();
        StartApp.settle(1500);
        assertTrue(StatsPages.get("/feed/player/followed/5204").contains("\"followed\":true"));
    }
}
