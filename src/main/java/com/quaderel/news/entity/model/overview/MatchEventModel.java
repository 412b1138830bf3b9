/*
 * Groups the home, away and neutral team events that share one minute and period, parcels them as
 * three typed lists, and orders instances by minute parsed to an int.
 */
package com.quaderel.news.entity.model.overview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

public class MatchEventModel implements Comparable<MatchEventModel>, Parcelable {

    public String minute;
    public String period;
    public List<MatchTeamEventModel> home;
    public List<MatchTeamEventModel> away;
    public List<MatchTeamEventModel> neutral;

    public MatchEventModel() {

    }

    /**
     * Parses minute to an int and falls back to 0 when it is null, empty or not a plain integer;
     * for example "45+2" throws NumberFormatException and yields 0.
     */
    private int getIntMinute(){
        if(TextUtils.isEmpty(minute)){
            return 0;
        }
        try {
            return Integer.parseInt(minute);
        }catch (NumberFormatException e){
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.minute);
        dest.writeString(this.period);
        // Each team list is written without item class names and is read back through
        // MatchTeamEventModel.CREATOR in the same home, away, neutral order.
        dest.writeTypedList(this.home);
        dest.writeTypedList(this.away);
        dest.writeTypedList(this.neutral);
    }

    public MatchEventModel(Parcel in) {
        this.minute = in.readString();
        this.period = in.readString();
        this.home = in.createTypedArrayList(MatchTeamEventModel.CREATOR);
        this.away = in.createTypedArrayList(MatchTeamEventModel.CREATOR);
        this.neutral = in.createTypedArrayList(MatchTeamEventModel.CREATOR);
    }

    public static final Creator<MatchEventModel> CREATOR = new Creator<MatchEventModel>() {
        @Override
        public MatchEventModel createFromParcel(Parcel source) {
            return new MatchEventModel(source);
        }

        @Override
        public MatchEventModel[] newArray(int size) {
            return new MatchEventModel[size];
        }
    };

    @Override
    public int compareTo(@NonNull MatchEventModel other) {
        if(getIntMinute() < other.getIntMinute()){
            return -1;
        }
        if(getIntMinute() > other.getIntMinute()){
            return 1;
        }
        return 0;
    }
}
