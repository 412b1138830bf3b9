/*
 * Wraps one list row as either a normal entry holding an EuroScoreModel or a title entry holding a
 * header array, tagged by an int type. Each single-argument constructor sets the tag to match what
 * it stores. The tag travels through the Parcel between the model and the header.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EuroScoreUIModel implements Parcelable {
    public EuroScoreModel model;
    public int type;
    public String[] header;

    /**
     * Leaves type at 0, which is Type.TYPE_NORMAL, with model and header both null.
     */
    public EuroScoreUIModel() {
    }

    public EuroScoreUIModel(EuroScoreModel info) {
        this.model = info;
        this.type = Type.TYPE_NORMAL;
    }

    /**
     * A title row: model stays null, so code reading a TYPE_TITLE entry should use the header, not
     * the model.
     */
    public EuroScoreUIModel(String[] header) {
        this.header = header;
        this.type = Type.TYPE_TITLE;
    }

    public EuroScoreModel getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public String[] getHeader() {
        return header;
    }

    public void setHeader(String[] header) {
        this.header = header;
    }

    public void setModel(EuroScoreModel model) {
        this.model = model;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.model, flags);
        dest.writeInt(this.type);
        dest.writeStringArray(this.header);
    }

    public EuroScoreUIModel(Parcel in) {
        this.model = in.readParcelable(EuroScoreModel.class.getClassLoader());
        this.type = in.readInt();
        this.header = in.createStringArray();
    }

    public static final Parcelable.Creator<EuroScoreUIModel> CREATOR = new Parcelable.Creator<EuroScoreUIModel>() {
        @Override
        public EuroScoreUIModel createFromParcel(Parcel source) {
            return new EuroScoreUIModel(source);
        }

        @Override
        public EuroScoreUIModel[] newArray(int size) {
            return new EuroScoreUIModel[size];
        }
    };

    public interface Type {
        int TYPE_NORMAL = 0;
        int TYPE_TITLE = 1;
    }
}
