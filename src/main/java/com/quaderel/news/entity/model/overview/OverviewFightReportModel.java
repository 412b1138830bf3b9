/*
 * Overview section whose data is a single FightReportModel, alongside title and template.
 */
package com.quaderel.news.entity.model.overview;

public class OverviewFightReportModel {
    public String title;
    public String template;
    public FightReportModel data;
}
