/*
 * One team's identity and display fields. It is Parcelable so it can travel inside TeamModel, and
 * getName prefers the short name.
 */
package com.quaderel.news.entity.model.preview;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TeamInfoModel implements Parcelable {
	public String id;
	public String name;
	public String short_name;
	public String logo;
	public String scheme;
	public String team_age;
	public String team_market_value;

	public TeamInfoModel() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns short_name when it is non-empty, otherwise name, which may itself be null.
	 */
	public String getName() {
		if (!TextUtils.isEmpty(short_name)) {
			return short_name;
		}
		return name;
	}
	public String getTeam_age() {
		return team_age;
	}

	public String getTeam_market_value() {
		return team_market_value;
	}

	public void setTeam_age(String team_age) {
		this.team_age = team_age;
	}

	public void setTeam_market_value(String team_market_value) {
		this.team_market_value = team_market_value;
	}
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(name);
		out.writeString(short_name);
		out.writeString(logo);
		out.writeString(scheme);
	}

	/**
	 * Reads in the same order that writeToParcel writes. Adding a field means adding it at the
	 * same place in both.
	 */
	public TeamInfoModel(Parcel in) {
		id = in.readString();
		name = in.readString();
		short_name = in.readString();
		logo = in.readString();
		scheme = in.readString();
	}

	public static final Parcelable.Creator<TeamInfoModel> CREATOR = new Parcelable.Creator<TeamInfoModel>() {
		@Override
		public TeamInfoModel createFromParcel(Parcel in) {
			return new TeamInfoModel(in);
		}

		@Override
		public TeamInfoModel[] newArray(int size) {
			return new TeamInfoModel[size];
		}
	};
}
