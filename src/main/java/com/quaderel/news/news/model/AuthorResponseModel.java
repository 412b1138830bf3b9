/*
 * Holds a response envelope with an int error code, an error message and an author payload, and
 * carries it between Android components as a Parcelable. The Parcel constructor must read the
 * fields in the same order that writeToParcel writes them.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.OnePageModel;

public class AuthorResponseModel  implements Parcelable {

    public int errno;
    public OnePageModel.AuthorModel data;
    public String errmsg;

    public AuthorResponseModel() {
    }


    public AuthorResponseModel(Parcel in) {
        errno = in.readInt();
        errmsg = in.readString();
        data = in.readParcelable(OnePageModel.AuthorModel.class.getClassLoader());
    }

    public static final Creator<AuthorResponseModel> CREATOR = new Creator<AuthorResponseModel>() {
        @Override
        public AuthorResponseModel createFromParcel(Parcel in) {
            return new AuthorResponseModel(in);
        }

        @Override
        public AuthorResponseModel[] newArray(int size) {
            return new AuthorResponseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is errno, errmsg, then data. The Parcel constructor reads in exactly this
        // order, so reordering one side alone misreads every later field.
        dest.writeInt(errno);
        dest.writeString(errmsg);
        dest.writeParcelable(data, flags);
    }
}
