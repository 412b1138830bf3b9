package com.quaderel.news.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaderel.news.stats.activity.CoachInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.launch.StartApp;

@RunWith(RobolectricTestRunner.class)
public class CoachPageTest extends StatsPages {

    /** The coach link opens the coach page with his name, team and details. */
    @Test
    public void coachLinkShowsCoach() throws Exception {
        Activity page = StatsPages.open("examplenews://coach/9102");
        assertEquals(CoachInfoActivity.class, page.getClass());
        String texts = StartApp.texts(page);
        assertTrue(texts, texts.contains("Marco Bellini"));
        assertTrue(texts, texts.contains("Riverside United") && texts.contains("Italy"));
    }
}
