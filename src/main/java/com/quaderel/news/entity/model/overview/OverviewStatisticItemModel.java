/*
 * Holds one statistic row whose home, away and total values are stored as strings and exposed as
 * ints through lenient parsing getters, and parcels all five strings in declaration order.
 */
package com.quaderel.news.entity.model.overview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OverviewStatisticItemModel implements Parcelable {

    public String name;
    private String home_team_value;
    private String away_team_value;
    private String total_value;
    private String event_img;

    public OverviewStatisticItemModel() {

    }

    /**
     * Any parse failure, including a null value or text such as "55%", prints the stack trace and
     * returns 0, so 0 stands both for a real zero and for unreadable data.
     */
    public int getAway_team_value() {
        try {
            return Integer.parseInt(away_team_value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public String getEvent_img() {
        return event_img;
    }

    /**
     * Follows the same lenient rule as the away getter: "7" gives 7, while null, empty or
     * non-numeric text gives 0.
     */
    public int getHome_team_value() {
        try {
            return Integer.parseInt(home_team_value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public int getTotal_value() {
        // A null or empty total returns 0 at once without a stack trace, while other unparseable
        // text still reaches the catch below and also returns 0.
        if(TextUtils.isEmpty(total_value)){
            return 0;
        }
        try {
            return Integer.parseInt(total_value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public void setAway_team_value(String away_team_value) {
        this.away_team_value = away_team_value;
    }

    public void setEvent_img(String event_img) {
        this.event_img = event_img;
    }

    public void setHome_team_value(String home_team_value) {
        this.home_team_value = home_team_value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw strings are written rather than the parsed ints, so a parcel round trip keeps
        // text that the getters would turn into 0.
        dest.writeString(this.name);
        dest.writeString(this.home_team_value);
        dest.writeString(this.away_team_value);
        dest.writeString(this.total_value);
        dest.writeString(this.event_img);
    }

    public OverviewStatisticItemModel(Parcel in) {
        this.name = in.readString();
        this.home_team_value = in.readString();
        this.away_team_value = in.readString();
        this.total_value = in.readString();
        this.event_img = in.readString();
    }

    public static final Creator<OverviewStatisticItemModel> CREATOR = new Creator<OverviewStatisticItemModel>() {
        @Override
        public OverviewStatisticItemModel createFromParcel(Parcel source) {
            return new OverviewStatisticItemModel(source);
        }

        @Override
        public OverviewStatisticItemModel[] newArray(int size) {
            return new OverviewStatisticItemModel[size];
        }
    };
}
