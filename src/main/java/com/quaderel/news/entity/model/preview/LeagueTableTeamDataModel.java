/*
 * One standings row with every count held as a string. getWP turns won and total into a rounded
 * percentage string. The class is Parcelable, so rows and their subclasses can travel in a Parcel.
 */
package com.quaderel.news.entity.model.preview;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class LeagueTableTeamDataModel implements Parcelable {
	public String name;
	public String rank;
	public String last_rank;
	public String matches_total;
	public String matches_won;
	public String matches_draw;
	public String matches_lost;
	public String goals_pro;
	public String goals_against;
	public String points;

	public LeagueTableTeamDataModel() {
	}

	/**
	 * Computes won divided by total, times 100, rounded up to a whole number: 2 of 3 gives 66.67
	 * and returns "67", and 1 of 4 returns "25".
	 */
	public String getWP(){
		int won = 0,total = 0;
		// matches_won is parsed first, so if either string is null or not a number, total stays 0
		// and the result is "0".
		try{
			won = Integer.valueOf(matches_won);
			total = Integer.valueOf(matches_total);
		}catch (Exception e){
			e.printStackTrace();
		}
		// Without this check, a zero total gives infinity or NaN, which new BigDecimal rejects by
		// throwing.
		if(total == 0)
			return "0";
		return (new StringBuilder().append(new BigDecimal(100f*won/total).setScale(0, BigDecimal.ROUND_UP).intValue())).toString();
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(rank);
		out.writeString(last_rank);
		out.writeString(matches_total);
		out.writeString(matches_won);
		out.writeString(matches_draw);
		out.writeString(matches_lost);
		out.writeString(goals_pro);
		out.writeString(goals_against);
		out.writeString(points);
	}
	public LeagueTableTeamDataModel(Parcel in) {
		name = in.readString();
		rank = in.readString();
		last_rank = in.readString();
		matches_total = in.readString();
		matches_won = in.readString();
		matches_draw = in.readString();
		matches_lost = in.readString();
		goals_pro = in.readString();
		goals_against = in.readString();
		points = in.readString();
	}
	public static final Parcelable.Creator<LeagueTableTeamDataModel> CREATOR = new Parcelable.Creator<LeagueTableTeamDataModel>() {
		@Override
		public LeagueTableTeamDataModel createFromParcel(Parcel in) {
			return new LeagueTableTeamDataModel(in);
		}
		@Override
		public LeagueTableTeamDataModel[] newArray(int size) {
			return new LeagueTableTeamDataModel[size];
		}
	};
}
