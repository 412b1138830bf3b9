/*
 * Wraps a list of OperateCommentDetailModel actions under comment_detail and parcels it as a
 * single typed list, which the Parcel constructor rebuilds with OperateCommentDetailModel.CREATOR.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OperatesModel implements Parcelable {
    public List<OperateCommentDetailModel> comment_detail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as null, so consumers must still check
        // comment_detail for null after unparceling.
        dest.writeTypedList(this.comment_detail);
    }

    public OperatesModel() {
    }

    public OperatesModel(Parcel in) {
        this.comment_detail = in.createTypedArrayList(OperateCommentDetailModel.CREATOR);
    }

    public static final Parcelable.Creator<OperatesModel> CREATOR = new Parcelable.Creator<OperatesModel>() {
        @Override
        public OperatesModel createFromParcel(Parcel source) {
            return new OperatesModel(source);
        }

        @Override
        public OperatesModel[] newArray(int size) {
            return new OperatesModel[size];
        }
    };
}
