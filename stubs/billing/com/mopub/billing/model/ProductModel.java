// Stand-in for the billing library (com.mopub.billing), which is not served: the product a
// purchase is for, with its callback and transaction.
package com.mopub.billing.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductModel implements Parcelable {
    public String productId;
    public String callbackUrl;
    public String transId;
    public String payType;

    public ProductModel(String productId, String callbackUrl, String transId, String payType) {
        this.productId = productId;
        this.callbackUrl = callbackUrl;
        this.transId = transId;
        this.payType = payType;
    }

    protected ProductModel(Parcel in) {
        productId = in.readString();
        callbackUrl = in.readString();
        transId = in.readString();
        payType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(callbackUrl);
        dest.writeString(transId);
        dest.writeString(payType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
