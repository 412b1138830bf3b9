/*
 * Describes one live-stream or playback entry of a match: a title, URL and resource string,
 * several boolean switches, and three Android-specific strings for a plugin, a scheme and a
 * play-by mode. The PLAY_BY constants give fixed string values for the play-by mode, but this
 * class stores whatever string it is handed without checking it. writeToParcel and the public
 * Parcel constructor mirror each other field by field. MatchDetailModel rebuilds lists of these
 * entries through CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchLiveModel implements Parcelable {
    public String title;
    public String url;
    public String resource;
    public boolean h5;
    public boolean before_start;
    public boolean click;
    public boolean copyright;

    /**
     * Play-by mode values; nothing in this class compares android_play_by against them.
     */
    public static final String PLAY_BY_TOP_WEBVIEW = "top_webview";
    public static final String PLAY_BY_PLUGIN = "plugin";
    public static final String PLAY_BY_WEBVIEW = "webview";
    public static final String PLAY_BY_RESOURCE = "resource";
    public static final String PLAY_BY_ANIMATION = "animation";
    public static final String PLAY_BY_H5 = "h5";
    public static final String PLAY_BY_PLAYER = "player";
    public static final String PLAY_BY_BROWSER = "browser";

    public String getAndroid_plugin() {
        return android_plugin;
    }

    public boolean isClick() {
        return click;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }

    /**
     * fromServer starts as true for objects made with the no-argument constructor. A parcelled
     * object instead takes the value stored in its byte, so a false value survives the round trip.
     */
    public boolean fromServer = true;


    /**
     * These three strings are private and reachable only through their getters and setters, unlike
     * the public fields above.
     */
    private String android_plugin;
    private String android_scheme;
    private String android_play_by;

    public MatchLiveModel() {
    }

    public boolean isBefore_start() {
        return before_start;
    }

    public String getTitle() {
        return title;
    }

    public String getResource() {
        return resource;
    }

    public void setBefore_start(boolean before_start) {
        this.before_start = before_start;
    }

    public boolean isH5() {
        return h5;
    }

    public void setH5(boolean h5) {
        this.h5 = h5;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCopyright() {
        return copyright;
    }

    public void setCopyright(boolean copyright) {
        this.copyright = copyright;
    }

    public void setAndroid_scheme(String android_scheme) {
        this.android_scheme = android_scheme;
    }

    public void setAndroid_play_by(String android_play_by) {
        this.android_play_by = android_play_by;
    }

    public String getAndroid_scheme() {
        return android_scheme;
    }

    public String getAndroid_play_by() {
        return android_play_by;
    }

    public void setAndroid_plugin(String android_plugin) {
        this.android_plugin = android_plugin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.resource);
        dest.writeByte(h5 ? (byte) 1 : (byte) 0);
        dest.writeByte(before_start ? (byte) 1 : (byte) 0);
        dest.writeByte(click ? (byte) 1 : (byte) 0);
        dest.writeByte(fromServer ? (byte) 1 : (byte) 0);
        dest.writeByte(copyright ? (byte) 1 : (byte) 0);
        dest.writeString(this.android_plugin);
        dest.writeString(this.android_scheme);
        dest.writeString(this.android_play_by);
    }

    public MatchLiveModel(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.resource = in.readString();
        this.h5 = in.readByte() != 0;
        this.before_start = in.readByte() != 0;
        this.click = in.readByte() != 0;
        this.fromServer = in.readByte() != 0;
        this.copyright = in.readByte() != 0;
        this.android_plugin = in.readString();
        this.android_scheme = in.readString();
        this.android_play_by = in.readString();
    }

    public static final Parcelable.Creator<MatchLiveModel> CREATOR = new Parcelable.Creator<MatchLiveModel>() {
        @Override
        public MatchLiveModel createFromParcel(Parcel source) {
            return new MatchLiveModel(source);
        }

        @Override
        public MatchLiveModel[] newArray(int size) {
            return new MatchLiveModel[size];
        }
    };
}
