/*
 * Describes a betting ad for a match, with tracking addresses, a scheme and a list of nested title
 * and data pairs, and moves it through an Android Parcel. writeToParcel writes source before
 * match_id, the reverse of the declaration order, and the Parcel constructor reads in that written
 * order, so both must change together. The list is written with writeTypedList and rebuilt by
 * createTypedArrayList using the nested CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BetAdsModel implements Parcelable {

    public String match_id;
    public String source;
    public int play_type;
    public String ctr_country;
    public String report_address;
    public String impression_address;
    public String scheme;
    public List<OddsModel> odds;

    public BetAdsModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // source comes first and match_id second here; the constructor follows this order, not the
        // field declarations.
        dest.writeString(this.source);
        dest.writeString(this.match_id);
        dest.writeInt(this.play_type);
        dest.writeString(this.ctr_country);
        dest.writeString(this.report_address);
        dest.writeString(this.impression_address);
        dest.writeString(this.scheme);
        // A null list is written as a count of -1 and comes back as null rather than as an empty
        // list, while an empty list comes back empty.
        dest.writeTypedList(this.odds);
    }

    public BetAdsModel(Parcel in) {
        this.source = in.readString();
        this.match_id = in.readString();
        this.play_type = in.readInt();
        this.ctr_country = in.readString();
        this.report_address = in.readString();
        this.impression_address = in.readString();
        this.scheme = in.readString();
        // Uses the CREATOR of this file's own nested OddsModel, not the OddsModel inside
        // AdOddsMatchDetailModel.
        this.odds = in.createTypedArrayList(OddsModel.CREATOR);
    }

    public static final Parcelable.Creator<BetAdsModel> CREATOR = new Parcelable.Creator<BetAdsModel>() {
        @Override
        public BetAdsModel createFromParcel(Parcel source) {
            return new BetAdsModel(source);
        }

        @Override
        public BetAdsModel[] newArray(int size) {
            return new BetAdsModel[size];
        }
    };

    /**
     * A title and data string pair, parcelled in that order.
     */
    public static class OddsModel implements Parcelable {

        public String title;
        public String data;

        public OddsModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.data);
        }

        public OddsModel(Parcel in) {
            this.title = in.readString();
            this.data = in.readString();
        }

        public static final Parcelable.Creator<OddsModel> CREATOR = new Parcelable.Creator<OddsModel>() {
            @Override
            public OddsModel createFromParcel(Parcel source) {
                return new OddsModel(source);
            }

            @Override
            public OddsModel[] newArray(int size) {
                return new OddsModel[size];
            }
        };
    }
}
