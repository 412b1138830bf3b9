/*
 * Holds one text-live entry: content, time, title, a type string and an optional list of image
 * models. All of it goes through plain getters and setters. The class also declares a set of
 * string event codes that name match events. Unlike its sibling models it is not Parcelable, so it
 * cannot be put into a Parcel.
 */
package com.quaderel.news.model;

import java.util.List;

public class TextLivePhraseModel {
    //直播状态类型
    public static final String LIVE_TYPE_START = "start";//比赛开始
    /**
     * These constants are plain strings, so any match against them is exact and case-sensitive.
     */
    public static final String LIVE_TYPE_RED = "red";//红牌
    public static final String LIVE_TYPE_YELLOW = "yellow";//黄牌
    public static final String LIVE_TYPE_SUBSTITUTION = "substitution";//换人
    public static final String LIVE_TYPE_GOAL = "goal";//进球
    public static final String LIVE_TYPE_HALF = "half";//半场结束
    public static final String LIVE_TYPE_CONTINUED = "continued";//下半场开始

    public static final String LIVE_TYPE_SECOND_YELLOW = "second_yellow";//两黄一红
    public static final String LIVE_TYPE_CORNER = "corner";//角球
    public static final String LIVE_TYPE_OFFSIDE = "offside";//越位
    public static final String LIVE_TYPE_FREE_KICK = "free_kick";//任意球
    public static final String LIVE_TYPE_SAVE = "save";//扑救
    public static final String LIVE_TYPE_PAUSED = "paused";//暂停
    public static final String LIVE_TYPE_PENALTY = "penalty";//点球
    public static final String LIVE_TYPE_SHOT_BLOCKED = "shot_blocked";//射门被封堵
    /**
     * This is the one code that joins words with a hyphen as well as an underscore
     * ("extra-time_end"). Text that uses underscores only will not equal it.
     */
    public static final String LIVE_TYPE_EXTRA_TIME_END = "extra-time_end";//加时赛结束
    public static final String LIVE_TYPE_PENALTY_MISSED = "penalty_missed";//点球罚失
    public static final String LIVE_TYPE_PENALTY_SHOOTOUT_END = "penalty_shootout_end";//点球大战结束
    public static final String LIVE_TYPE_END = "end";//比赛结束

    /**
     * The fields are private, unlike in most sibling models, so access goes only through the
     * accessors below. Every field stays null until it is set.
     */
    private String content;
    private String time;
    private String title;
    private String type;
    /**
     * Each element is Parcelable, but this holder is not. To parcel an entry, pass the list itself
     * or convert it first.
     */
    private List<TextLiveImageModel> images;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list, or null if it was never set. It is not a copy.
     */
    public List<TextLiveImageModel> getImages() {
        return images;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<TextLiveImageModel> images) {
        this.images = images;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
