/*
 * Tags one list entry either as a normal row wrapping a FifaModel or as a title row carrying a
 * header string array, the same pattern EuroScoreUIModel uses. Its Parcel layout differs, though:
 * model, header, then type, and the Parcel constructor follows that order.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FifaUIModel implements Parcelable {
    public FifaModel model;
    public String[] header;
    public int type;

    /**
     * type stays 0, which is Type.TYPE_NORMAL, even though no model is set.
     */
    public FifaUIModel() {
    }

    public FifaUIModel(FifaModel model) {
        this.model = model;
        this.type = Type.TYPE_NORMAL;
    }

    public FifaModel getModel() {
        return model;
    }

    public void setModel(FifaModel model) {
        this.model = model;
    }

    /**
     * Title row: model stays null and only the header is filled.
     */
    public FifaUIModel(String[] strings) {
        this.header = strings;
        this.type = Type.TYPE_TITLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.model, flags);
        dest.writeStringArray(this.header);
        dest.writeInt(this.type);
    }

    public FifaUIModel(Parcel in) {
        this.model = in.readParcelable(FifaModel.class.getClassLoader());
        this.header = in.createStringArray();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<FifaUIModel> CREATOR = new Parcelable.Creator<FifaUIModel>() {
        @Override
        public FifaUIModel createFromParcel(Parcel source) {
            return new FifaUIModel(source);
        }

        @Override
        public FifaUIModel[] newArray(int size) {
            return new FifaUIModel[size];
        }
    };

    public interface Type {
        int TYPE_NORMAL = 0;
        int TYPE_TITLE = 1;
    }
}
