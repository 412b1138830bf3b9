/*
 * Carries a title, plan_id, scheme and a list of match entries so the whole set can travel between
 * Android components as a Parcelable. Each ListDTO flattens its own fields. The outer
 * writeToParcel hands the list to Parcel's typed-list support, which calls each entry's
 * writeToParcel, and reading goes back through ListDTO.CREATOR. Fields are public and have no
 * accessors, so callers set them directly before parcelling.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 聊记彩球item
 */
@SuppressWarnings("unused")
public class ChatLotteryFloatModel implements Parcelable {
    public List<ListDTO> list;
    public String title;
    public String plan_id;
    public String scheme;

    /**
     * One match entry, whose write and read sequences must stay aligned field by field;
     * matchTimeTs is the only int among the strings.
     */
    public static class ListDTO implements Parcelable {
        public String matchNumber;
        public String matchTag;
        public String teamA;
        public String teamB;
        public String matchTime;
        public int matchTimeTs;
        public String teamALogo;
        public String teamBLogo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.matchNumber);
            dest.writeString(this.matchTag);
            dest.writeString(this.teamA);
            dest.writeString(this.teamB);
            dest.writeString(this.matchTime);
            dest.writeInt(this.matchTimeTs);
            dest.writeString(this.teamALogo);
            dest.writeString(this.teamBLogo);
        }

        public ListDTO() {
        }

        /**
         * Reads in the same order as writeToParcel: matchNumber, matchTag, teamA, teamB,
         * matchTime, matchTimeTs, teamALogo, teamBLogo. Inserting a field in only one of the two
         * methods shifts every later read.
         */
        public ListDTO(Parcel in) {
            this.matchNumber = in.readString();
            this.matchTag = in.readString();
            this.teamA = in.readString();
            this.teamB = in.readString();
            this.matchTime = in.readString();
            this.matchTimeTs = in.readInt();
            this.teamALogo = in.readString();
            this.teamBLogo = in.readString();
        }

        public static final Parcelable.Creator<ListDTO> CREATOR = new Parcelable.Creator<ListDTO>() {
            @Override
            public ListDTO createFromParcel(Parcel source) {
                return new ListDTO(source);
            }

            @Override
            public ListDTO[] newArray(int size) {
                return new ListDTO[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. The Parcel constructor below must read title, plan_id,
     * scheme and list in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.plan_id);
        dest.writeString(this.scheme);
        // writeTypedList records a -1 count for a null list, so a null list comes back as null
        // rather than as an empty list.
        dest.writeTypedList(this.list);
    }

    public ChatLotteryFloatModel() {
    }

    public ChatLotteryFloatModel(Parcel in) {
        this.title = in.readString();
        this.plan_id = in.readString();
        this.scheme = in.readString();
        // ListDTO.CREATOR rebuilds each entry, so no class loader lookup is needed for the element
        // type.
        this.list = in.createTypedArrayList(ListDTO.CREATOR);
    }

    public static final Parcelable.Creator<ChatLotteryFloatModel> CREATOR = new Parcelable.Creator<ChatLotteryFloatModel>() {
        @Override
        public ChatLotteryFloatModel createFromParcel(Parcel source) {
            return new ChatLotteryFloatModel(source);
        }

        @Override
        public ChatLotteryFloatModel[] newArray(int size) {
            return new ChatLotteryFloatModel[size];
        }
    };
}
