package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.alnodor.news.core.model.OnePageModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class AuthorModel implements Parcelable {
    public String username;
    public String avatar;
    public int id;
    public String follow_status;
    public String name;
    public String screen_name;
    public String scheme;
    public List<OnePageModel.PendantsModel> pendants;
    public String block_status;

    public AuthorModel() {
    }

    protected AuthorModel(Parcel in) {
        this.username = in.readString();
        this.avatar = in.readString();
        this.id = in.readInt();
        this.follow_status = in.readString();
        this.name = in.readString();
        this.screen_name = in.readString();
        this.scheme = in.readString();
        this.pendants = in.createTypedArrayList(OnePageModel.PendantsModel.CREATOR);
        this.block_status = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeInt(this.id);
        dest.writeString(this.follow_status);
        dest.writeString(this.name);
        dest.writeString(this.screen_name);
        dest.writeString(this.scheme);
        dest.writeTypedList(this.pendants);
        dest.writeString(this.block_status);
    }

    public static final Creator<AuthorModel> CREATOR = new Creator<AuthorModel>() {
        @Override
        public AuthorModel createFromParcel(Parcel source) {
            return new AuthorModel(source);
        }

        @Override
        public AuthorModel[] newArray(int size) {
            return new AuthorModel[size];
        }
    };
}
