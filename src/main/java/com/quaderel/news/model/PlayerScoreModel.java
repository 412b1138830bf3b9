/*
 * Gathers one player's rating entry for a match, including pictures, ids, rating values, minutes
 * played, top comment, share data, vote info and event data, and carries it between components as
 * a Parcelable. writeToParcel writes the nested objects first, then the Strings, the ints, two
 * more nested objects and finally the boolean, which differs from the order in which the fields
 * are declared. The Parcel constructor repeats that same grouping, so edits must follow the
 * writer's order, not the field list.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.entity.TalkEntity;

import java.util.List;

public class PlayerScoreModel implements Parcelable {
    public List<String> event_urls;
    public PlayerScoreMatchModel match_info;
    public String player_pic;//球员图片
    public int id;
    public String player_name;//球员名字
    public String desc;//文字说明
    public String scheme;
    public String scheme_to_app;
    public String scheme_to_match;
    public String team_pic;//球队图片
    public String player_id;//球员id
    public String match_id;//比赛id
    public String article_id;//文章id
    /**
     * user_scored and allscore are Strings, so any arithmetic on ratings needs parsing first.
     */
    public String user_scored;//用户评分
    public String allscore;//总评分
    public String match_title;//比赛标题
    /**
     * minutes_played, id and total are ints that default to 0, so 0 cannot tell an unset value
     * apart from a real zero.
     */
    public int minutes_played;//比赛时间
    public String top_comment;//热门评论
    public TalkEntity.ShareDataEntity share_data;//分享数据
    public String match_performance;//比赛表现
    public VoteInfoModel vote_info;//投票
    public boolean is_commented;//是否已经评论

    public PlayerMatchDataModel event_list;//事件列表
    public PlayerMatchDataModel event_pic;//事件图片
    public int total;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.match_info, flags);
        // share_data is a nested type of TalkEntity. It is written through writeParcelable, so its
        // class name is stored with it and resolved with that class's own loader on read.
        dest.writeParcelable(this.share_data, flags);
        dest.writeParcelable(this.vote_info, flags);
        dest.writeString(this.player_pic);
        dest.writeString(this.player_name);
        dest.writeString(this.desc);
        dest.writeString(this.scheme);
        dest.writeString(this.scheme_to_app);
        dest.writeString(this.scheme_to_match);
        dest.writeString(this.team_pic);
        dest.writeString(this.player_id);
        dest.writeString(this.match_id);
        dest.writeString(this.article_id);
        dest.writeString(this.user_scored);
        dest.writeString(this.allscore);
        dest.writeString(this.match_title);
        dest.writeString(this.top_comment);
        dest.writeString(this.match_performance);
        dest.writeInt(this.id);
        dest.writeInt(this.minutes_played);
        dest.writeInt(this.total);
        dest.writeParcelable(this.event_list, flags);
        dest.writeParcelable(this.event_pic, flags);
        // is_commented is stored as one byte, 1 for true and 0 for false, and the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.is_commented ? (byte) 1 : (byte) 0);
    }

    public PlayerScoreModel() {
    }

    /**
     * Reads in the writer's order: the three nested objects, the fifteen Strings, the ints id,
     * minutes_played and total, then event_list, event_pic and the byte flag.
     */
    public PlayerScoreModel(Parcel in) {
        this.match_info = in.readParcelable(PlayerScoreMatchModel.class.getClassLoader());
        this.share_data = in.readParcelable(TalkEntity.ShareDataEntity.class.getClassLoader());
        this.vote_info = in.readParcelable(VoteInfoModel.class.getClassLoader());
        this.player_pic = in.readString();
        this.player_name = in.readString();
        this.desc = in.readString();
        this.scheme = in.readString();
        this.scheme_to_app = in.readString();
        this.scheme_to_match = in.readString();
        this.team_pic = in.readString();
        this.player_id = in.readString();
        this.match_id = in.readString();
        this.article_id = in.readString();
        this.user_scored = in.readString();
        this.allscore = in.readString();
        this.match_title = in.readString();
        this.top_comment = in.readString();
        this.match_performance = in.readString();
        this.id = in.readInt();
        this.minutes_played = in.readInt();
        this.total = in.readInt();
        this.event_list = in.readParcelable(PlayerMatchDataModel.class.getClassLoader());
        this.event_pic = in.readParcelable(PlayerMatchDataModel.class.getClassLoader());
        this.is_commented = in.readByte() != 0;
    }

    public static final Creator<PlayerScoreModel> CREATOR = new Creator<PlayerScoreModel>() {
        @Override
        public PlayerScoreModel createFromParcel(Parcel source) {
            return new PlayerScoreModel(source);
        }

        @Override
        public PlayerScoreModel[] newArray(int size) {
            return new PlayerScoreModel[size];
        }
    };
}
