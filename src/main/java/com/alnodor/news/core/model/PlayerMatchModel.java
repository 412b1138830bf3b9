/*
 * Plain data holder for one record that joins a person, a match, its competition and its two
 * teams, along with score, status and statistic strings. It is Parcelable so it can travel in
 * Intents and Bundles. An instance is filled field by field, through the all-argument constructor,
 * or rebuilt from a Parcel. writeToParcel and the Parcel constructor form a pair that must visit
 * the same fields in the same order with the same types. CREATOR is the hook the framework calls
 * to reach that constructor.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerMatchModel implements Parcelable {

    /**
     * All fields are public and unchecked, and any String may be null; Parcel.writeString and
     * readString carry null through as null.
     */
    public String person_id;
    public String match_id;
    /**
     * competition_id and team_A_id are the only int fields and go through writeInt/readInt.
     * team_B_id is a String, so the two team ids differ in type both in code and in the parcel.
     */
    public int competition_id;
    public String competition_name;
    public int team_A_id;
    public String team_A_logo;
    public String team_B_id;
    public String team_B_logo;
    public String match_title;
    public String team_A_name;
    public String team_B_name;
    public String hts_A;
    public String hts_B;
    public String fs_A;
    public String fs_B;
    public String score_color;
    public String goals;
    public String assists;
    public String cards;
    public String team_A_scheme;
    public String team_B_scheme;
    public String minute;
    public String start_play;
    public String status;
    public String reason;
    public String scheme;
    public String rating;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in parcel order, which is not the declaration order: match_title comes right
     * after competition_name, and each team's id, name, logo and scheme are grouped. The Parcel
     * constructor reads in exactly this sequence. Inserting, removing or reordering one write
     * without the matching read shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.person_id);
        dest.writeString(this.match_id);
        dest.writeInt(this.competition_id);
        dest.writeString(this.competition_name);
        dest.writeString(this.match_title);
        dest.writeInt(this.team_A_id);
        dest.writeString(this.team_A_name);
        dest.writeString(this.team_A_logo);
        dest.writeString(this.team_A_scheme);
        dest.writeString(this.team_B_id);
        dest.writeString(this.team_B_name);
        dest.writeString(this.team_B_logo);
        dest.writeString(this.team_B_scheme);
        dest.writeString(this.hts_A);
        dest.writeString(this.hts_B);
        dest.writeString(this.fs_A);
        dest.writeString(this.fs_B);
        dest.writeString(this.score_color);
        dest.writeString(this.start_play);
        dest.writeString(this.status);
        dest.writeString(this.goals);
        dest.writeString(this.assists);
        dest.writeString(this.cards);
        dest.writeString(this.minute);
        dest.writeString(this.reason);
        dest.writeString(this.scheme);
        dest.writeString(this.rating);
    }

    /**
     * Leaves all Strings null and both ints 0, for callers that set the public fields directly.
     */
    public PlayerMatchModel() {
    }

    /**
     * Parameters follow the parcel order rather than the field declarations, so positional
     * arguments must be matched against this list. Adjacent String parameters passed in the wrong
     * order would be swapped without any error.
     */
    public PlayerMatchModel(String person_id, String match_id, int competition_id, String competition_name, String match_title, int team_A_id, String team_A_name, String team_A_logo, String team_A_scheme, String team_B_id, String team_B_name,  String team_B_logo, String team_B_scheme, String hts_A, String hts_B, String fs_A, String fs_B, String score_color, String start_play, String status,String goals, String assists, String cards, String minute, String reason, String scheme, String rating) {
        this.person_id = person_id;
        this.match_id = match_id;
        this.competition_id = competition_id;
        this.competition_name = competition_name;
        this.match_title = match_title;
        this.team_A_id = team_A_id;
        this.team_A_name = team_A_name;
        this.team_A_logo = team_A_logo;
        this.team_A_scheme = team_A_scheme;
        this.team_B_id = team_B_id;
        this.team_B_name = team_B_name;
        this.team_B_logo = team_B_logo;
        this.team_B_scheme = team_B_scheme;
        this.hts_A = hts_A;
        this.hts_B = hts_B;
        this.fs_A = fs_A;
        this.fs_B = fs_B;
        this.score_color = score_color;
        this.start_play = start_play;
        this.status = status;
        this.goals = goals;
        this.assists = assists;
        this.cards = cards;
        this.minute = minute;
        this.reason = reason;
        this.scheme = scheme;
        this.rating = rating;
    }

    /**
     * Mirror of writeToParcel: the two readInt calls must stay the third and sixth reads of the
     * stream, matching competition_id and team_A_id on the write side.
     */
    public PlayerMatchModel(Parcel in) {
        this.person_id = in.readString();
        this.match_id = in.readString();
        this.competition_id = in.readInt();
        this.competition_name = in.readString();
        this.match_title = in.readString();
        this.team_A_id = in.readInt();
        this.team_A_name = in.readString();
        this.team_A_logo = in.readString();
        this.team_A_scheme = in.readString();
        this.team_B_id = in.readString();
        this.team_B_name = in.readString();
        this.team_B_logo = in.readString();
        this.team_B_scheme = in.readString();
        this.hts_A = in.readString();
        this.hts_B = in.readString();
        this.fs_A = in.readString();
        this.fs_B = in.readString();
        this.score_color = in.readString();
        this.start_play = in.readString();
        this.status = in.readString();
        this.goals = in.readString();
        this.assists = in.readString();
        this.cards = in.readString();
        this.minute = in.readString();
        this.reason = in.readString();
        this.scheme = in.readString();
        this.rating = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<PlayerMatchModel> CREATOR = new Parcelable.Creator<PlayerMatchModel>() {
        @Override
        public PlayerMatchModel createFromParcel(Parcel source) {
            return new PlayerMatchModel(source);
        }

        @Override
        public PlayerMatchModel[] newArray(int size) {
            return new PlayerMatchModel[size];
        }
    };
}
