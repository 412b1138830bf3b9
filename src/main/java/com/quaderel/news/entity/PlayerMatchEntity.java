/*
 * Holds one page of player matches plus its paging numbers, and passes them between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must keep the same order:
 * matches, page, total_page, limit.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnodor.news.core.model.PlayerMatchModel;

import java.util.List;

public class PlayerMatchEntity implements Parcelable {

    public List<PlayerMatchModel> matches;
    public int page;
    public int total_page;
    public int limit;

    public PlayerMatchEntity(List<PlayerMatchModel> matches, int page, int total_page, int limit) {
        this.matches = matches;
        this.page = page;
        this.total_page = total_page;
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element, and writes -1 for a null list,
        // which createTypedArrayList reads back as null.
        dest.writeTypedList(this.matches);
        dest.writeInt(this.page);
        dest.writeInt(this.total_page);
        dest.writeInt(this.limit);
    }

    public PlayerMatchEntity() {
    }

    public PlayerMatchEntity(Parcel in) {
        // Reads must match the write order; a swap would shift every later int into the wrong
        // field.
        this.matches = in.createTypedArrayList(PlayerMatchModel.CREATOR);
        this.page = in.readInt();
        this.total_page = in.readInt();
        this.limit = in.readInt();
    }

    public static final Parcelable.Creator<PlayerMatchEntity> CREATOR = new Parcelable.Creator<PlayerMatchEntity>() {
        @Override
        public PlayerMatchEntity createFromParcel(Parcel source) {
            return new PlayerMatchEntity(source);
        }

        @Override
        public PlayerMatchEntity[] newArray(int size) {
            return new PlayerMatchEntity[size];
        }
    };
}
