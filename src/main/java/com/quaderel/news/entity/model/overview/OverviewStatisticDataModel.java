/*
 * Holds the list of statistic rows shown in an overview statistics section.
 */
package com.quaderel.news.entity.model.overview;

import java.util.List;

public class OverviewStatisticDataModel {
    public List<OverviewStatisticItemModel> statistics;
}
