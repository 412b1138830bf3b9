/*
 * Section wrapper whose data is a LeagueGroupRankingModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewLeagueGroupDataModel {
	public String title;
	public String template;
	public LeagueGroupRankingModel data;
}
