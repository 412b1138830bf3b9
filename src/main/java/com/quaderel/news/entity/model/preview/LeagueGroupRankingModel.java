/*
 * Group ranking section: a url string and its list of ranking rows.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class LeagueGroupRankingModel {
	public String url;
	public List<LeagueGroupItemModel> rankings;
}
