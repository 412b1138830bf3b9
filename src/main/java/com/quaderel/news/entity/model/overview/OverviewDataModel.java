/*
 * Holds one overview section's title, template and an untyped data payload.
 */
package com.quaderel.news.entity.model.overview;

public class OverviewDataModel {
    public String title;
    public String template;
    public Object data;
}
