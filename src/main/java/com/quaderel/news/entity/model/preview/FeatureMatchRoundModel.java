/*
 * Round data nested in FeatureMatchModel: id, name and gameweek, all strings.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchRoundModel {
	public String id;
	public String name;
	public String gameweek;
}
