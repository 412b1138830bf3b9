/*
 * Wraps a vote response as an error code, an error message and a VoteInfoModel payload, and
 * parcels all three. The two strings are written first and the nested model last, and the Parcel
 * constructor reads them back in that same order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteInfoDataModel implements Parcelable {
    private String errno;

    private String errmsg;

    private VoteInfoModel data;

    public VoteInfoDataModel() {
    }

    public VoteInfoModel getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getErrno() {
        return errno;
    }

    public void setData(VoteInfoModel data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errno);
        dest.writeString(this.errmsg);
        // The nested model writes itself through its own writeToParcel, and the same flags are
        // passed on to it.
        dest.writeParcelable(this.data, flags);
    }

    public VoteInfoDataModel(Parcel in) {
        this.errno = in.readString();
        this.errmsg = in.readString();
        // VoteInfoModel's class loader is used so the nested type's CREATOR can be found; a null
        // data written by writeParcelable reads back as null.
        this.data = in.readParcelable(VoteInfoModel.class.getClassLoader());
    }

    public static final Creator<VoteInfoDataModel> CREATOR = new Creator<VoteInfoDataModel>() {
        @Override
        public VoteInfoDataModel createFromParcel(Parcel source) {
            return new VoteInfoDataModel(source);
        }

        @Override
        public VoteInfoDataModel[] newArray(int size) {
            return new VoteInfoDataModel[size];
        }
    };
}
