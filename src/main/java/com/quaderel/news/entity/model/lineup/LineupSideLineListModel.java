/*
 * Holds one LineupSideLineModel for the home side and one for the away side.
 */
package com.quaderel.news.entity.model.lineup;

public class LineupSideLineListModel {
    public LineupSideLineModel mHome;
    public LineupSideLineModel mAway;
}
