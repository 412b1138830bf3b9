/*
 * Carries the state of a follow action and serializes it through a Parcel in declaration order. It
 * holds an id, a type, a followed flag, a result string, a channel id, a thumbnail, and lists of
 * FavModel items to add and delete.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FollowDataModel implements Parcelable{

	public int id ;
	public String type; 
	public boolean followed;
	public String ret ; 
	public String channel_id; 
	public ArrayList<FavModel> add;
	public ArrayList<FavModel> delete;
	public String thumb;
	
	public FollowDataModel() {
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.type);
		// followed is stored as byte 1 or 0, and the constructor reads any non-zero byte back as
		// true.
		dest.writeByte(followed ? (byte) 1 : (byte) 0);
		dest.writeString(this.ret);
		dest.writeString(this.channel_id);
		dest.writeTypedList(add);
		dest.writeTypedList(delete);
		dest.writeString(this.thumb);
	}

	public FollowDataModel(Parcel in) {
		this.id = in.readInt();
		this.type = in.readString();
		this.followed = in.readByte() != 0;
		this.ret = in.readString();
		this.channel_id = in.readString();
		// add and delete are read in the order they were written, each through FavModel.CREATOR,
		// and a list written as null is restored as null.
		this.add = in.createTypedArrayList(FavModel.CREATOR);
		this.delete = in.createTypedArrayList(FavModel.CREATOR);
		this.thumb = in.readString();
	}

	public static final Parcelable.Creator<FollowDataModel> CREATOR = new Parcelable.Creator<FollowDataModel>() {
		@Override
		public FollowDataModel createFromParcel(Parcel source) {
			return new FollowDataModel(source);
		}

		@Override
		public FollowDataModel[] newArray(int size) {
			return new FollowDataModel[size];
		}
	};
}
