package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Pairs a total count with a list of CommentEntity and moves both through a Parcel, total first.
 */
public class SubCommentsEntity implements Parcelable {

    /**
     * total is its own field and is not computed from data.size(), so the two can differ; for
     * example total 12 with 3 comments loaded.
     */
    public int total;
    public List<CommentEntity> data;

    public SubCommentsEntity(int total, List<CommentEntity> data) {
        this.total = total;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedList(this.data);
    }

    public SubCommentsEntity() {
    }

    public SubCommentsEntity(Parcel in) {
        this.total = in.readInt();
        // A null data list is written as -1 and read back as null, not as an empty list.
        this.data = in.createTypedArrayList(CommentEntity.CREATOR);
    }

    public static final Parcelable.Creator<SubCommentsEntity> CREATOR = new Parcelable.Creator<SubCommentsEntity>() {
        @Override
        public SubCommentsEntity createFromParcel(Parcel source) {
            return new SubCommentsEntity(source);
        }

        @Override
        public SubCommentsEntity[] newArray(int size) {
            return new SubCommentsEntity[size];
        }
    };
}
