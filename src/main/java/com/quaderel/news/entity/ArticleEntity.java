/*
 * Holds one article record with its title, player name and picture, score and total, and carries
 * it between Android components either as a Parcel or through Java serialization. A Parcel stores
 * values by position, not by name, so the parcel constructor and writeToParcel must list the
 * fields in the same order.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Data read and written by its callers (fields as the server's JSON names them).
 */
public class ArticleEntity implements Parcelable, Serializable {
    private String id;
    private String title;
    private String player_pic;
    private String player_name;
    private String allscore;
    private int total;
    public String scheme;
    private String thumb;
    private String jump;

    public ArticleEntity() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, title, player_pic, player_name,
     * allscore, total, scheme, jump, thumb. jump comes before thumb here even though thumb is
     * declared first. A new field must go at the same position in both methods, or every later
     * value lands in the wrong field.
     */
    protected ArticleEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.player_pic = in.readString();
        this.player_name = in.readString();
        this.allscore = in.readString();
        // total is the only int, so it is read with readInt to match the writeInt on the write
        // side; any other type would consume the wrong bytes.
        this.total = in.readInt();
        this.scheme = in.readString();
        this.jump = in.readString();
        this.thumb = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.player_pic);
        dest.writeString(this.player_name);
        dest.writeString(this.allscore);
        dest.writeInt(this.total);
        dest.writeString(this.scheme);
        dest.writeString(this.jump);
        dest.writeString(this.thumb);
    }

    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    /**
     * Sets only the id and leaves every other field null and total at 0. id has no setter, so this
     * constructor and the parcel path are the only shown ways to give it a value.
     */
    public ArticleEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayer_pic() {
        return player_pic;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getAllscore() {
        return allscore;
    }

    public int getTotal() {
        return total;
    }

    public String getThumb() {
        return thumb;
    }

    public String getScheme() {
        return scheme;
    }

    public String getJump() {
        return jump;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAllscore(String allscore) {
        this.allscore = allscore;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public void setPlayer_pic(String player_pic) {
        this.player_pic = player_pic;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
