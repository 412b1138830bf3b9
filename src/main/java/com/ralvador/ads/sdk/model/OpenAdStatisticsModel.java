/*
 * Keeps per-date ad display counters (show, show_hot and total) together with a date string and an
 * interval string, and can be passed through a Parcel. getShow and getShow_hot reset their counter
 * to zero whenever the stored date is non-empty and differs from AdNetworkUtils.getDateString(0).
 * The reset is written into the field, so a later writeToParcel stores 0. total is never reset
 * here.
 */
package com.ralvador.ads.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ads.AdNetworkUtils;

public class OpenAdStatisticsModel implements Parcelable {
    private String date;
    private String ad_hot_interval;
    private int    show_hot;
    private int    total;
    private int    show;

    public OpenAdStatisticsModel() {
        total = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public int getShow() {
        // The date itself is not updated here, so the reset repeats on every call until setDate
        // stores a matching value; a null or empty date never triggers a reset.
        if (!TextUtils.isEmpty(date) && !date.equals(AdNetworkUtils.getDateString(0))) {
            show = 0;
        }
        return show;
    }

    public int getShow_hot() {
        if (!TextUtils.isEmpty(date) && !date.equals(AdNetworkUtils.getDateString(0))) {
            show_hot = 0;
        }
        return show_hot;
    }

    public int getTotal() {
        return total;
    }

    public String getad_hot_interval() {
        return ad_hot_interval;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShow_hot(int show_hot) {
        this.show_hot = show_hot;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setad_hot_interval(String ad_hot_interval) {
        this.ad_hot_interval = ad_hot_interval;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as total, show, date, ad_hot_interval, show_hot, and the Parcel
        // constructor must read them in exactly this order.
        dest.writeInt(this.total);
        dest.writeInt(this.show);
        dest.writeString(this.date);
        dest.writeString(this.ad_hot_interval);
        dest.writeInt(this.show_hot);
    }

    public OpenAdStatisticsModel(Parcel parcel) {
        this.total = parcel.readInt();
        this.show = parcel.readInt();
        this.date = parcel.readString();
        this.ad_hot_interval = parcel.readString();
        this.show_hot = parcel.readInt();
    }

    public static final Parcelable.Creator<OpenAdStatisticsModel> CREATOR = new Creator<OpenAdStatisticsModel>() {
        @Override
        public OpenAdStatisticsModel createFromParcel(Parcel parcel) {
            return new OpenAdStatisticsModel(parcel);
        }

        @Override
        public OpenAdStatisticsModel[] newArray(int size) {
            return new OpenAdStatisticsModel[size];
        }
    };
}
