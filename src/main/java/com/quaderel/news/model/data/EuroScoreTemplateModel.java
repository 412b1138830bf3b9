/*
 * Holds a list of EuroScoreModel rows together with top, end and rule_scheme strings and a header
 * array, with a getter and setter for each and a Parcel round trip. The Parcel layout starts with
 * the header, then rule_scheme, data, top and end. This order differs from the field declarations,
 * and the Parcel constructor repeats it. Changing one method without the other shifts every later
 * read.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EuroScoreTemplateModel implements Parcelable {
    public List<EuroScoreModel> data;
    public String top;
    public String end;
    public String rule_scheme;
    public String[] header;

    public EuroScoreTemplateModel() {
    }

    public List<EuroScoreModel> getData() {
        return data;
    }

    public String getEnd() {
        return end;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it are seen by this model
     * too.
     */
    public String[] getHeader() {
        return header;
    }

    public String getRule_scheme() {
        return rule_scheme;
    }

    public String getTop() {
        return top;
    }

    public void setData(List<EuroScoreModel> data) {
        this.data = data;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setHeader(String[] header) {
        this.header = header;
    }

    public void setRule_scheme(String rule_scheme) {
        this.rule_scheme = rule_scheme;
    }

    public void setTop(String top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(this.header);
        dest.writeString(this.rule_scheme);
        dest.writeTypedList(this.data);
        dest.writeString(this.top);
        dest.writeString(this.end);
    }

    public EuroScoreTemplateModel(Parcel in) {
        this.header = in.createStringArray();
        this.rule_scheme = in.readString();
        // Rebuilt through EuroScoreModel.CREATOR; if data was null when written, it is null here
        // as well.
        this.data = in.createTypedArrayList(EuroScoreModel.CREATOR);
        this.top = in.readString();
        this.end = in.readString();
    }

    public static final Parcelable.Creator<EuroScoreTemplateModel> CREATOR = new Parcelable.Creator<EuroScoreTemplateModel>() {
        @Override
        public EuroScoreTemplateModel createFromParcel(Parcel source) {
            return new EuroScoreTemplateModel(source);
        }

        @Override
        public EuroScoreTemplateModel[] newArray(int size) {
            return new EuroScoreTemplateModel[size];
        }
    };
}
