/*
 * Section wrapper whose data is a PreviewOddsDataModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewOddsModel {
	public String title;
	public String template;
	public PreviewOddsDataModel data;
}
