/*
 * Carries a payment result's price, order_create and order number, plus the isFromConfirmOrder
 * flag. It passes these four fields through an Android Parcel, writing and reading them in the
 * same order.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayResultModel implements Parcelable {
    public String price;
    public String order_create;
    public String order_no;
    public boolean isFromConfirmOrder;

    public PayResultModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.order_create);
        dest.writeString(this.order_no);
        // The flag is stored as one byte, 1 for true and 0 for false. The constructor reads any
        // non-zero byte as true.
        dest.writeByte(this.isFromConfirmOrder ? (byte) 1 : (byte) 0);
    }

    public PayResultModel(Parcel in) {
        this.price = in.readString();
        this.order_create = in.readString();
        this.order_no = in.readString();
        this.isFromConfirmOrder = in.readByte() != 0;
    }

    public static final Creator<PayResultModel> CREATOR = new Creator<PayResultModel>() {
        @Override
        public PayResultModel createFromParcel(Parcel source) {
            return new PayResultModel(source);
        }

        @Override
        public PayResultModel[] newArray(int size) {
            return new PayResultModel[size];
        }
    };
}
