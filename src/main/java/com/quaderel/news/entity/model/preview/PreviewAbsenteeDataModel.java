/*
 * Section wrapper: title and template strings with an AbsenteeModel payload.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewAbsenteeDataModel {
	public String title;
	public String template;
	public AbsenteeModel data;
}
