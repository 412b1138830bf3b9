/*
 * Parcelable holder for a score and a message, both plain strings; the Parcel constructor reads
 * them in the order writeToParcel writes them, score first.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class UserScoreEntity implements Parcelable {
    public UserScoreEntity(){

    }
    /**
     * Sets both fields as given; null values survive a parcel round trip, since writeString and
     * readString carry null.
     */
    public UserScoreEntity(String _score,String _msg){
        score = _score;
        msg = _msg;
    }

    public String score;// 当前分数
    public String msg;// 提示信息
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(score);
        dest.writeString(msg);
    }


    public UserScoreEntity(Parcel in) {
        score = in.readString();
        msg = in.readString();

    }

    public static final Creator<UserScoreEntity> CREATOR = new Creator<UserScoreEntity>() {
        @Override
        public UserScoreEntity createFromParcel(Parcel in) {
            return new UserScoreEntity(in);
        }

        @Override
        public UserScoreEntity[] newArray(int size) {
            return new UserScoreEntity[size];
        }
    };
}
