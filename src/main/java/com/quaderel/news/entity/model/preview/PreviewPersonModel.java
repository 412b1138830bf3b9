/*
 * Person data nested in AbsenteeDataModel: logo, id and name.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewPersonModel {
	public String logo;
	public String id;
	public String name;
}
