/*
 * One match in the list held by MatchFeatureDataModel. Every scalar field stays a String, even
 * timestamp, minute and attendance. Round, season, competition, venue and both teams are nested
 * models.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchModel {
	public String timestamp;
	public String id;
	public String date_utc;
	public String time_utc;
	public FeatureMatchRoundModel round;
	public FeatureMatchSeasonModel season;
	public FeatureMatchCompetitionModel competition;
	public FeatureMatchVenueModel venue;
	public String temperature;
	public String weather;
	public String attendance;
	public String period;
	public String minute;
	public String minute_extra;
	public String status;
	public String start_play;
	public String end_play;
	public String winner;
	public String suretime;
	public String tips_num;
	public FeatureMatchTeamModel team_A;
	public FeatureMatchTeamModel team_B;
	public String group;
}
