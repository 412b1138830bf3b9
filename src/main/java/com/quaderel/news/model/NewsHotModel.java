/*
 * Holds a total count plus a list of article entries; total is stored on its own and is not
 * derived from the list size.
 */
package com.quaderel.news.model;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class NewsHotModel {
    public int total;
    public List<NewsGsonModel> articles;
}
