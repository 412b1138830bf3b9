package com.quaderel.news.model;

import com.quaderel.news.model.gson.NewsGsonModel;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsFeedModel {
    public NewsFeedDataModel data;

    public static class NewsFeedDataModel {
        private List<NewsGsonModel> list;

        public List<NewsGsonModel> getList() {
            return list;
        }
    }
}
