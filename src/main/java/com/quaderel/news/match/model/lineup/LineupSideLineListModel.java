/*
 * Groups the home side's and away side's sideline entries in one holder.
 */
package com.quaderel.news.match.model.lineup;

public class LineupSideLineListModel {
    public LineupSideLineModel mHome;
    public LineupSideLineModel mAway;
}
