/*
 * Total, home and away standings rows for one side of LeagueTableModel.
 */
package com.quaderel.news.entity.model.preview;

public class LeagueTableTeamModel {
	public LeagueTableTeamDataModel total;
	public LeagueTableTeamDataModel home;
	public LeagueTableTeamDataModel away;
}
