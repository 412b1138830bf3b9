/*
 * Wraps the list of pictures in a feed album and makes it a Parcelable by writing the list as
 * typed elements, each FeedAbumPicModel writing its own fields. Reading it back uses the element
 * type's CREATOR, so the parcel layouts of the two classes must stay in step.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class FeedAlbumModel implements Parcelable {
    private List<FeedAbumPicModel> pics;

    public FeedAlbumModel() {
    }

    protected FeedAlbumModel(Parcel in) {
        // createTypedArrayList builds each element with FeedAbumPicModel.CREATOR. A null list
        // written by writeTypedList comes back as null rather than as an empty list.
        this.pics = in.createTypedArrayList(FeedAbumPicModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.pics);
    }

    public static final Creator<FeedAlbumModel> CREATOR = new Creator<FeedAlbumModel>() {
        @Override
        public FeedAlbumModel createFromParcel(Parcel source) {
            return new FeedAlbumModel(source);
        }

        @Override
        public FeedAlbumModel[] newArray(int size) {
            return new FeedAlbumModel[size];
        }
    };

    public List<FeedAbumPicModel> getPics() {
        return pics;
    }
}
