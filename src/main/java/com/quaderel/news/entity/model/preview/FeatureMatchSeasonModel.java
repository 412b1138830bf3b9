/*
 * Season data nested in FeatureMatchModel, with every field kept as a string.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchSeasonModel {
	public String id;
	public String name;
	public String season_id;
	public String season;
	public String current_season;
}
