package com.quaderel.news.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.R;
import com.quaderel.news.stats.activity.TeamInfoActivity;
import com.quaderel.news.view.wheel.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.launch.StartApp;

@RunWith(RobolectricTestRunner.class)
public class StandingsTabTest extends StatsPages {

    /** The standings tab: the table computed from the results, whose row opens its team, then the schedule and the statistics. */
    @Test
    public void standingsTabShowsTableScheduleAndStatistics() throws Exception {
        Activity main = StatsPages.open(null);
        main.findViewById(R.id.main_tab_standings).performClick();
        StartApp.settle(2500);
        String texts = StartApp.texts(main);
        assertTrue(texts, texts.contains("Premier Cup") && texts.contains("Schedule") && texts.contains("Statistics"));

        // Points: Northbridge 4, Riverside 3, Westgate 2, Eastfield 1.
        String table = rows(main);
        assertTrue(table, table.indexOf("Northbridge FC") > 0 && table.indexOf("Northbridge FC") < table.indexOf("Riverside United")
                && table.indexOf("Riverside United") < table.indexOf("Westgate Rovers")
                && table.indexOf("Westgate Rovers") < table.indexOf("Eastfield Athletic"));
        // A row on screen, under the header row: rank, team, played, won, drawn, lost, goals and points.
        assertTrue(table, table.indexOf("Pts") >= 0 && table.indexOf("Pts") < table.indexOf("Northbridge FC"));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        View line = list.findContainingItemView(StartApp.find(list, "Riverside United")).findViewById(R.id.line);
        StringBuilder row = new StringBuilder();
        StartApp.collectTexts(line, row);
        assertEquals("2\nRiverside United\n2\n1\n0\n1\n4/3\n3\n", row.toString());
        // A tap on the row opens the team's page.
        long t = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        Activity team = StatsPages.follow(main);
        assertEquals(TeamInfoActivity.class, team.getClass());
        assertTrue(StartApp.texts(team), StartApp.texts(team).contains("Riverside United"));

        StartApp.find(main.getWindow().getDecorView(), "Schedule").performClick();
        StartApp.settle(2000);
        // The first round with a match still to play (round 3), not the played round 1.
        table = rows(main);
        assertTrue(table, table.contains("1:0") && table.contains("Westgate Rovers") && !table.contains("2:1"));
        // The rounds row names the round; a tap on it chooses another round, which loads.
        assertTrue(table, table.contains("Round 3"));
        StartApp.find(main.getWindow().getDecorView(), "Round 3").performClick();
        StartApp.settle(1000);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((WheelView) chooser.findViewById(R.id.wheel)).setCurrentItem(1);
        chooser.findViewById(R.id.confirm).performClick();
        StartApp.settle(2000);
        table = rows(main);
        assertTrue(table, table.contains("Round 2") && table.contains("3:1") && !table.contains("1:0"));

        StartApp.find(main.getWindow().getDecorView(), "Statistics").performClick();
        StartApp.settle(2000);
        // The first statistic, goals: 3 each, the lower id first.
        table = rows(main);
        assertTrue(table, table.contains("Jack Fenwick") && table.indexOf("Jack Fenwick") < table.indexOf("Dani Ruiz"));
    }

    /** The standings tab's second competition: its own table, from its own results. */
    @Test
    public void standingsSwitchToTheSecondCompetition() throws Exception {
        Activity main = StatsPages.open(null);
        main.findViewById(R.id.main_tab_standings).performClick();
        StartApp.settle(2500);
        StartApp.find(main.findViewById(R.id.base_standings_indicator), "Coastal League").performClick();
        StartApp.settle(2500);
        StartApp.texts(main);
        ViewPager pages = main.findViewById(R.id.base_standings_container);
        assertTrue(String.valueOf(pages.getCurrentItem()), pages.getCurrentItem() == 1);
        // Points: Harbour Town 6, Bayview City 3, Cliffside Wanderers 1, Southport Albion 1 (on goal difference).
        StringBuilder table = new StringBuilder();
        StartApp.collectTexts(pages.getChildAt(1), table);
        String t = table.toString();
        assertTrue(t, t.indexOf("Harbour Town") >= 0 && t.indexOf("Harbour Town") < t.indexOf("Bayview City")
                && t.indexOf("Bayview City") < t.indexOf("Cliffside Wanderers")
                && t.indexOf("Cliffside Wanderers") < t.indexOf("Southport Albion") && !t.contains("Northbridge FC"));
    }

    /** Every row of the list, bound as the list binds it. */
    private static String rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StartApp.collectTexts(holder.itemView, rows);
        }
        return rows.toString();
    }
}
