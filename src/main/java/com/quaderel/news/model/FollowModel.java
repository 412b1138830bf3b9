package com.quaderel.news.model;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FollowModel {
    public int code;
    public String message;
    public FollowDataModel data;

    public static class FollowDataModel {
        public boolean followed;
        public String channel_id;
        public int id;
        public String type;
        public String thumb;
        public List<FavModel> add;
        public List<FavModel> delete;
        public String ret;
    }
}
