/*
 * Holds the list of OddsModel groups for the odds section.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class PreviewOddsDataModel {
	public List<OddsModel> odds;
}
