/*
 * One team header with its list of FeatureMatchModel matches.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class MatchFeatureDataModel {
    public FeatureTeamModel team;
	public List<FeatureMatchModel> matches;
}
