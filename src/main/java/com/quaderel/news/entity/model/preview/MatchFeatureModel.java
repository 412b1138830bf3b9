/*
 * Section payload with title and template, plus one entry per team with that team's matches.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class MatchFeatureModel {
	public String title;
	public String template;
	public List<MatchFeatureDataModel> data;
}
