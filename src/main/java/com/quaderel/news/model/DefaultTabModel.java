/*
 * Holds two int settings, default_tab and is_remember, and parcels them as two ints. ConfigModel
 * carries it in its default_tab field.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * 默认tab配置
 */
public class DefaultTabModel implements Parcelable {

    public int default_tab;
    public int is_remember;

    /**
     * Reads default_tab before is_remember, the same order writeToParcel uses; reversing only one
     * side would swap the two values.
     */
    public DefaultTabModel(Parcel in) {
        default_tab = in.readInt();
        is_remember = in.readInt();
    }

    public DefaultTabModel() {
    }

    public static final Creator<DefaultTabModel> CREATOR = new Creator<DefaultTabModel>() {
        @Override
        public DefaultTabModel createFromParcel(Parcel in) {
            return new DefaultTabModel(in);
        }

        @Override
        public DefaultTabModel[] newArray(int size) {
            return new DefaultTabModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.default_tab);
        dest.writeInt(this.is_remember);
    }
}
