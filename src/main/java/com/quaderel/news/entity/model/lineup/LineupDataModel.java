/*
 * Plain holder pairing a title and template with untyped data.
 */
package com.quaderel.news.entity.model.lineup;

public class LineupDataModel {
    public String title;
    public String template;

    public Object data;
}
