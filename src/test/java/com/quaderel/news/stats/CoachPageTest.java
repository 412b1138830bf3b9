package com.quaderel.news.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaderel.news.R;
import com.quaderel.news.stats.activity.CoachInfoActivity;
import com.quaderel.news.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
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
        // The header starts 6 dp below the title bar laid over it.
        int title = page.findViewById(R.id.titlebar_layout).getHeight();
        assertTrue(title > 0);
        assertEquals(title + AppUtils.dip2px(page, 6), page.findViewById(R.id.playinfo).getPaddingTop());
    }

    /** Opened without a coach link, the page says so and closes. */
    @Test
    public void coachPageWithoutLinkSaysSoAndCloses() {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), CoachInfoActivity.class);
        Activity page = Robolectric.buildActivity(CoachInfoActivity.class, none).setup().get();
        assertTrue(page.isFinishing());
        assertEquals("Coach not found", ShadowToast.getTextOfLatestToast());
    }
}
