/*
 * One side of a FeatureMatchModel. Score fields and market value stay strings, and rank nests a
 * FeatureMatchTeamRankModel with its own competition.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchTeamModel {
	public String id;
	public String sw_team_id;
	public String name;
	public String short_name;
	public String score;
	public String logo;
	public String type;
	public String hts;
	public String ets;
	public String ps;
	public String ags;
	public String fs;
	public String formation_logo_id;
	public String market_value;
	public FeatureMatchTeamRankModel rank;
}
