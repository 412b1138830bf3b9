/*
 * Holds one row of a score table: a team's sort key, logo, name, id and total, plus five further
 * column values. Rows can cross a Parcel. writeToParcel writes all ten strings and the Parcel
 * constructor reads them back in the same order, so a new field must go at the same position in
 * both methods.
 */
package com.quaderel.news.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class EuroScoreModel implements Parcelable {
    public String sort;
    public String team_logo;
    public String team_name;
    public String total_score;
    public String team_id;
    /**
     * The five column values are private. Outside code reads them through getCol1 to getCol5, and
     * inside this class only the Parcel constructor assigns them.
     */
    private String col1;
    private String col2;
    private String col3;
    private String col4;
    private String col5;

    public EuroScoreModel() {
    }

    /**
     * Reads must mirror writeToParcel field for field. A swapped pair would load one column's text
     * into the other with no error, since the Parcel holds no field names.
     */
    protected EuroScoreModel(Parcel in) {
        this.sort = in.readString();
        this.team_logo = in.readString();
        this.team_name = in.readString();
        this.total_score = in.readString();
        this.team_id = in.readString();
        this.col1 = in.readString();
        this.col2 = in.readString();
        this.col3 = in.readString();
        this.col4 = in.readString();
        this.col5 = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sort);
        dest.writeString(this.team_logo);
        dest.writeString(this.team_name);
        dest.writeString(this.total_score);
        dest.writeString(this.team_id);
        dest.writeString(this.col1);
        dest.writeString(this.col2);
        dest.writeString(this.col3);
        dest.writeString(this.col4);
        dest.writeString(this.col5);
    }

    public static final Creator<EuroScoreModel> CREATOR = new Creator<EuroScoreModel>() {
        @Override
        public EuroScoreModel createFromParcel(Parcel source) {
            return new EuroScoreModel(source);
        }

        @Override
        public EuroScoreModel[] newArray(int size) {
            return new EuroScoreModel[size];
        }
    };

    public String getCol1() {
        return col1;
    }

    public String getCol2() {
        return col2;
    }

    public String getCol3() {
        return col3;
    }

    public String getCol4() {
        return col4;
    }

    public String getCol5() {
        return col5;
    }
}
