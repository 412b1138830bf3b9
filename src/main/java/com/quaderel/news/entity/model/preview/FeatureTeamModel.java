/*
 * Team header paired with the match list in MatchFeatureDataModel; every field is a string.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureTeamModel {
	public String id;
	public String name;
	public String short_name;
	public String logo;
	public String type;
	public String market_value;
}
