/*
 * Describes a single event for one side of a match (identity, timing, images, a person and link
 * texts) and moves it through a Parcel in a fixed field order.
 */
package com.quaderel.news.entity.model.overview;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.model.OverviewEventImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable event for one side of a match. writeToParcel and the Parcel constructor must keep the
 * same field order: id, code, name, logo, minute, minute_extra, images, person, scheme,
 * event_name, event_detail, score.
 */
public class MatchTeamEventModel implements Parcelable {
    /**
     * score is declared first but written and read last; the Parcel depends only on the write and
     * read sequence, not on declaration order.
     */
    public String score;
    public String id;
    public String code; // 事件类型
    public String name;
    public String logo;
    public String minute;  //基础时间
    public String minute_extra;  //加时时间
    public List<OverviewEventImageModel> images;
    public OverviewPersonModel person;
    public String scheme;
    public String event_name;
    public String event_detail;

    public MatchTeamEventModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.minute);
        dest.writeString(this.minute_extra);
        // images goes through the generic writeList, which tags each element with its type, unlike
        // the typed lists used by the other parcel models here.
        dest.writeList(this.images);
        // person is written with its class name, so a null person comes back as null from
        // readParcelable.
        dest.writeParcelable(this.person, flags);
        dest.writeString(this.scheme);
        dest.writeString(this.event_name);
        dest.writeString(this.event_detail);
        dest.writeString(this.score);
    }

    public MatchTeamEventModel(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.logo = in.readString();
        this.minute = in.readString();
        this.minute_extra = in.readString();
        // readList fills the list it is given, so a fresh ArrayList must exist before the call,
        // and the class loader passed alongside lets it resolve OverviewEventImageModel elements.
        this.images = new ArrayList<>();
        in.readList(this.images, OverviewEventImageModel.class.getClassLoader());
        this.person = in.readParcelable(OverviewPersonModel.class.getClassLoader());
        this.scheme = in.readString();
        this.event_name = in.readString();
        this.event_detail = in.readString();
        this.score = in.readString();
    }

    public static final Creator<MatchTeamEventModel> CREATOR = new Creator<MatchTeamEventModel>() {
        @Override
        public MatchTeamEventModel createFromParcel(Parcel source) {
            return new MatchTeamEventModel(source);
        }

        @Override
        public MatchTeamEventModel[] newArray(int size) {
            return new MatchTeamEventModel[size];
        }
    };
}
