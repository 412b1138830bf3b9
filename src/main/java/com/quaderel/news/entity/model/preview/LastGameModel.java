/*
 * Section payload: a home/draw/away statistic, a match list and a flag for hiding the handicap.
 */
package com.quaderel.news.entity.model.preview;

import java.util.List;

public class LastGameModel {
	public PreviewLastGameStatisticModel statistic;
	public List<LastGameItemDataModel> matches;
	public boolean is_hide_handicap;
}
