/*
 * Holds one display module of a match list (icon, title, desc, an int limit, a color string and
 * its matches) and moves these through a Parcel in declaration order.
 */
package com.quaderel.news.entity.model.matchlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.MatchEntity;

import java.util.List;

public class MatchListModuleModel implements Parcelable {

    public String icon;
    public String title;
    public String desc;
    public int limit;
    public String color;
    public List<MatchEntity> matches;

    public MatchListModuleModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.limit);
        dest.writeString(this.color);
        // Matches are written as a typed list without class names, and the Parcel constructor
        // rebuilds them through MatchEntity.CREATOR, so a null list comes back as null rather than
        // empty.
        dest.writeTypedList(this.matches);
    }

    public MatchListModuleModel(Parcel in) {
        this.icon = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.limit = in.readInt();
        this.color = in.readString();
        this.matches = in.createTypedArrayList(MatchEntity.CREATOR);
    }

    public static final Creator<MatchListModuleModel> CREATOR = new Creator<MatchListModuleModel>() {
        @Override
        public MatchListModuleModel createFromParcel(Parcel source) {
            return new MatchListModuleModel(source);
        }

        @Override
        public MatchListModuleModel[] newArray(int size) {
            return new MatchListModuleModel[size];
        }
    };
}
