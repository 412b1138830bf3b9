/*
 * Overview section whose data holds home and away player lists, with title and template.
 */
package com.quaderel.news.entity.model.overview;

public class OverviewHighPlayerModel {
    public String title;
    public String template;
    public OverviewHighPlayerDataModel data;
}
