/*
 * Carries one match's data as a Parcelable so it can be passed between Android components: status,
 * clock, teams, score, availability flags, program and betting extras, links and tab data. Two
 * nested Parcelables hold a plan tag and an extra-info line. writeToParcel and the Parcel
 * constructor must stay in lockstep, because every field is written and read in one fixed sequence
 * and a single mismatch shifts every later read. copy gives a shallow duplicate that leaves some
 * nested models out.
 */
package com.alnodor.news.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaderel.news.model.MatchTabsModel;
import com.quaderel.news.model.RedirectModel;

import java.util.List;

public class MatchModel implements Parcelable {

    // 各种不同的状态
    public static final String FLAG_STATUS_SUSPENDED = "Suspended";// 暂停
    public static final String FLAG_STATUS_UNCERTAIN = "Uncertain";// 待公告/待定
    public static final String FLAG_STATUS_PLAYED     = "Played";// 完赛
    public static final String FLAG_STATUS_PLAYING    = "Playing";// 比赛中
    public static final String FLAG_STATUS_POSTPONED  = "Postponed";// 延期
    public static final String FLAG_STATUS_CANCELLED  = "Cancelled";// 取消
    public static final String FLAG_STATUS_FIXTURE    = "Fixture";//赛程

    /**
     * Holds a status label. The FLAG_STATUS_ constants above are the matching labels, but nothing
     * in this class checks status against them or limits it to them.
     */
    public String status;// 比赛状态: 完赛/未开始/取消/进行中
    /**
     * Boxed so it can be null, which is why writeToParcel stores it with writeValue rather than
     * writeLong, since unboxing a null would throw.
     */
    public Long match_id;// 比赛ID
    public String minute;// 进行时间
    public String start_play;// 开赛时间

    public int minute_extra;// 加时分钟数

    public String match_period;// 比赛阶段 1:上半场 5:点球大战 4:加时赛下半场 3:加时赛上半场 2:下半场 7:全场完场 8:待定 10:异常 9:开赛前
    public String round_name;// 现在是第几轮
    public boolean suretime;// true: 时间已确定 false: 时间未确定
    public int team_A_id;// 主队ID
    public int team_B_id;// 客队ID
    public String team_A_name;// 主队名字
    public String team_B_name;// 客队名字
    /**
     * Private, unlike its neighbours, so outside code reaches the colour schemes only through the
     * getters and setters. copy and both Parcel methods use the field directly.
     */
    private String team_A_scheme;// 主队配色
    private String team_B_scheme;// 客队配色
    public String team_A_logo;// 主队logo
    public String team_B_logo;// 客队logo
    /**
     * The md5 fields are declared, written and read B before A. Keep that order in both Parcel
     * methods.
     */
    public String team_B_logo_md5;
    public String team_A_logo_md5;
    public int fs_A;// 主队进球
    public int fs_B;// 客队进球
    public String competition_name;

    public boolean zhanbaoFlag;// 是否有战报，true: 有 false: 没有
    public boolean eventFlag;// 是否有统计数据，true: 有 false: 没有
    public boolean livingFlag;// 是否有文字直播，true: 有 false: 没有
    public String relate_type;
    public String relate_id;
    public String program_logo;
    public String program_background;
    public String program_name;
    public String program_summary;
    public String webLivingFlag;// 是否有文字直播，nil:有 0:没有

    public String online_num;// 当前比赛直播人数

    public String favorite;// 是否有订阅，true: 是 false: 否

    public MatchSKModel matchSK;
    public MatchOddsModel matchOdds;// 赔率
    public MatchAnalysisModel matchAnalysis; //AI分析

    public String lottery_url;
    public String soc_url;// 百家争鸣

    public String tv_source;// 电视直播来源

    public String gameweek;
    public String playing_show_time;// 进行中时，是否显示特殊时间，进行中上下半场
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList, so a new ArrayList of
     * ExtInfoModel comes back and a null list stays null.
     */
    public List<ExtInfoModel> ext_info;// 即将开赛、比赛中时，额外显示的内容，例如积分榜、赛事阶段
    public String competition_bk_logo;// 赛事logo
    public RedirectModel redirect_middle;// 直播预告用点击事件
    public String time_utc;// 时间戳
    public String end_utc;
    public MatchTabsModel tabs;

    /**
     * Parcelable tag made of four strings. Its write and read methods both keep the order tag,
     * tag_color, dqd_tag, logo.
     */
    public static class MatchPlanTag implements Parcelable {
        public String tag;
        public String tag_color;
        public String dqd_tag;
        public String logo;

        public MatchPlanTag() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tag);
            dest.writeString(this.tag_color);
            dest.writeString(this.dqd_tag);
            dest.writeString(this.logo);
        }

        public MatchPlanTag(Parcel in) {
            this.tag = in.readString();
            this.tag_color = in.readString();
            this.dqd_tag = in.readString();
            this.logo = in.readString();
        }

        public static final Parcelable.Creator<MatchPlanTag> CREATOR = new Parcelable.Creator<MatchPlanTag>() {
            @Override
            public MatchPlanTag createFromParcel(Parcel source) {
                return new MatchPlanTag(source);
            }

            @Override
            public MatchPlanTag[] newArray(int size) {
                return new MatchPlanTag[size];
            }
        };
    }

    /**
     * One-string Parcelable used as the element type of ext_info. The title constructor builds an
     * entry directly, and the no-arg one leaves title null.
     */
    public static class ExtInfoModel implements Parcelable {
        public String title;

        public ExtInfoModel(String title) {
            this.title = title;
        }

        public ExtInfoModel() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        public ExtInfoModel(Parcel in) {
            this.title = in.readString();
        }

        public static final Parcelable.Creator<ExtInfoModel> CREATOR = new Parcelable.Creator<ExtInfoModel>() {
            @Override
            public ExtInfoModel createFromParcel(Parcel source) {
                return new ExtInfoModel(source);
            }

            @Override
            public ExtInfoModel[] newArray(int size) {
                return new ExtInfoModel[size];
            }
        };
    }

    /**
     * Builds a new MatchModel field by field. Strings and the boxed match_id cannot change, but
     * redirect_middle, tabs and the ext_info list are shared references, so editing the list
     * through the copy also changes the original. matchSK, matchOdds, matchAnalysis and
     * competition_bk_logo are not copied and stay null in the result.
     */
    public MatchModel copy() {
        MatchModel model = new MatchModel();
        model.suretime = this.suretime;
        model.zhanbaoFlag = this.zhanbaoFlag;
        model.eventFlag = this.eventFlag;
        model.livingFlag = this.livingFlag;
        model.status = this.status;
        model.match_id = this.match_id;
        model.minute = this.minute;
        model.start_play = this.start_play;
        model.minute_extra = this.minute_extra;
        model.match_period = this.match_period;
        model.team_A_id = this.team_A_id;
        model.team_B_id = this.team_B_id;
        model.team_A_name = this.team_A_name;
        model.team_A_scheme = this.team_A_scheme;
        model.team_B_scheme = this.team_B_scheme;
        model.team_B_name = this.team_B_name;
        model.team_A_logo = this.team_A_logo;
        model.team_B_logo = this.team_B_logo;
        model.fs_A = this.fs_A;
        model.fs_B = this.fs_B;
        model.competition_name = this.competition_name;
        model.relate_type = this.relate_type;
        model.relate_id = this.relate_id;
        model.program_logo = this.program_logo;
        model.program_background = this.program_background;
        model.program_name = this.program_name;
        model.program_summary = this.program_summary;
        model.time_utc = this.time_utc;
        model.end_utc = this.end_utc;
        model.webLivingFlag = this.webLivingFlag;
        model.online_num = this.online_num;
        model.favorite = this.favorite;
        model.lottery_url = this.lottery_url;
        model.soc_url = this.soc_url;
        model.tv_source = this.tv_source;
        model.gameweek = this.gameweek;
        model.round_name = this.round_name;
        model.playing_show_time = this.playing_show_time;
        model.team_A_logo_md5 = this.team_A_logo_md5;
        model.team_B_logo_md5 = this.team_B_logo_md5;
        model.redirect_middle = this.redirect_middle;
        model.tabs = this.tabs;
        model.ext_info = this.ext_info;
        return model;
    }

    /**
     * Needed next to the Parcel constructor, because declaring any constructor removes Java's
     * implicit no-arg one, and copy calls new MatchModel().
     */
    public MatchModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The getters and setters below read and store fields as they are, with no checks or
     * conversions.
     */
    public int getFs_A() {
        return fs_A;
    }

    public int getFs_B() {
        return fs_B;
    }

    public Long getMatch_id() {
        return match_id;
    }

    public String getMinute() {
        return minute;
    }

    public String getStart_play() {
        return start_play;
    }

    public String getStatus() {
        return status;
    }

    public int getTeam_A_id() {
        return team_A_id;
    }

    public String getTeam_A_logo() {
        return team_A_logo;
    }

    public String getTeam_A_name() {
        return team_A_name;
    }

    public String getTeam_A_scheme() {
        return team_A_scheme;
    }

    public int getTeam_B_id() {
        return team_B_id;
    }

    public String getTeam_B_logo() {
        return team_B_logo;
    }

    public String getTeam_B_name() {
        return team_B_name;
    }

    public String getTeam_B_scheme() {
        return team_B_scheme;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public void setFs_A(int fs_A) {
        this.fs_A = fs_A;
    }

    public void setFs_B(int fs_B) {
        this.fs_B = fs_B;
    }

    /**
     * Accepts null, which writeToParcel handles through writeValue.
     */
    public void setMatch_id(Long match_id) {
        this.match_id = match_id;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuretime(boolean suretime) {
        this.suretime = suretime;
    }

    public void setTeam_A_id(int team_A_id) {
        this.team_A_id = team_A_id;
    }

    public void setTeam_A_logo(String team_A_logo) {
        this.team_A_logo = team_A_logo;
    }

    public void setTeam_A_name(String team_A_name) {
        this.team_A_name = team_A_name;
    }

    public void setTeam_A_scheme(String team_A_scheme) {
        this.team_A_scheme = team_A_scheme;
    }

    public void setTeam_B_id(int team_B_id) {
        this.team_B_id = team_B_id;
    }

    public void setTeam_B_logo(String team_B_logo) {
        this.team_B_logo = team_B_logo;
    }

    public void setTeam_B_name(String team_B_name) {
        this.team_B_name = team_B_name;
    }

    public void setTeam_B_scheme(String team_B_scheme) {
        this.team_B_scheme = team_B_scheme;
    }



    /**
     * Writes every field in a fixed sequence that the Parcel constructor replays. Strings may be
     * null, because writeString records null and readString returns it. Nested models go through
     * writeParcelable, which also records their class name so the reader can find the matching
     * CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // writeValue tags the value with its type, so a null match_id comes back as null instead
        // of failing.
        dest.writeValue(this.match_id);
        dest.writeString(this.minute);
        dest.writeString(this.start_play);
        dest.writeInt(this.minute_extra);
        dest.writeString(this.match_period);
        // suretime sits between match_period and team_A_id in the stream, while the other three
        // flags follow competition_name. The constructor mirrors this placement.
        dest.writeByte(this.suretime ? (byte) 1 : (byte) 0);
        dest.writeInt(this.team_A_id);
        dest.writeInt(this.team_B_id);
        dest.writeString(this.team_A_name);
        dest.writeString(this.team_B_name);
        dest.writeString(this.team_A_scheme);
        dest.writeString(this.team_B_scheme);
        dest.writeString(this.team_A_logo);
        dest.writeString(this.team_B_logo);
        dest.writeString(this.team_B_logo_md5);
        dest.writeString(this.team_A_logo_md5);
        dest.writeInt(this.fs_A);
        dest.writeInt(this.fs_B);
        dest.writeString(this.competition_name);
        dest.writeByte(this.zhanbaoFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.eventFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.livingFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.relate_type);
        dest.writeString(this.relate_id);
        dest.writeString(this.program_logo);
        dest.writeString(this.program_background);
        dest.writeString(this.program_name);
        dest.writeString(this.program_summary);
        dest.writeString(this.time_utc);
        dest.writeString(this.end_utc);
        dest.writeString(this.webLivingFlag);
        dest.writeString(this.online_num);
        dest.writeString(this.favorite);
        // Each of these three nested models is read back with its own class's loader, and a null
        // reference comes back as null.
        dest.writeParcelable(this.matchSK, flags);
        dest.writeParcelable(this.matchOdds, flags);
        dest.writeParcelable(this.matchAnalysis, flags);
        dest.writeString(this.lottery_url);
        dest.writeString(this.soc_url);
        dest.writeString(this.tv_source);
        dest.writeString(this.gameweek);
        dest.writeString(this.round_name);
        dest.writeString(this.playing_show_time);
        dest.writeTypedList(this.ext_info);
        dest.writeString(this.competition_bk_logo);
        dest.writeParcelable(this.redirect_middle, flags);
        dest.writeParcelable(this.tabs, flags);
    }

    /**
     * Rebuilds a MatchModel by reading exactly what writeToParcel wrote, in the same order.
     * Adding, removing or reordering a field on only one side makes every later field read from
     * the wrong bytes. For example, an extra int written before minute would be consumed as part
     * of the minute string.
     */
    public MatchModel(Parcel in) {
        this.status = in.readString();
        // readValue returns Object, and the cast to Long yields null when null was written.
        this.match_id = (Long) in.readValue(Long.class.getClassLoader());
        this.minute = in.readString();
        this.start_play = in.readString();
        this.minute_extra = in.readInt();
        this.match_period = in.readString();
        this.suretime = in.readByte() != 0;
        this.team_A_id = in.readInt();
        this.team_B_id = in.readInt();
        this.team_A_name = in.readString();
        this.team_B_name = in.readString();
        this.team_A_scheme = in.readString();
        this.team_B_scheme = in.readString();
        this.team_A_logo = in.readString();
        this.team_B_logo = in.readString();
        this.team_B_logo_md5 = in.readString();
        this.team_A_logo_md5 = in.readString();
        this.fs_A = in.readInt();
        this.fs_B = in.readInt();
        this.competition_name = in.readString();
        this.zhanbaoFlag = in.readByte() != 0;
        this.eventFlag = in.readByte() != 0;
        this.livingFlag = in.readByte() != 0;
        this.relate_type = in.readString();
        this.relate_id = in.readString();
        this.program_logo = in.readString();
        this.program_background = in.readString();
        this.program_name = in.readString();
        this.program_summary = in.readString();
        this.time_utc = in.readString();
        this.end_utc = in.readString();
        this.webLivingFlag = in.readString();
        this.online_num = in.readString();
        this.favorite = in.readString();
        this.matchSK = in.readParcelable(MatchSKModel.class.getClassLoader());
        this.matchOdds = in.readParcelable(MatchOddsModel.class.getClassLoader());
        this.matchAnalysis = in.readParcelable(MatchAnalysisModel.class.getClassLoader());
        this.lottery_url = in.readString();
        this.soc_url = in.readString();
        this.tv_source = in.readString();
        this.gameweek = in.readString();
        this.round_name = in.readString();
        this.playing_show_time = in.readString();
        // Builds each element through ExtInfoModel.CREATOR.
        this.ext_info = in.createTypedArrayList(ExtInfoModel.CREATOR);
        this.competition_bk_logo = in.readString();
        this.redirect_middle = in.readParcelable(RedirectModel.class.getClassLoader());
        this.tabs = in.readParcelable(MatchTabsModel.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild MatchModel instances and arrays from a Parcel. newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<MatchModel> CREATOR = new Parcelable.Creator<MatchModel>() {
        @Override
        public MatchModel createFromParcel(Parcel source) {
            return new MatchModel(source);
        }

        @Override
        public MatchModel[] newArray(int size) {
            return new MatchModel[size];
        }
    };
}
