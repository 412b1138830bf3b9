/*
 * Starts the app through StartApp and checks what the main screen shows. One test follows the
 * launcher to MainActivity and looks for the channel bar, first headline and bottom tab texts at
 * 1080 by 1920 px. Another opens a home link on a first start and checks that the match tab is
 * selected and filled. The last recreates MainActivity and counts the visible fragments tagged for
 * the current tab.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaderel.news.MainActivity;
import com.quaderel.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.config3.AppState;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesMainScreenWithTheStandInsHeadlines() throws Exception {
        Activity activity = StartApp.launch(new Intent(Intent.ACTION_MAIN), 3000);
        assertEquals(MainActivity.class, activity.getClass());
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 layout gives the views their sizes, so list rows exist before the
        // texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(root, texts);
        // The channel bar from the configuration, its first page of news and the bottom tabs.
        assertTrue(texts.toString(), texts.toString().contains("Headlines"));
        assertTrue(texts.toString(), texts.toString().contains("Late winner settles the derby"));
        assertTrue(texts.toString(), texts.toString().contains("Standings"));
    }

    @Test
    public void homeLinkOpensTheSectionItNamesOnAFirstStart() throws Exception {
        // A first start holds no tab lists yet (a new process; the tests share one).
        AppState.matchTabs = new ArrayList<>();
        AppState.rankings = new ArrayList<>();
        Activity activity = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://main/match")), 3000);
        assertEquals(MainActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.main_tab_matches).isSelected());
        assertTrue(!activity.findViewById(R.id.main_tab_news).isSelected());
        // The built-in match tab, its day's matches loaded from the server stand-in.
        String texts = StartApp.texts(activity);
        assertTrue(texts, texts.contains("Important") && texts.contains("Northbridge FC"));
    }

    @Test
    public void aRecreatedMainScreenShowsOneFragmentOfItsTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Settling first lets the initial fragments attach, so recreate has fragments to restore.
        StartApp.settle(1000);
        main.recreate();
        StartApp.settle(1000);
        int shown = 0;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            // Fragments carry the tag "tab" plus the tab index. The count must be exactly 1,
            // because a restored fragment and a newly added one with the same tag would both be
            // counted.
            if (("tab" + AppState.tabIndex).equals(f.getTag()) && !f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }
}
