/*
 * Carries one reporting configuration block, holding a switch string, a domain, a list of browser
 * strings and an int time_limit, and moves it through a Parcel. ConfigModel holds two of these, as
 * trace and room_trace.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConfigTraceModel implements Parcelable {
    public String switch_on;
    public String domain;
    public List<String> browsers;
    public int time_limit;

    /**
     * Reads the four fields in the order writeToParcel writes them. browsers comes back null if
     * null was written, and otherwise as a new ArrayList.
     */
    public ConfigTraceModel(Parcel in) {
        switch_on = in.readString();
        domain = in.readString();
        browsers = in.createStringArrayList();
        time_limit = in.readInt();
    }

    public ConfigTraceModel() {
    }

    public static final Creator<ConfigTraceModel> CREATOR = new Creator<ConfigTraceModel>() {
        @Override
        public ConfigTraceModel createFromParcel(Parcel in) {
            return new ConfigTraceModel(in);
        }

        @Override
        public ConfigTraceModel[] newArray(int size) {
            return new ConfigTraceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(switch_on);
        dest.writeString(domain);
        dest.writeStringList(browsers);
        dest.writeInt(time_limit);
    }
}
