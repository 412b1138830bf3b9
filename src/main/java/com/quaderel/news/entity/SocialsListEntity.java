/*
 * Holds six social-platform slots, one SocialsEntity each, and can be copied by Java serialization
 * or through a Parcel. Any slot may be null. writeToParcel and the Parcel constructor must use the
 * same order: weibo, qq, wechat, facebook, twitter, google.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SocialsListEntity implements Serializable ,Parcelable{

    private SocialsEntity weibo;
    private SocialsEntity qq;
    private SocialsEntity wechat;
    private SocialsEntity facebook;
    private SocialsEntity twitter;
    private SocialsEntity google;

    public SocialsEntity getFacebook() {
        return facebook;
    }

    public SocialsEntity getGoogle() {
        return google;
    }

    public SocialsEntity getQq() {
        return qq;
    }

    public SocialsEntity getTwitter() {
        return twitter;
    }

    public SocialsEntity getWechat() {
        return wechat;
    }

    public SocialsEntity getWeibo() {
        return weibo;
    }

    public void setFacebook(SocialsEntity facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(SocialsEntity google) {
        this.google = google;
    }

    public void setQq(SocialsEntity qq) {
        this.qq = qq;
    }

    public void setTwitter(SocialsEntity twitter) {
        this.twitter = twitter;
    }

    public void setWechat(SocialsEntity wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(SocialsEntity weibo) {
        this.weibo = weibo;
    }

    public SocialsListEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name followed by the object's own data; for a null slot
        // it writes a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.weibo, flags);
        dest.writeParcelable(this.qq, flags);
        dest.writeParcelable(this.wechat, flags);
        dest.writeParcelable(this.facebook, flags);
        dest.writeParcelable(this.twitter, flags);
        dest.writeParcelable(this.google, flags);
    }

    public SocialsListEntity(Parcel in) {
        // Each read uses SocialsEntity's class loader so the stored class name can be resolved;
        // reading in another order would put accounts in the wrong slots.
        this.weibo = in.readParcelable(SocialsEntity.class.getClassLoader());
        this.qq = in.readParcelable(SocialsEntity.class.getClassLoader());
        this.wechat = in.readParcelable(SocialsEntity.class.getClassLoader());
        this.facebook = in.readParcelable(SocialsEntity.class.getClassLoader());
        this.twitter = in.readParcelable(SocialsEntity.class.getClassLoader());
        this.google = in.readParcelable(SocialsEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<SocialsListEntity> CREATOR = new Parcelable.Creator<SocialsListEntity>() {
        @Override
        public SocialsListEntity createFromParcel(Parcel source) {
            return new SocialsListEntity(source);
        }

        @Override
        public SocialsListEntity[] newArray(int size) {
            return new SocialsListEntity[size];
        }
    };
}
