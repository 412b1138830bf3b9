/*
 * Records one coach spell for a team: team and person ids, win, draw and loss counts, start and
 * end date strings, time and win_rate strings, and a nested PersonModel. Every field is public and
 * also has a getter and setter. Parceling writes the five ints, then the four strings, then
 * person, and the Parcel constructor reads them back in that sequence. TeamDetailInfoModel
 * rebuilds its history_coach list through this class's CREATOR.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TeamHistoryCoachModel implements Parcelable {
    public int team_id;
    public int person_id;
    public int win;
    public int draw;
    public int loss;
    public String start_date;
    public String end_date;
    public String time;
    /**
     * win_rate is kept as the string it was given; nothing here computes it from win, draw and
     * loss.
     */
    public String win_rate;

    public int getTeam_id() {
        return team_id;
    }

    public int getPerson_id() {
        return person_id;
    }

    public int getWin() {
        return win;
    }

    public int getDraw() {
        return draw;
    }

    public int getLoss() {
        return loss;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getTime() {
        return time;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setTeam_id(int team_id) {
        this.team_id = team_id;
    }

    public void setPerson_id(int person_id) {
        this.person_id = person_id;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    public PersonModel getPerson() {
        return person;
    }

    public void setPerson(PersonModel person) {
        this.person = person;
    }

    /**
     * Declared after its accessors, but written last in the Parcel, after win_rate.
     */
    public PersonModel person;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Parcel order is team_id, person_id, win, draw, loss, start_date, end_date, time,
        // win_rate, person, and the Parcel constructor must keep exactly this order.
        dest.writeInt(this.team_id);
        dest.writeInt(this.person_id);
        dest.writeInt(this.win);
        dest.writeInt(this.draw);
        dest.writeInt(this.loss);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.time);
        dest.writeString(this.win_rate);
        // person is written with flags 0; a null person is written as a null marker and reads back
        // as null.
        dest.writeParcelable(this.person, 0);
    }

    public TeamHistoryCoachModel() {
    }

    /**
     * Takes all ten values positionally, in Parcel order. For example, (7, 12, 10, 5, 3, ...) sets
     * team_id 7, person_id 12, win 10, draw 5 and loss 3.
     */
    public TeamHistoryCoachModel(int team_id, int person_id, int win, int draw, int loss, String start_date, String end_date, String time, String win_rate, PersonModel person) {
        this.team_id = team_id;
        this.person_id = person_id;
        this.win = win;
        this.draw = draw;
        this.loss = loss;
        this.start_date = start_date;
        this.end_date = end_date;
        this.time = time;
        this.win_rate = win_rate;
        this.person = person;
    }

    /**
     * Mirrors writeToParcel read for read; person is resolved with PersonModel's class loader.
     */
    public TeamHistoryCoachModel(Parcel in) {
        this.team_id = in.readInt();
        this.person_id = in.readInt();
        this.win = in.readInt();
        this.draw = in.readInt();
        this.loss = in.readInt();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.time = in.readString();
        this.win_rate = in.readString();
        this.person = in.readParcelable(PersonModel.class.getClassLoader());
    }

    public static final Creator<TeamHistoryCoachModel> CREATOR = new Creator<TeamHistoryCoachModel>() {
        @Override
        public TeamHistoryCoachModel createFromParcel(Parcel source) {
            return new TeamHistoryCoachModel(source);
        }

        @Override
        public TeamHistoryCoachModel[] newArray(int size) {
            return new TeamHistoryCoachModel[size];
        }
    };
}
