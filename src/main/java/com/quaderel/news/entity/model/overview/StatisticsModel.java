/*
 * Holds the list of statistic rows, each comparing team_A and team_B.
 */
package com.quaderel.news.entity.model.overview;

import java.util.List;

public class StatisticsModel {

    public List<StatisticsItemModel> list;
}
