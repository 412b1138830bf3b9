/*
 * Describes one match, plus an optional linked programme, and carries it between Android
 * components as a Parcelable. The status is a free string whose expected values are the
 * FLAG_STATUS_* constants. Scores are held as A/B int pairs per stage. writeToParcel and the
 * private Parcel constructor must list the same fields in the same order, and that constructor is
 * reached through CREATOR. All fields are public, so the getters and setters are optional and
 * perform no checks.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchModel implements Parcelable {
    /**
     * The expected status values; status itself is an unchecked String, so any other value from
     * the data source is stored unchanged.
     */
    public static final String FLAG_STATUS_FIXTURE = "Fixture";//未开始
    public static final String FLAG_STATUS_PLAYING = "Playing";//进行中
    public static final String FLAG_STATUS_SUSPENDED = "Suspended";//中断
    public static final String FLAG_STATUS_CANCELLED = "Cancelled";//取消
    public static final String FLAG_STATUS_POSTPONED = "Postponed";//推迟
    public static final String FLAG_STATUS_PLAYED = "Played";//已结束
    public String status;//比赛状态
    /**
     * match_id is a boxed Long, but writeToParcel passes it to writeLong, which unboxes it. It
     * must therefore be non-null before the model is parcelled, or the unboxing throws a
     * NullPointerException.
     */
    public Long match_id;//比赛id
    public int minute;//分钟数
    public String start_play;//比赛开始时间
    public int minute_extra;//附加时间
    public String match_period;//比赛阶段
    public boolean suretime;//是否有准确开赛时间
    public int team_A_id;//主队id
    public int team_B_id;//客队id
    public String team_A_name;//主队名称
    public String team_B_name;//客队名称
    public String team_A_logo;//主队logo
    public String team_B_logo;//客队logo
    /**
     * Every score pair defaults to 0, so an unset score looks the same as a real score of 0.
     */
    public int fs_A;//主场全场比分
    public int fs_B;//客场全场比分
    public int hts_A;//主场半场比分
    public int hts_B;//客场半场比分
    public int ets_A;//主场加时比分
    public int ets_B;//客场加时比分
    public int ps_A;//主场点球比分
    public int ps_B;//客场点球比分
    public String competition_name;//联赛名称
    public boolean eventFlag;//是否有事件
    public boolean zhanbaoFlag;//是否有战报
    /**
     * Unlike the two boolean flags above it, this flag is a String; it is parcelled last, with
     * writeString.
     */
    public String webLivingFlag;//是否存在图文直播

    public String relate_type;//关联类型
    public String relate_id;//关联id
    public String program_logo;//节目logo
    public String program_background;//节目背景图
    public String program_name;//节目名称
    public String program_summary;//节目简介
    public String time_utc;//开播时间
    public String end_utc;//播出结束时间


    /**
     * favorite and online_num are neither written by writeToParcel nor read by the Parcel
     * constructor, so a model rebuilt from a parcel has both null.
     */
    public String favorite;//本地自己主动收藏的比赛列表
    public String online_num;//观看数。
    public MatchModel() {

    }

    /**
     * Reads in writeToParcel's order, which differs from the declaration order: zhanbaoFlag comes
     * before eventFlag, and webLivingFlag follows end_utc. Changing either side alone misaligns
     * every later read.
     */
    private MatchModel(Parcel source) {
        status = source.readString();
        match_id = source.readLong();
        minute = source.readInt();
        start_play = source.readString();
        minute_extra = source.readInt();
        match_period = source.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 written for each boolean.
        suretime = source.readByte() != 0;
        team_A_id = source.readInt();
        team_B_id = source.readInt();
        team_A_name = source.readString();
        team_B_name = source.readString();
        team_A_logo = source.readString();
        team_B_logo = source.readString();
        fs_A = source.readInt();
        fs_B = source.readInt();
        hts_A = source.readInt();
        hts_B = source.readInt();
        ets_A = source.readInt();
        ets_B = source.readInt();
        ps_A = source.readInt();
        ps_B = source.readInt();
        competition_name = source.readString();
        zhanbaoFlag = source.readByte() != 0;
        eventFlag = source.readByte() != 0;
        relate_type = source.readString();
        relate_id = source.readString();
        program_logo = source.readString();
        program_background = source.readString();
        program_name = source.readString();
        program_summary = source.readString();
        time_utc = source.readString();
        end_utc = source.readString();
        webLivingFlag = source.readString();
    }

    /**
     * Must stay public, static and named CREATOR so Android can find it; because the Parcel
     * constructor is private, this is how a parcel becomes an instance.
     */
    public static final Creator<MatchModel> CREATOR = new Creator<MatchModel>() {
        @Override
        public MatchModel createFromParcel(Parcel source) {
            return new MatchModel(source);
        }

        @Override
        public MatchModel[] newArray(int size) {
            return new MatchModel[size];
        }
    };

    /**
     * These accessors read and write the public fields directly, so using a field or its method
     * gives the same result.
     */
    public boolean isEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(boolean eventFlag) {
        this.eventFlag = eventFlag;
    }

    public boolean isZhanbaoFlag() {
        return zhanbaoFlag;
    }

    public void setZhanbaoFlag(boolean zhanbaoFlag) {
        this.zhanbaoFlag = zhanbaoFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(Long match_id) {
        this.match_id = match_id;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public int getMinute_extra() {
        return minute_extra;
    }

    public void setMinute_extra(int minute_extra) {
        this.minute_extra = minute_extra;
    }

    public String getMatch_period() {
        return match_period;
    }

    public void setMatch_period(String match_period) {
        this.match_period = match_period;
    }

    public boolean isSuretime() {
        return suretime;
    }

    public void setSuretime(boolean suretime) {
        this.suretime = suretime;
    }

    public int getTeam_A_id() {
        return team_A_id;
    }

    public void setTeam_A_id(int team_A_id) {
        this.team_A_id = team_A_id;
    }

    public int getTeam_B_id() {
        return team_B_id;
    }

    public void setTeam_B_id(int team_B_id) {
        this.team_B_id = team_B_id;
    }

    public String getTeam_A_name() {
        return team_A_name;
    }

    public void setTeam_A_name(String team_A_name) {
        this.team_A_name = team_A_name;
    }

    public String getTeam_B_name() {
        return team_B_name;
    }

    public void setTeam_B_name(String team_B_name) {
        this.team_B_name = team_B_name;
    }

    public String getTeam_A_logo() {
        return team_A_logo;
    }

    public void setTeam_A_logo(String team_A_logo) {
        this.team_A_logo = team_A_logo;
    }

    public String getTeam_B_logo() {
        return team_B_logo;
    }

    public void setTeam_B_logo(String team_B_logo) {
        this.team_B_logo = team_B_logo;
    }

    public int getFs_A() {
        return fs_A;
    }

    public void setFs_A(int fs_A) {
        this.fs_A = fs_A;
    }

    public int getFs_B() {
        return fs_B;
    }

    public void setFs_B(int fs_B) {
        this.fs_B = fs_B;
    }

    public int getHts_A() {
        return hts_A;
    }

    public void setHts_A(int hts_A) {
        this.hts_A = hts_A;
    }

    public int getHts_B() {
        return hts_B;
    }

    public void setHts_B(int hts_B) {
        this.hts_B = hts_B;
    }

    public int getEts_A() {
        return ets_A;
    }

    public void setEts_A(int ets_A) {
        this.ets_A = ets_A;
    }

    public int getEts_B() {
        return ets_B;
    }

    public void setEts_B(int ets_B) {
        this.ets_B = ets_B;
    }

    public int getPs_A() {
        return ps_A;
    }

    public void setPs_A(int ps_A) {
        this.ps_A = ps_A;
    }

    public int getPs_B() {
        return ps_B;
    }

    public void setPs_B(int ps_B) {
        this.ps_B = ps_B;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    /**
     * Returning 0 reports that no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 33 values, leaving out favorite and online_num; the private constructor reads the
     * same 33 in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeLong(this.match_id);
        dest.writeInt(this.minute);
        dest.writeString(this.start_play);
        dest.writeInt(this.minute_extra);
        dest.writeString(this.match_period);
        dest.writeByte(this.suretime ? (byte) 1 : (byte) 0);
        dest.writeInt(this.team_A_id);
        dest.writeInt(this.team_B_id);
        dest.writeString(this.team_A_name);
        dest.writeString(this.team_B_name);
        dest.writeString(this.team_A_logo);
        dest.writeString(this.team_B_logo);
        dest.writeInt(this.fs_A);
        dest.writeInt(this.fs_B);
        dest.writeInt(this.hts_A);
        dest.writeInt(this.hts_B);
        dest.writeInt(this.ets_A);
        dest.writeInt(this.ets_B);
        dest.writeInt(this.ps_A);
        dest.writeInt(this.ps_B);
        dest.writeString(this.competition_name);
        // zhanbaoFlag comes before eventFlag here, the reverse of their declaration order; the
        // constructor reads them the same way, so swapping only one side would exchange the two
        // flags.
        dest.writeByte(this.zhanbaoFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.eventFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.relate_type);
        dest.writeString(this.relate_id);
        dest.writeString(this.program_logo);
        dest.writeString(this.program_background);
        dest.writeString(this.program_name);
        dest.writeString(this.program_summary);
        dest.writeString(this.time_utc);
        dest.writeString(this.end_utc);
        dest.writeString(this.webLivingFlag);
    }
}
