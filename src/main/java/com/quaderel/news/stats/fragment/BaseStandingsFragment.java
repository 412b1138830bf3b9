package com.quaderel.news.stats.fragment;

/**
 * What the stats pages share with their host: when the stats tab was shown, and the event that
 * asks it to select a page.
 */
public class BaseStandingsFragment {
    /** When the stats tab was shown (ms), 0 when unknown; a page counts its time from it. */
    public static long sMainStatsStartTimestamp;

    /** Posted when a ranking tag is tapped: the index of the page to select. */
    public static class StandingsSelectEvent {
        public final int index;

        public StandingsSelectEvent(int index) {
            this.index = index;
        }
    }
}
