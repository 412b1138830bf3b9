package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FollowModel {
    public int code;
    public String message;
    public DataModel data;

    public static class DataModel {
        public boolean followed;
        public String channel_id;
        public String id;
        public int type;
        public String thumb;
        public List<FavModel> add;
        public List<FavModel> delete;
        public String ret;
    }
}
