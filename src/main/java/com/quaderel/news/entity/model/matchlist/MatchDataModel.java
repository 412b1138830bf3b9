/*
 * Holds one day's match list payload (a day line range, a list of modules and the next_day
 * string), flattened into a Parcel in that order and rebuilt in the same order.
 */
package com.quaderel.news.entity.model.matchlist;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MatchDataModel implements Parcelable {

    public MatchListDayLine day_line;
    public List<MatchListModuleModel> module;
    public String next_day;

    public MatchDataModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The day line is written with its class name so readParcelable can rebuild it, while the
        // module list is written without per-item class names and is read back through
        // MatchListModuleModel.CREATOR.
        dest.writeParcelable(this.day_line, flags);
        dest.writeTypedList(this.module);
        dest.writeString(this.next_day);
    }

    public MatchDataModel(Parcel in) {
        this.day_line = in.readParcelable(MatchListDayLine.class.getClassLoader());
        this.module = in.createTypedArrayList(MatchListModuleModel.CREATOR);
        this.next_day = in.readString();
    }

    public static final Creator<MatchDataModel> CREATOR = new Creator<MatchDataModel>() {
        @Override
        public MatchDataModel createFromParcel(Parcel source) {
            return new MatchDataModel(source);
        }

        @Override
        public MatchDataModel[] newArray(int size) {
            return new MatchDataModel[size];
        }
    };
}
