/*
 * Holds one timeline item with optional article, weibo, twitter, instagram and topic parts plus
 * shared fields; ThreadEntity also uses its GroupModel.
 */
package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class TimeLineEntity {
    public String content;
    public String up;
    public List<Object> total_replies;
    /**
     * title is a CharSequence, so it can hold styled text as well as a plain string.
     */
    public CharSequence title;
    public int comments_total;
    public String channel;
    public TimeLineReplyEntity topic;
    public TimeLineGroupEntity article;
    public String type;
    public TimeLineGroupEntity weibo;
    public TimeLineGroupEntity twitter;
    public TimeLineGroupEntity instagram;
    public List<AttachmentEntity> attachments;
    public String created_at;
    public String scheme;
    public GroupModel group;
    public long id;

    public static class GroupModel {
        public String title;
    }
}
