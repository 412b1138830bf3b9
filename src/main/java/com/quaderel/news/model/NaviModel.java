/*
 * Plain holder of public fields, with no constructor, parcelling or methods of its own.
 */
package com.quaderel.news.model;

public class NaviModel {
    public boolean isSelect;
    public int tabId;
    public boolean recommend;
    public String type;
    public int league_id;
    public String api;
    public String text;
    public int badge;
}
