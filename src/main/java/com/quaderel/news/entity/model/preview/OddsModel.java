/*
 * A titled list of OddsDataModel entries from the match_odds package.
 */
package com.quaderel.news.entity.model.preview;

import com.quaderel.news.model.match_odds.OddsDataModel;

import java.util.List;

public class OddsModel {
	public String title;
	public List<OddsDataModel> odds;
}
