/*
 * Pairs the name and title strings with record lists for team_A and team_B.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

/**
 * 近期对赛表model
 */
public class RecentRecordModel {
    public String name;//赛事名称
    public String title;//赛事名称
   public List<RecentRecordTeamModel> team_A;
   public List<RecentRecordTeamModel> team_B;
}
