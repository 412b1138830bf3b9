package com.quaderel.news.stats;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.quaderel.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;

@RunWith(RobolectricTestRunner.class)
public class StandingsTabTest extends StatsPages {

    /** The standings tab: the competition's page with its sub tabs, and the table computed from the results. */
    @Test
    public void standingsTabShowsCompetitionTable() throws Exception {
        Activity main = StatsPages.open(null);
        main.findViewById(R.id.main_tab_standings).performClick();
        StartApp.settle(2500);
        String texts = StatsPages.texts(main);
        assertTrue(texts, texts.contains("Premier Cup") && texts.contains("Schedule") && texts.contains("Statistics"));

        // Every row of the table, bound as the list binds it.
        RecyclerView list = main.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StartApp.collectTexts(holder.itemView, rows);
        }
        // Points: Northbridge 4, Riverside 3, Westgate 2, Eastfield 1.
        String table = rows.toString();
        assertTrue(table, table.indexOf("Northbridge FC") > 0 && table.indexOf("Northbridge FC") < table.indexOf("Riverside United")
                && table.indexOf("Riverside United") < table.indexOf("Westgate Rovers")
                && table.indexOf("Westgate Rovers") < table.indexOf("Eastfield Athletic"));
    }
}
