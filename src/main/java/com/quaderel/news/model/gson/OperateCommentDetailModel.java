/*
 * Describes one comment action as four plain strings (label, URL, method and params) and parcels
 * them. writeToParcel and the Parcel constructor handle the four strings in the same order, and
 * CREATOR rebuilds instances from that layout. OperatesModel holds lists of these.
 */
package com.quaderel.news.model.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class OperateCommentDetailModel implements Parcelable {
    public String label;
    public String url;
    public String method;
    public String params;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four may be null; writeString and readString carry null through unchanged.
        dest.writeString(this.label);
        dest.writeString(this.url);
        dest.writeString(this.method);
        dest.writeString(this.params);
    }

    public OperateCommentDetailModel() {
    }

    public OperateCommentDetailModel(Parcel in) {
        this.label = in.readString();
        this.url = in.readString();
        this.method = in.readString();
        this.params = in.readString();
    }

    public static final Parcelable.Creator<OperateCommentDetailModel> CREATOR = new Parcelable.Creator<OperateCommentDetailModel>() {
        @Override
        public OperateCommentDetailModel createFromParcel(Parcel source) {
            return new OperateCommentDetailModel(source);
        }

        @Override
        public OperateCommentDetailModel[] newArray(int size) {
            return new OperateCommentDetailModel[size];
        }
    };
}
