/*
 * Section wrapper whose data is a RecentGamesDataModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewRecentGameDataModel {
	public String title;
	public String template;
	public RecentGamesDataModel data;
}
