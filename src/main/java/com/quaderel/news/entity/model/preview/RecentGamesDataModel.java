/*
 * Separate home and away lists of past matches, plus a flag for hiding the handicap.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class RecentGamesDataModel {
	public List<LastGameItemDataModel> home;
	public List<LastGameItemDataModel> away;
	public boolean is_hide_handicap;
}
