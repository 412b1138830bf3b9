/*
 * A Parcelable type with no fields: writeToParcel puts nothing into the Parcel and the Parcel
 * constructor reads nothing, so an instance comes back as a fresh empty object.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class PersonNationalityModel implements Parcelable {

    public PersonNationalityModel() {
    }

    /**
     * Must stay empty while writeToParcel writes nothing; reading here would consume bytes that
     * belong to whatever follows in the same Parcel.
     */
    protected PersonNationalityModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PersonNationalityModel> CREATOR = new Creator<PersonNationalityModel>() {
        @Override
        public PersonNationalityModel createFromParcel(Parcel source) {
            return new PersonNationalityModel(source);
        }

        @Override
        public PersonNationalityModel[] newArray(int size) {
            return new PersonNationalityModel[size];
        }
    };
}
