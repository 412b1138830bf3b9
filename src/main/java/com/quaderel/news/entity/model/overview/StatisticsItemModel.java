/*
 * Holds one statistic row: type, en_type and the values for team_A and team_B.
 */
package com.quaderel.news.entity.model.overview;

public class StatisticsItemModel {
    public String type;
    public String en_type;
    public StatisticsItemDataModel team_A;
    public StatisticsItemDataModel team_B;
}
