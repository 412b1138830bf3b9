/*
 * Holds counts and strings that can be stored with Java serialization and also passed as a
 * Parcelable. On the Parcel path, writeToParcel pairs with a private constructor that only CREATOR
 * calls. The four public ints coins, money, coupon and soc have no accessors and are read and
 * written directly.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NotifyEntity implements Serializable, Parcelable {
    private String quote;
    private String up;
    private String mention;
    private int follow;
    /**
     * Java serialization of this object also serializes error, so a non-null error must be
     * Serializable or writing throws NotSerializableException.
     */
    private ErrorEntity error;

    private int mall_message;
    private int message;

    public int coins;
    public int money;
    public int coupon;
    public int soc;

    public int getMall_message() {
        return mall_message;
    }

    public void setMall_message(int mall_message) {
        this.mall_message = mall_message;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }


    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getMention() {
        return mention;
    }

    public void setMention(String mention) {
        this.mention = mention;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }


    public ErrorEntity getError() {
        return error;
    }

    public void setError(ErrorEntity error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read values in this exact order: quote, up, mention, follow,
        // error, message, coins, money, soc, mall_message, coupon.
        dest.writeString(this.quote);
        dest.writeString(this.up);
        dest.writeString(this.mention);
        dest.writeInt(this.follow);
        // error is written with flags 0 whatever flags the caller passed, so those flags never
        // reach the nested object.
        dest.writeParcelable(this.error, 0);
        // The write order does not follow the declaration order: message comes before the public
        // ints and mall_message near the end. The parcel sequence, not the field layout, is what
        // the reader depends on.
        dest.writeInt(this.message);
        dest.writeInt(this.coins);
        dest.writeInt(this.money);
        dest.writeInt(this.soc);
        dest.writeInt(this.mall_message);
        dest.writeInt(this.coupon);
    }

    public NotifyEntity() {
    }

    /**
     * Private, so a parcel becomes an instance only through CREATOR.
     */
    private NotifyEntity(Parcel in) {
        this.quote = in.readString();
        this.up = in.readString();
        this.mention = in.readString();
        this.follow = in.readInt();
        this.error = in.readParcelable(ErrorEntity.class.getClassLoader());
        this.message = in.readInt();
        this.coins = in.readInt();
        this.money = in.readInt();
        this.soc = in.readInt();
        this.mall_message = in.readInt();
        this.coupon = in.readInt();
    }

    public static final Parcelable.Creator<NotifyEntity> CREATOR = new Parcelable.Creator<NotifyEntity>() {
        @Override
        public NotifyEntity createFromParcel(Parcel source) {
            return new NotifyEntity(source);
        }

        @Override
        public NotifyEntity[] newArray(int size) {
            return new NotifyEntity[size];
        }
    };
}
