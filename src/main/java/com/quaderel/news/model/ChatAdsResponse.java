/*
 * Wraps a ChatAdsModel with an int code and a message and parcels them in the order code, data,
 * message. The nested data is written inline and rebuilt with ChatAdsModel's class loader. A round
 * trip therefore also carries the whole nested chat ad content, or null if data was null.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatAdsResponse implements Parcelable {
    public int code;
    public ChatAdsModel data;
    public String message;

    public ChatAdsResponse() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.message);
    }

    public ChatAdsResponse(Parcel in) {
        this.code = in.readInt();
        this.data = in.readParcelable(ChatAdsModel.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ChatAdsResponse> CREATOR = new Parcelable.Creator<ChatAdsResponse>() {
        @Override
        public ChatAdsResponse createFromParcel(Parcel source) {
            return new ChatAdsResponse(source);
        }

        @Override
        public ChatAdsResponse[] newArray(int size) {
            return new ChatAdsResponse[size];
        }
    };
}
