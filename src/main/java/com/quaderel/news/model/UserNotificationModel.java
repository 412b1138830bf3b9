/*
 * Holds a user's four notification switches and carries them between Android components as a
 * Parcelable. Push, mention and reply start on and silent mode starts off. writeToParcel and the
 * private Parcel constructor must handle the switches in the same order (notice, mention, reply,
 * silent), one byte each, and outside code reaches that constructor only through CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * user notification config
 */

public class UserNotificationModel implements Parcelable {
    /**
     * Each key's text matches the name of the switch field it goes with (notice, mention, reply,
     * silent).
     */
    public static final String PARAM_PUSH = "notice";
    public static final String PARAM_MENTION = "mention";
    public static final String PARAM_REPLY = "reply";

    public static final String PARAM_SILENT = "silent";

    public boolean notice = true; // 推送通知总开关
    public boolean mention = true; // @开关
    public boolean reply = true; // 回复开关
    public boolean silent = false;// 免打扰模式
    public UserNotificationModel() {
    }

    public boolean isMention() {
        return mention;
    }

    public boolean isNotice() {
        return notice;
    }

    public boolean isReply() {
        return reply;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setMention(boolean mention) {
        this.mention = mention;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 or 0, so a new field needs a matching read at the same
        // position in the Parcel constructor.
        dest.writeByte(this.notice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mention ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.silent ? (byte) 1 : (byte) 0);
    }

    private UserNotificationModel(Parcel in) {
        // Any nonzero byte reads back as true, so a written 1 restores true.
        this.notice = in.readByte() != 0;
        this.mention = in.readByte() != 0;
        this.reply = in.readByte() != 0;
        this.silent = in.readByte() != 0;
    }

    public static final Creator<UserNotificationModel> CREATOR = new Creator<UserNotificationModel>() {
        @Override
        public UserNotificationModel createFromParcel(Parcel source) {
            return new UserNotificationModel(source);
        }

        @Override
        public UserNotificationModel[] newArray(int size) {
            return new UserNotificationModel[size];
        }
    };
}
