/*
 * One record row holding date, score, both teams' logo, name and link, competition and color, all
 * as strings.
 */
package com.quaderel.news.entity.model.preview;

public class RecentRecordTeamModel {
  /**
   * String constants for the two sides and the three outcomes.
   */
  public static final String TEAM_HOME = "home";
  public static final String TEAM_AWAY = "away";
  public static final String DRAW = "draw";
  public static final String WIN = "win";
  public static final String LOSE = "lose";
  public String date;
  public String year;
  public String main_team;
  public String score;
  public String team_A_logo;
  public String team_A_name;
  public String team_A_href;
  public String team_B_logo;
  public String team_B_name;
  public String team_B_href;
  public String competition;
  public String color;
  public String match_href;

}
