/*
 * Home and away standings, each split into total, home and away rows.
 */
package com.quaderel.news.entity.model.preview;

public class LeagueTableModel {
	public LeagueTableTeamModel home;
	public LeagueTableTeamModel away;
}
