/*
 * Section wrapper whose data is a LeagueTableRankingModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewLeagueDataModel {
	public String title;
	public String template;
	public LeagueTableRankingModel data;
}
