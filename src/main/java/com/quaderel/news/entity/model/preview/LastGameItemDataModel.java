/*
 * One past-match row, used in the lists of both LastGameModel and RecentGamesDataModel. Scores,
 * result and odds stay strings, while both sides are TeamInfoModel objects.
 */
package com.quaderel.news.entity.model.preview;

public class LastGameItemDataModel {
	public String id;
	public String main_team;
	public String home_score;
	public String away_score;
	public String result;
	public TeamInfoModel home_team;
	public TeamInfoModel away_team;
	public String competition;
	public String status;
	public String round;
	public String season;
	public String color;
	public String start_time;
	public String asia_odds;
}
