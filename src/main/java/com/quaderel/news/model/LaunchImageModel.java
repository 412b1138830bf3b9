/*
 * Describes a launch screen image or ad and carries all twelve of its fields through a Parcel in
 * matching order. The fields are a display duration, a redirect URL, up to five image URLs, an ad
 * id, start and end times, and skip and ad flags. Every field is public; only duration,
 * redirect_url, image_url1 and ad_id also have accessors.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LaunchImageModel implements Parcelable {

	public int duration;
	public String redirect_url;
	public String image_url1;
	public String image_url2;
	public String image_url3;
	public String image_url4;
	public String image_url5;
	public String ad_id;
	/**
	 * start and end are parcelled with writeLong, so their full 64-bit values survive. Nothing
	 * here compares them or checks their order.
	 */
	public long start;
	public long end;
	public boolean skip;
	public boolean is_ad;
	
	public int getDuration() {
		return duration;
	}

	public String getRedirect_url() {
		return redirect_url;
	}

	public String getImage_url1() {
		return image_url1;
	}

	public String getAd_id() {
		return ad_id;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}

	public void setImage_url1(String image_url1) {
		this.image_url1 = image_url1;
	}

	public void setAd_id(String ad_id) {
		this.ad_id = ad_id;
	}

	public LaunchImageModel() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order is duration, redirect_url, image_url1 to image_url5, ad_id, start, end, then the two
	 * flags. The Parcel constructor reads the same sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.duration);
		dest.writeString(this.redirect_url);
		dest.writeString(this.image_url1);
		dest.writeString(this.image_url2);
		dest.writeString(this.image_url3);
		dest.writeString(this.image_url4);
		dest.writeString(this.image_url5);
		dest.writeString(this.ad_id);
		dest.writeLong(this.start);
		dest.writeLong(this.end);
		// Each flag takes one byte, 1 for true and 0 for false, and the constructor reads any
		// non-zero byte back as true.
		dest.writeByte(skip ? (byte) 1 : (byte) 0);
		dest.writeByte(is_ad ? (byte) 1 : (byte) 0);
	}

	public LaunchImageModel(Parcel in) {
		this.duration = in.readInt();
		this.redirect_url = in.readString();
		this.image_url1 = in.readString();
		this.image_url2 = in.readString();
		this.image_url3 = in.readString();
		this.image_url4 = in.readString();
		this.image_url5 = in.readString();
		this.ad_id = in.readString();
		this.start = in.readLong();
		this.end = in.readLong();
		this.skip = in.readByte() != 0;
		this.is_ad = in.readByte() != 0;
	}

	public static final Parcelable.Creator<LaunchImageModel> CREATOR = new Parcelable.Creator<LaunchImageModel>() {
		@Override
		public LaunchImageModel createFromParcel(Parcel source) {
			return new LaunchImageModel(source);
		}

		@Override
		public LaunchImageModel[] newArray(int size) {
			return new LaunchImageModel[size];
		}
	};
}
