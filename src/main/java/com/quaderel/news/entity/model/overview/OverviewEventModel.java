/*
 * Overview section whose data is an OverviewEventDataModel, alongside title and template.
 */
package com.quaderel.news.entity.model.overview;

public class OverviewEventModel {
    public String title;
    public String template;
    public OverviewEventDataModel data;
}
