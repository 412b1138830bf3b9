/*
 * A team's rank string with its type and a nested competition.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchTeamRankModel {
	public String type;
	public String rank;
	public FeatureMatchCompetitionModel competition;
}
