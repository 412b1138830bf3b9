/*
 * The two teams plus an ordered list of generic PreviewDataModel sections.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class PreviewModel {
	public TeamModel team;
	public List<PreviewDataModel> data;
}
