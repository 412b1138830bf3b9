/*
 * League table section: a url string and the home and away standings.
 */
package com.quaderel.news.entity.model.preview;

public class LeagueTableRankingModel {
	public String url;
	public LeagueTableModel rankings;
}
