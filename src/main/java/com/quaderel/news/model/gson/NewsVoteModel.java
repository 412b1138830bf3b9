/*
 * Models a vote attached to news content: the vote's id, status and style, one participation
 * summary and a list of options, each of which can go through a Parcel. The outer writeToParcel
 * delegates to the nested classes, writing the participation object with its class name and the
 * options as a typed list. The Parcel constructor reads them back in the same order, using each
 * nested class's class loader or CREATOR.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NewsVoteModel implements Parcelable {
    public String id;
    public String status;
    public String style;
    public NewsVoteParticipationModel participation_info;
    public List<NewsVoteOptionModel> option_info;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.style);
        // writeParcelable records the object's class name before its fields, which is why the
        // reading side needs a class loader. A null participation_info is accepted and comes back
        // as null.
        dest.writeParcelable(this.participation_info, flags);
        dest.writeTypedList(this.option_info);
    }

    public NewsVoteModel() {
    }

    public NewsVoteModel(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.style = in.readString();
        this.participation_info = in.readParcelable(NewsVoteParticipationModel.class.getClassLoader());
        this.option_info = in.createTypedArrayList(NewsVoteOptionModel.CREATOR);
    }

    public static final Parcelable.Creator<NewsVoteModel> CREATOR = new Parcelable.Creator<NewsVoteModel>() {
        @Override
        public NewsVoteModel createFromParcel(Parcel source) {
            return new NewsVoteModel(source);
        }

        @Override
        public NewsVoteModel[] newArray(int size) {
            return new NewsVoteModel[size];
        }
    };

    /**
     * Participation summary made of a count, its display text and a list of strings. writeToParcel
     * and the Parcel constructor handle them in that order.
     */
    public static class NewsVoteParticipationModel implements Parcelable {
        public int count;
        public String count_desc;
        public List<String> count_list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.count);
            dest.writeString(this.count_desc);
            // A null count_list is written so that createStringArrayList returns null again on the
            // read side, not an empty list.
            dest.writeStringList(this.count_list);
        }

        public NewsVoteParticipationModel() {
        }

        public NewsVoteParticipationModel(Parcel in) {
            this.count = in.readInt();
            this.count_desc = in.readString();
            this.count_list = in.createStringArrayList();
        }

        public static final Parcelable.Creator<NewsVoteParticipationModel> CREATOR = new Parcelable.Creator<NewsVoteParticipationModel>() {
            @Override
            public NewsVoteParticipationModel createFromParcel(Parcel source) {
                return new NewsVoteParticipationModel(source);
            }

            @Override
            public NewsVoteParticipationModel[] newArray(int size) {
                return new NewsVoteParticipationModel[size];
            }
        };
    }

    /**
     * One selectable option with its label, image, selection flag, colour, count, score and
     * per-option count list. The field order in writeToParcel is the layout the Parcel constructor
     * reads.
     */
    public static class NewsVoteOptionModel implements Parcelable {
        public String option;
        public String image;
        public String is_select;
        public String id;
        public String button_color;
        public long count;
        public float score;
        public int selected_score;
        public List<Integer> count_list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.option);
            dest.writeString(this.image);
            dest.writeString(this.is_select);
            dest.writeString(this.id);
            dest.writeString(this.button_color);
            dest.writeLong(this.count);
            dest.writeFloat(this.score);
            dest.writeInt(this.selected_score);
            // writeList stores each element with a type tag, so the reader can rebuild the Integer
            // values using the class loader passed to readList.
            dest.writeList(this.count_list);
        }

        public NewsVoteOptionModel() {
        }

        public NewsVoteOptionModel(Parcel in) {
            this.option = in.readString();
            this.image = in.readString();
            this.is_select = in.readString();
            this.id = in.readString();
            this.button_color = in.readString();
            this.count = in.readLong();
            this.score = in.readFloat();
            this.selected_score = in.readInt();
            // readList appends into an existing list instead of returning one, so the list must be
            // created first. As a result, a rebuilt option always has a non-null count_list,
            // unlike the typed lists in this file.
            this.count_list = new ArrayList<Integer>();
            in.readList(this.count_list, Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<NewsVoteOptionModel> CREATOR = new Parcelable.Creator<NewsVoteOptionModel>() {
            @Override
            public NewsVoteOptionModel createFromParcel(Parcel source) {
                return new NewsVoteOptionModel(source);
            }

            @Override
            public NewsVoteOptionModel[] newArray(int size) {
                return new NewsVoteOptionModel[size];
            }
        };
    }
}
