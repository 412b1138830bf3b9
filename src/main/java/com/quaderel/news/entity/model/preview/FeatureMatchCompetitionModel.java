/*
 * Competition data nested in FeatureMatchModel and FeatureMatchTeamRankModel: id, names, color and
 * logo.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchCompetitionModel {
	public String id;
	public String name;
	public String short_name;
	public String color;
	public String logo;
}
