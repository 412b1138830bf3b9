/*
 * Generic section with a title and a template. Its data is an untyped Object, whose shapes the
 * typed Preview section classes spell out.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewDataModel {
	public String title;
	public String template;
	public Object data;
}
