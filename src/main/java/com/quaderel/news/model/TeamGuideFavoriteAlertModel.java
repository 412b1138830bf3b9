/*
 * A read-only holder for a data object with is_pop, type, channel_id, object_type and object_name.
 * No setters or value constructors exist, so the fields stay at 0 or null unless they are filled
 * reflectively, for example by a JSON reader.
 */
package com.quaderel.news.model;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TeamGuideFavoriteAlertModel {
    /**
     * Stays null unless set, so callers should check getData before dereferencing it.
     */
    private TeamGuideFavoriteAlertModel.DataDTO data;

    public TeamGuideFavoriteAlertModel.DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int is_pop;
        private int type;
        private String channel_id;
        private int object_type;
        private String object_name;

        public int getIs_pop() {
            return is_pop;
        }

        public int getType() {
            return type;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public int getObject_type() {
            return object_type;
        }

        public String getObject_name() {
            return object_name;
        }
    }
}
