/*
 * Holds one group thread's values in private fields, each with a getter and setter, and has no
 * logic of its own. It implements Serializable without declaring serialVersionUID, so Java derives
 * the version from the class shape. Adding, removing or retyping a field therefore makes instances
 * serialized earlier unreadable.
 */
package com.quaderel.news.entity;

import java.io.Serializable;

public class GroupThreadEntity implements Serializable {

    private String id;
    private String title;
    private String status;
    /**
     * join_user_total, and topic_total below, are strings, while invite_total and support_total
     * are ints. Arithmetic on the string counts needs parsing that copes with null or non-numeric
     * text.
     */
    private String join_user_total;
    private String created_at;
    private String topic_total;
    private String thumb;
    private String banner;

    /**
     * Primitive fields start at 0 or false until set, so an unset count and a real zero look the
     * same.
     */
    private int invite_total;
    private int support_total;
    private String invite_describe;
    private boolean supported;
    private boolean following;

    public String getBanner() {
        return banner;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getInvite_describe() {
        return invite_describe;
    }

    public int getInvite_total() {
        return invite_total;
    }

    public String getJoin_user_total() {
        return join_user_total;
    }

    public String getStatus() {
        return status;
    }

    public int getSupport_total() {
        return support_total;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_total() {
        return topic_total;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvite_describe(String invite_describe) {
        this.invite_describe = invite_describe;
    }

    public void setInvite_total(int invite_total) {
        this.invite_total = invite_total;
    }

    public void setJoin_user_total(String join_user_total) {
        this.join_user_total = join_user_total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupport_total(int support_total) {
        this.support_total = support_total;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_total(String topic_total) {
        this.topic_total = topic_total;
    }

}
