/*
 * Holds one topic as read from the server's JSON: its id, author, creation time, text, group,
 * reply count and up count, all reachable only through getters except the public scheme.
 */
package com.quaderel.news.entity;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TopicEntity {
    private String id;
    public String scheme;
    private UserEntity author;
    private String created_at;
    private String content;
    private GroupModel group;
    private String total_replies;
    private String up;

    public String getId() {
        return id;
    }

    public UserEntity getAuthor() {
        return author;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }

    public GroupModel getGroup() {
        return group;
    }

    /**
     * total_replies and up are kept as strings, so callers must parse them to use them as numbers.
     */
    public String getTotal_replies() {
        return total_replies;
    }

    public String getUp() {
        return up;
    }

    /**
     * The group is reduced to its title; nothing else of it is kept.
     */
    public static class GroupModel {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
