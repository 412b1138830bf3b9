/*
 * Parcelable pair of TeamInfoModel objects for the home and away sides.
 */
package com.quaderel.news.entity.model.preview;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamModel implements Parcelable {
	public TeamInfoModel home;
	public TeamInfoModel away;

	public TeamModel() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(home, flags);
		out.writeParcelable(away, flags);
	}

	public TeamModel(Parcel in) {
		home = in.readParcelable(TeamInfoModel.class.getClassLoader());
		away = in.readParcelable(TeamInfoModel.class.getClassLoader());
	}

	public static final Parcelable.Creator<TeamModel> CREATOR = new Parcelable.Creator<TeamModel>() {

		@Override
		public TeamModel createFromParcel(Parcel in) {
			return new TeamModel(in);
		}

		@Override
		public TeamModel[] newArray(int size) {
			return new TeamModel[size];
		}
	};
}
