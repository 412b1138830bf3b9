/*
 * Holds one team's value for a statistic as text, plus an int per field.
 */
package com.quaderel.news.entity.model.overview;

public class StatisticsItemDataModel {

    public String value;
    public int per;
}
