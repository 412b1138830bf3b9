/*
 * A Parcelable with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so every instance CREATOR restores is an empty default object.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ExternalAttachmentModel implements Parcelable {

    public ExternalAttachmentModel() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing. Any field added must be written there
     * and read here in the same order.
     */
    protected ExternalAttachmentModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ExternalAttachmentModel> CREATOR = new Creator<ExternalAttachmentModel>() {
        @Override
        public ExternalAttachmentModel createFromParcel(Parcel source) {
            return new ExternalAttachmentModel(source);
        }

        @Override
        public ExternalAttachmentModel[] newArray(int size) {
            return new ExternalAttachmentModel[size];
        }
    };
}
