/*
 * Represents one thread entry with its author, title, content, attachments, videos, up and reply
 * values, a stick flag and its group. It also has fields for ad rows, such as ad position, an ad
 * image, an ad click address, and an icon colour and title. Setters let callers build or alter an
 * entry after parsing, so an entry need not come only from the server. Group data reuses
 * TimeLineEntity.GroupModel, and attachments reuse AttachmentEntity.
 */
package com.quaderel.news.entity;

import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ThreadEntity {
    public String adClickUrl;
    public int index_num;
    /** The group it belongs to, the key of its cached row (see AppDatabase.saveThreadList). */
    public String group_id;
    private List<com.quaderel.news.model.DoyenModel> doyen;
    /**
     * viewType and adPosition default to 0 and have setters, so callers can assign them after
     * parsing.
     */
    private int viewType;
    private String url;
    private String id;
    private int adPosition;
    private String solution;
    private int position;
    private String up;
    /**
     * up and total_replies are strings and both can be set, so a caller can update the shown
     * values in place without refetching the thread.
     */
    private String total_replies;
    private List<com.quaderel.news.entity.AttachmentEntity> attachments;
    private String content;
    private List<com.quaderel.news.model.ThreadVideoModel> videos;
    private boolean stickied;
    private String icon_color;
    private String icon_title;
    /**
     * img_url reuses AdModel.AdImageModel, so an entry can carry an ad image alongside its
     * ordinary post fields.
     */
    private com.quaderel.news.model.AdModel.AdImageModel img_url;
    private String title;
    private UserEntity author;
    /**
     * attachments_total is a separate int and is not derived from the size of the attachments
     * list, so the two can differ.
     */
    private int attachments_total;
    private String created_at;
    private TimeLineEntity.GroupModel group;

    public List<com.quaderel.news.model.DoyenModel> getDoyen() {
        return doyen;
    }

    public int getViewType() {
        return viewType;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public String getSolution() {
        return solution;
    }

    public int getPosition() {
        return position;
    }

    public String getUp() {
        return up;
    }

    public String getTotal_replies() {
        return total_replies;
    }

    public List<com.quaderel.news.entity.AttachmentEntity> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public List<com.quaderel.news.model.ThreadVideoModel> getVideos() {
        return videos;
    }

    public boolean isStickied() {
        return stickied;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    public void setIcon_title(String icon_title) {
        this.icon_title = icon_title;
    }

    public void setImg_url(com.quaderel.news.model.AdModel.AdImageModel img_url) {
        this.img_url = img_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDoyen(List<com.quaderel.news.model.DoyenModel> doyen) {
        this.doyen = doyen;
    }

    public UserEntity getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public int getAttachments_total() {
        return attachments_total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public TimeLineEntity.GroupModel getGroup() {
        return group;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public void setTotal_replies(String total_replies) {
        this.total_replies = total_replies;
    }

    /**
     * Describes a product with an image address, a title and two prices kept as strings. It has
     * getters only, so its values come only from deserialisation.
     */
    public static class ProductEntity {
        private String show_img_url;
        private String title;
        private String sale_price;
        private String list_price;

        public String getShow_img_url() {
            return show_img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getList_price() {
            return list_price;
        }
    }
}
