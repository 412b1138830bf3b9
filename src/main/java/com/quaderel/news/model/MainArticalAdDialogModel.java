/*
 * Holds a list of NewsGsonModel items in its data field and passes it through a Parcel as a typed
 * list, rebuilt on the read side with NewsGsonModel.CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

public class MainArticalAdDialogModel extends BaseModel implements Parcelable {

    public List<NewsGsonModel> data;




    public MainArticalAdDialogModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(this.data);
    }

    public MainArticalAdDialogModel(Parcel in) {


        // A data list written as null is restored as null, and an empty one comes back as an empty
        // ArrayList.
        this.data = in.createTypedArrayList(NewsGsonModel.CREATOR);
    }

    public static final Creator<MainArticalAdDialogModel> CREATOR = new Creator<MainArticalAdDialogModel>() {
        @Override
        public MainArticalAdDialogModel createFromParcel(Parcel source) {
            return new MainArticalAdDialogModel(source);
        }

        @Override
        public MainArticalAdDialogModel[] newArray(int size) {
            return new MainArticalAdDialogModel[size];
        }
    };
}
