/*
 * Collects eighteen video display settings through a fluent builder and copies them into a
 * NewsVideoParams with public fields. Callers chain setters on NewsVideoParamsBuilder, then call
 * build(), which hands the builder to the private constructor; the constructor reads each value
 * back through the builder's private static getters. Any field never set on the builder keeps its
 * Java default, so strings and videoInfo come out null, booleans false and duration 0.
 */
package app.event;

import com.quaderel.news.model.NewsVideoInfoModel;

public class NewsVideoParams {

    /**
     * Private, so instances come only from build(). Values are copied at this moment, so later
     * setter calls on the same builder leave this object unchanged; videoInfo is shared by
     * reference, not cloned.
     */
    private NewsVideoParams(NewsVideoParamsBuilder builder) {
        this.title = NewsVideoParamsBuilder.getTitle(builder);
        this.autoPlay = NewsVideoParamsBuilder.getAutoPlay(builder);
        this.duration = NewsVideoParamsBuilder.getDuration(builder);
        this.videoUrl = NewsVideoParamsBuilder.getVideoUrl(builder);
        this.coverUrl = NewsVideoParamsBuilder.getCoverUrl(builder);
        this.videoId = NewsVideoParamsBuilder.getVideoId(builder);
        this.channelName = NewsVideoParamsBuilder.getChannelName(builder);
        this.shareUrl = NewsVideoParamsBuilder.getShareUrl(builder);
        this.category = NewsVideoParamsBuilder.getCategory(builder);
        this.tag = NewsVideoParamsBuilder.getTag(builder);
        this.author = NewsVideoParamsBuilder.getAuthor(builder);
        this.authorAvatar = NewsVideoParamsBuilder.getAuthorAvatar(builder);
        this.publishTime = NewsVideoParamsBuilder.getPublishTime(builder);
        this.summary = NewsVideoParamsBuilder.getSummary(builder);
        this.videoInfo = NewsVideoParamsBuilder.getVideoInfo(builder);
        this.pageName = NewsVideoParamsBuilder.getPageName(builder);
        this.muted = NewsVideoParamsBuilder.getMuted(builder);
        this.loop = NewsVideoParamsBuilder.getLoop(builder);
    }

    /**
     * Mutable staging area for the parameters; each setter returns this so calls chain, and one
     * builder can build several objects in turn.
     */
    public static class NewsVideoParamsBuilder {
        private String title;
        private boolean autoPlay;
        private String author;
        private String authorAvatar;
        private String publishTime;
        private String summary;
        private NewsVideoInfoModel videoInfo;
        private String pageName;
        private boolean muted;
        private boolean loop;

        private int duration;
        private String videoUrl;
        private String coverUrl;
        private String videoId;
        private String channelName;
        private String shareUrl;
        private String category;
        private String tag;
        /**
         * Starts with every field at its default: null, false or 0.
         */
        public NewsVideoParamsBuilder() {

        }


        /**
         * If a setter is called twice before build(), the last value wins.
         */
        public NewsVideoParamsBuilder setPublishTime(String publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        public NewsVideoParamsBuilder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public NewsVideoParamsBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        /**
         * Private static readers let the outer constructor pull values given a builder reference;
         * each returns the raw field, null included.
         */
        private static String getTitle(NewsVideoParamsBuilder builder) {
            return builder.title;
        }

        private static boolean getAutoPlay(NewsVideoParamsBuilder builder) {
            return builder.autoPlay;
        }

        private static String getAuthor(NewsVideoParamsBuilder builder) {
            return builder.author;
        }

        private static String getAuthorAvatar(NewsVideoParamsBuilder builder) {
            return builder.authorAvatar;
        }

        private static String getPublishTime(NewsVideoParamsBuilder builder) {
            return builder.publishTime;
        }

        private static String getSummary(NewsVideoParamsBuilder builder) {
            return builder.summary;
        }

        private static NewsVideoInfoModel getVideoInfo(NewsVideoParamsBuilder builder) {
            return builder.videoInfo;
        }

        private static String getPageName(NewsVideoParamsBuilder builder) {
            return builder.pageName;
        }

        private static boolean getMuted(NewsVideoParamsBuilder builder) {
            return builder.muted;
        }

        private static boolean getLoop(NewsVideoParamsBuilder builder) {
            return builder.loop;
        }

        /**
         * Creates a new NewsVideoParams on each call; the builder is not reset, so a second
         * build() gives a separate object with the same values.
         */
        public NewsVideoParams build() {
            return new NewsVideoParams(this);
        }

        /**
         * No range check: zero or negative durations are stored as given.
         */
        public NewsVideoParamsBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        private static int getDuration(NewsVideoParamsBuilder builder) {
            return builder.duration;
        }

        private static String getVideoUrl(NewsVideoParamsBuilder builder) {
            return builder.videoUrl;
        }

        private static String getCoverUrl(NewsVideoParamsBuilder builder) {
            return builder.coverUrl;
        }

        private static String getVideoId(NewsVideoParamsBuilder builder) {
            return builder.videoId;
        }

        private static String getChannelName(NewsVideoParamsBuilder builder) {
            return builder.channelName;
        }

        private static String getShareUrl(NewsVideoParamsBuilder builder) {
            return builder.shareUrl;
        }

        private static String getCategory(NewsVideoParamsBuilder builder) {
            return builder.category;
        }

        private static String getTag(NewsVideoParamsBuilder builder) {
            return builder.tag;
        }

        public NewsVideoParamsBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public NewsVideoParamsBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * URL strings are stored without validation; an empty or null value passes straight
         * through to the built object.
         */
        public NewsVideoParamsBuilder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public NewsVideoParamsBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public NewsVideoParamsBuilder setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }
    }

    /**
     * Public and non-final, so any holder of the object can change these after build(); the
     * private constructor means creation goes only through the builder.
     */
    public String title;
    public boolean autoPlay;
    public int duration;
    public String videoUrl;
    public String coverUrl;
    public String videoId;
    public String channelName;
    public String shareUrl;
    public String category;
    public String tag;
    public String author;
    public String authorAvatar;
    public String publishTime;
    public String summary;
    public NewsVideoInfoModel videoInfo;
    public String pageName;
    public boolean muted;
    public boolean loop;
}
