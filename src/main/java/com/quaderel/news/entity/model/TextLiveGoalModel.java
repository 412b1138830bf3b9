/*
 * Describes one live-text event with plain public fields and three nested holder classes for
 * images, team and up to two referenced players. The LIVE_TYPE constants are string values for the
 * type field; nothing here parses or checks them.
 */
package com.quaderel.news.entity.model;

import java.util.List;

/**
 * 进球信息数据
 */
public class TextLiveGoalModel {
    /**
     * 直播类型
     */
    public static final String LIVE_TYPE_GOAL = "goal";
    /**
     * Values are exact strings, so spelling matters: EXTRA_TIME_END uses a hyphen in "extra-time"
     * while the others use underscores.
     */
    public static final String LIVE_TYPE_OWN_GOAL = "own_goal";
    public static final String LIVE_TYPE_PENALTY = "penalty";
    public static final String LIVE_TYPE_FREE_KICK = "free_kick";
    public static final String LIVE_TYPE_OFFSIDE = "offside";
    public static final String LIVE_TYPE_PENALTY_MISSED = "penalty_missed";
    public static final String LIVE_TYPE_YELLOW = "yellow";
    public static final String LIVE_TYPE_SECOND_YELLOW = "second_yellow";
    public static final String LIVE_TYPE_RED = "red";
    public static final String LIVE_TYPE_CORNER = "corner";
    public static final String LIVE_TYPE_SAVE = "save";
    public static final String LIVE_TYPE_SUBSTITUTION = "substitution";
    public static final String LIVE_TYPE_SHOT_BLOCKED = "shot_blocked";
    public static final String LIVE_TYPE_START = "start";
    public static final String LIVE_TYPE_PAUSED = "paused";
    public static final String LIVE_TYPE_CONTINUED = "continued";
    public static final String LIVE_TYPE_EXTRA_TIME_END = "extra-time_end";
    public static final String LIVE_TYPE_PENALTY_SHOOTOUT_END = "penalty_shootout_end";
    public static final String LIVE_TYPE_HALF = "half";
    public static final String LIVE_TYPE_END = "end";


    public String id; //进球的id
    public String time; //进球的时间
    public String type; //直播类型
    public String score; //直播的比分
    public String content; //直播内容
    public String title; //直播的标题
    public List<ImagesEntity> images;
    public TeamEntity team;
    /**
     * Two player references, either of which may be null; nothing here fixes which role each one
     * plays.
     */
    public PlayerRefEntity player_ref1;
    public PlayerRefEntity player_ref2;

    /**
     * Has the same five fields as OverviewEventImageModel but is not Parcelable, so it cannot go
     * into a Parcel as is.
     */
    public static class ImagesEntity {
        public int height;
        public String thumb;
        public String origin;
        public String type;
        public int width;
    }

    public static class TeamEntity {
        public String logo;
        public String name;
        public String scheme;
    }

    public static class PlayerRefEntity {
        public String shirt_number;
        public String name;
        public String logo;
        public String scheme;
    }
}
