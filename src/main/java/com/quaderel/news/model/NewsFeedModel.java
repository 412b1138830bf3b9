package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.quaderel.news.model.gson.NewsGsonModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class NewsFeedModel {
    public DataModel data;

    public static class DataModel implements Parcelable {
        private List<NewsGsonModel> list;

        public DataModel() {
        }

        protected DataModel(Parcel in) {
            this.list = in.createTypedArrayList(NewsGsonModel.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.list);
        }

        public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
            @Override
            public DataModel createFromParcel(Parcel source) {
                return new DataModel(source);
            }

            @Override
            public DataModel[] newArray(int size) {
                return new DataModel[size];
            }
        };

        public List<NewsGsonModel> getList() {
            return list;
        }
    }
}
