/*
 * Holds a fight report entry's id, title, litpic and comments_total strings.
 */
package com.quaderel.news.entity.model.overview;

public class FightReportModel {
    public String comments_total;
    public String id;
    public String litpic;
    public String title;
}
