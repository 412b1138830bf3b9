/*
 * Wraps a list of GuideModel entries so it can travel through a Parcel as a single object. The
 * list is the only parcelled field; it is written as a typed list and rebuilt with
 * GuideModel.CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.data.GuideModel;

import java.util.List;

public class GuideImageModel implements Parcelable {

    public List<GuideModel> guideImage;

    public GuideImageModel() {
    }

    public GuideImageModel(Parcel in) {
        // A null list written by writeToParcel reads back here as null, not as an empty list.
        this.guideImage = in.createTypedArrayList(GuideModel.CREATOR);
    }

    public static final Parcelable.Creator<GuideImageModel> CREATOR = new Parcelable.Creator<GuideImageModel>() {
        @Override
        public GuideImageModel createFromParcel(Parcel source) {
            return new GuideImageModel(source);
        }

        @Override
        public GuideImageModel[] newArray(int size) {
            return new GuideImageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.guideImage);
    }
}
