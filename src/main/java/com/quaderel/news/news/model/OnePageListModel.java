/*
 * Wraps a paged list response: string error fields plus a data block with a module id, the
 * next-page URL and a list of OnePageModel entries, all carried as Parcelables. The outer and
 * inner classes each write and read their fields in one fixed order, and each reader must stay
 * matched to its writer.
 */
package com.quaderel.news.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.OnePageModel;

import java.util.List;

public class OnePageListModel implements Parcelable {
    /**
     * Kept as a String, whereas AuthorResponseModel and SearchResponseModel hold errno as an int.
     */
    public String errno;
    public String errmsg;
    public OnePageDataModel data;

    public OnePageListModel() {
    }


    public OnePageListModel(Parcel in) {
        errno = in.readString();
        errmsg = in.readString();
        // A null data value is written and read back as null by writeParcelable and
        // readParcelable.
        data = in.readParcelable(OnePageDataModel.class.getClassLoader());
    }

    public static final Creator<OnePageListModel> CREATOR = new Creator<OnePageListModel>() {
        @Override
        public OnePageListModel createFromParcel(Parcel in) {
            return new OnePageListModel(in);
        }

        @Override
        public OnePageListModel[] newArray(int size) {
            return new OnePageListModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errno);
        dest.writeString(errmsg);
        dest.writeParcelable(data, flags);
    }


    public static class OnePageDataModel implements Parcelable {
        public int id;//模块id
        public String next;//下一页数据url
        public List<OnePageModel> tweets;

        public OnePageDataModel() {
        }

        public OnePageDataModel(Parcel in) {
            id = in.readInt();
            next = in.readString();
            // Rebuilds the list with OnePageModel.CREATOR instead of per-element class names. It
            // stays correct only while writeToParcel uses writeTypedList for tweets.
            tweets = in.createTypedArrayList(OnePageModel.CREATOR);
        }

        public static final Creator<OnePageDataModel> CREATOR = new Creator<OnePageDataModel>() {
            @Override
            public OnePageDataModel createFromParcel(Parcel in) {
                return new OnePageDataModel(in);
            }

            @Override
            public OnePageDataModel[] newArray(int size) {
                return new OnePageDataModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(next);
            dest.writeTypedList(tweets);
        }
    }
}
