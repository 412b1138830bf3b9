/*
 * Home, draw and away values with a timestamp, all kept as strings.
 */
package com.quaderel.news.entity.model.preview;

public class OddsNowModel {
	public String homeWin;
	public String draw;
	public String awayWin;
	public String timestamp;
}
