/*
 * Holds the list of minute-grouped match events for one overview section.
 */
package com.quaderel.news.entity.model.overview;

import java.util.List;

public class OverviewEventDataModel {
    public List<MatchEventModel> events;
}
