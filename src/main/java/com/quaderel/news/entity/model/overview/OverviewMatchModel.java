/*
 * Overview section whose data is a LeagueGroupRankingModel, alongside title and template strings.
 */
package com.quaderel.news.entity.model.overview;

import com.quaderel.news.entity.model.preview.LeagueGroupRankingModel;

public class OverviewMatchModel {
    public String title;
    public String template;
    public LeagueGroupRankingModel data;
}
