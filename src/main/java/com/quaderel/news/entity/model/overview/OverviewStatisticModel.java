/*
 * Overview section whose data is an OverviewStatisticDataModel, alongside title and template.
 */
package com.quaderel.news.entity.model.overview;

public class OverviewStatisticModel {
    public String title;
    public String template;
    public OverviewStatisticDataModel data;
}
