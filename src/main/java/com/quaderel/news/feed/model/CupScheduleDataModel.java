/*
 * Carries one cup schedule match, with both teams' names, logos and scores, the round, the status,
 * the minute, the start time and the match id, as strings. It can be passed inside a Bundle or
 * Intent through Parcelable. writeToParcel and the Parcel constructor must read and write the same
 * fields in the same order.
 */
package com.quaderel.news.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class CupScheduleDataModel implements Parcelable {
    public String team_A_name;
    public String team_A_logo;
    public String fs_A;
    public String fs_B;
    public String team_B_name;
    public String team_B_logo;
    public String round_name;
    public String status;
    public String minute;
    public String start_play;
    public String match_id;

    public CupScheduleDataModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means adding
     * it at the same place in both methods, or every later field is read into the wrong slot.
     */
    protected CupScheduleDataModel(Parcel in) {
        this.team_A_name = in.readString();
        this.team_A_logo = in.readString();
        this.fs_A = in.readString();
        this.fs_B = in.readString();
        this.team_B_name = in.readString();
        this.team_B_logo = in.readString();
        this.round_name = in.readString();
        this.status = in.readString();
        this.minute = in.readString();
        this.start_play = in.readString();
        this.match_id = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the model holds no file descriptors, only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.team_A_name);
        dest.writeString(this.team_A_logo);
        dest.writeString(this.fs_A);
        dest.writeString(this.fs_B);
        dest.writeString(this.team_B_name);
        dest.writeString(this.team_B_logo);
        dest.writeString(this.round_name);
        dest.writeString(this.status);
        dest.writeString(this.minute);
        dest.writeString(this.start_play);
        dest.writeString(this.match_id);
    }

    /**
     * Android rebuilds the model through this static CREATOR; newArray lets it create typed arrays
     * of the model.
     */
    public static final Creator<CupScheduleDataModel> CREATOR = new Creator<CupScheduleDataModel>() {
        @Override
        public CupScheduleDataModel createFromParcel(Parcel source) {
            return new CupScheduleDataModel(source);
        }

        @Override
        public CupScheduleDataModel[] newArray(int size) {
            return new CupScheduleDataModel[size];
        }
    };
}
