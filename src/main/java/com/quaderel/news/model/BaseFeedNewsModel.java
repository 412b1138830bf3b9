package com.quaderel.news.model;

import com.quaderel.news.model.gson.NewsGsonModel;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class BaseFeedNewsModel {
    public BaseFeedNewsDataModel data;

    public static class BaseFeedNewsDataModel {
        public String next;
        public int ret_type;
        public Account_listModel account_list;
        public Article_listModel article_list;
        public List<NewsGsonModel> list;

        public static class Account_listModel {
            private List<NewsGsonModel> list;
            private String title;
            private String jump_title;
            private String jump_url;
            private String jump_scheme;

            public List<NewsGsonModel> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            public String getJump_title() {
                return jump_title;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getJump_scheme() {
                return jump_scheme;
            }
        }

        public static class Article_listModel {
            public List<NewsGsonModel> list;
            public String title;
            public String jump_title;
            public String jump_url;
            public String jump_scheme;
        }

        public static class ListModel {
            private boolean empty;

            public boolean isEmpty() {
                return empty;
            }
        }
    }
}
