/*
 * Section wrapper whose data is a LastGameModel.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewLastGameDataModel {
	public String title;
	public String template;
	public LastGameModel data;
}
