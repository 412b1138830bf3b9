/*
 * Carries the data of one match-list item as mostly public fields with plain getters and setters,
 * and can be passed between Android components as a Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor must stay in lockstep, field for field, and CREATOR
 * calls that constructor. The nested MatchEventsModel and MatchPlanTag follow the same pattern and
 * travel inside it as typed lists. getSortTimestamp lazily derives a Unix-second sort key from
 * start_play, equals and hashCode identify an entity by match_id alone, isSupportAds gates on
 * status and on the first bet ad's odds, and the static parse copies a subset of fields into a
 * MatchModel.
 */
package com.quaderel.news.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaderel.news.model.AdMatchModel;
import com.quaderel.news.model.AdModel;
import com.quaderel.news.model.BetAdsModel;
import com.quaderel.news.model.MatchExtraOddsModel;
import com.quaderel.news.model.MatchTabsModel;
import com.quaderel.news.model.RedirectModel;
import com.alnodor.news.core.model.MatchAnalysisModel;
import com.alnodor.news.core.model.MatchModel;
import com.alnodor.news.core.model.MatchOddsModel;
import com.alnodor.news.core.model.MatchSKModel;
import com.ralvador.ads.sdk.model.AdsModel;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * Both Serializable and Parcelable, so an instance can be handed over either way, but the Parcel
 * path carries only the fields listed in writeToParcel, while serialization works on the object's
 * non-transient fields.
 */
public class MatchEntity implements Serializable, Parcelable {
    public static final String LOTTERY = "lottery";
    public static final String OWN_MATCH = "own_match";
    public static final String MATCH = "match";
    public static final String AD = "ad";
    public static final String PROGRAM = "program";
    public static final String HEAD = "head";

    public static final int TYPE_PROGRAM = 3;
    public static final int TYPE_MATCH = 4;

    public static final int SECTION = 1;
    public static final int UP_SETION = 2;

    /**
     * matchExtraOddsModel, matchExtraOddsModels and odd_tip are never written by writeToParcel, so
     * an entity rebuilt from a Parcel has them null even when the sender had them set.
     */
    public MatchExtraOddsModel matchExtraOddsModel;
    public List<MatchExtraOddsModel> matchExtraOddsModels;
    public String odd_tip;
    public String relate_type;// own_match:比赛,ad:广告,
    /**
     * parse turns this into a decimal string, so an unset id reaches MatchModel as "0" rather than
     * null.
     */
    public long relate_id;
    /**
     * The only field equals and hashCode look at: two entities with the same match_id count as
     * equal however much else differs, which governs contains, indexOf and remove on lists and
     * membership in hash sets.
     */
    public long match_id;
    public String team_A_name;
    public int team_A_id;
    public String team_B_name;
    public int team_B_id;
    public String status;
    /**
     * Scores are kept as strings here; parse converts fs_A and fs_B to ints only when they hold a
     * plain integer.
     */
    public String fs_A;
    public String fs_B;
    /**
     * getSortTimestamp reads this as "yyyy-MM-dd HH:mm:ss" in UTC; any other layout leaves the
     * sort key at 0.
     */
    public String start_play;
    public String playing_time;
    public String competition_name;
    public String TVList;
    public String videoFlag;
    public String livingFlag;
    public String webLivingFlag;
    public String favorite;
    public String existsAlarm;
    public String requestDate;
    public String content;
    public String gameweek;
    public String round_name;
    /**
     * Defaults to "true", so a freshly built entity converts to suretime true in parse; the
     * comparison there is exact and case-sensitive, so "TRUE" or null becomes false. The Parcel
     * constructor overwrites this default with whatever was written, null included.
     */
    public String suretime = "true";
    public int alarmDelay;
    public String date_utc;
    public String program_summary;
    public String program_logo;
    public String program_name;
    public String program_background;
    public String time_utc;
    public String end_utc;
    public String online_num;
    public String team_B_logo;
    public String team_A_logo;
    public String team_B_logo_md5;
    public String team_A_logo_md5;
    public String url;
    public AdModel.AdImageModel img_url;
    public int position;
    public String adClickUrl;
    public boolean animation;
    public String highlight;
    public AdMatchModel adMatchModel;
    public AdsModel adsModel;
    /**
     * 0 means "not yet derived"; getSortTimestamp fills it from start_play on first use.
     */
    public long sort_timestamp;
    public MatchSKModel matchSK;
    public MatchOddsModel matchOdds;
    public MatchAnalysisModel matchAnalysis;
    public String lottery_url;
    public String soc_url;
    public String match_prediction;
    public String tv_source;
    public String icon;
    public String title;
    public String desc;
    public int limit;
    public String color;
    public String round;
    public String playing_show_time;
    public RedirectModel redirect_middle;
    public RedirectModel redirect_right;
    public RedirectModel redirect_top;
    public RedirectModel redirect_top_right;
    public int itemType;
    public String moduleTitle;
    public String moduleProperty;
    /**
     * Nested entities of the same type, parceled recursively with this class's own CREATOR.
     */
    public List<MatchEntity> moreMatchList;
    public String groupName;
    public List<MatchEventsModel> events;
    public String competition_bk_logo;
    public List<BetAdsModel> ads;
    public List<MatchPlanTag> match_plan_tag;
    public MatchTabsModel tabs;
    public String home;
    public String draw;
    public String away;
    public String over;
    public String hdp;
    public String under;
    public String competition_color;
    public String minute;
    public String rank_A;
    public String rank_B;
    public String corner_A;
    public String corner_B;
    public String yc_A;
    public String yc_B;
    public String rc_B;
    public String rc_A;
    public String hts_A;
    public String hts_B;
    public String zc_tag;
    public String cmp_type;
    /**
     * These private fields have getters and setters but are parceled directly, like the public
     * ones.
     */
    private String minute_period;
    public int intermission;
    private String ps_A;
    private String ps_B;
    private String ets_A;
    private String ets_B;
    private String ags_A;
    private String ags_B;
    private String minute_extra;
    private String score_info;
    private String score_color;
    public MatchExpertLiveInfoEntity match_expert_live_info;
    public LiveIconModel live_icon;
    public List<MatchExpertLiveInfoEntity> match_expert_live_infos;
    public List<MatchLiveInfoEntity> live_infos;
    public boolean animationLivingFlag;

    /**
     * Leaves every field at its Java default except suretime, which starts as "true".
     */
    public MatchEntity() {
    }

    /**
     * For rows that need only a kind and a text payload; match_id stays 0, so all such rows are
     * equal to one another under equals.
     */
    public MatchEntity(String relate_type, String content) {
        this.relate_type = relate_type;
        this.content = content;
    }

    /**
     * Enough to build a probe for equals: an entity made from just an id matches any entity with
     * that match_id in list lookups.
     */
    public MatchEntity(long match_id) {
        this.match_id = match_id;
    }

    public String getFs_A() {
        return fs_A;
    }

    public void setFs_A(String fs_A) {
        this.fs_A = fs_A;
    }

    public String getFs_B() {
        return fs_B;
    }

    public void setFs_B(String fs_B) {
        this.fs_B = fs_B;
    }

    public String getPs_A() {
        return ps_A;
    }

    public void setPs_A(String ps_A) {
        this.ps_A = ps_A;
    }

    public String getPs_B() {
        return ps_B;
    }

    public void setPs_B(String ps_B) {
        this.ps_B = ps_B;
    }

    public String getEts_A() {
        return ets_A;
    }

    public void setEts_A(String ets_A) {
        this.ets_A = ets_A;
    }

    public String getEts_B() {
        return ets_B;
    }

    public void setEts_B(String ets_B) {
        this.ets_B = ets_B;
    }

    public String getAgs_A() {
        return ags_A;
    }

    public void setAgs_A(String ags_A) {
        this.ags_A = ags_A;
    }

    public String getAgs_B() {
        return ags_B;
    }

    public void setAgs_B(String ags_B) {
        this.ags_B = ags_B;
    }

    public int getIntermission() {
        return intermission;
    }

    public void setIntermission(int intermission) {
        this.intermission = intermission;
    }

    public String getScore_color() {
        return score_color;
    }

    public void setScore_color(String score_color) {
        this.score_color = score_color;
    }

    public String getScore_info() {
        return score_info;
    }

    public void setScore_info(String score_info) {
        this.score_info = score_info;
    }

    /**
     * Returns sort_timestamp when it is already non-zero; otherwise parses start_play as UTC and
     * caches the result in seconds since the epoch. For a start_play one minute after the epoch,
     * parse gives 60000 ms and the method stores and returns 60. An empty or null start_play skips
     * parsing and returns 0.
     */
    public long getSortTimestamp() {
        if (sort_timestamp == 0 && !TextUtils.isEmpty(start_play)) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
            // must not be shared across threads.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Pins the zone so the string is read as UTC regardless of the device's zone; without
            // it the same start_play would sort differently on devices set to different zones.
            format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            try {
                // Division by 1000 turns milliseconds into seconds. When parsing fails nothing is
                // stored, so the next call tries again; a start_play at exactly the epoch also
                // yields 0 and is re-parsed on every call.
                sort_timestamp = format.parse(start_play).getTime() / 1000;
            } catch (ParseException e) {
                // The failure is only printed; the caller still gets 0, which places such items at
                // the epoch when sorted by this key.
                e.printStackTrace();
            }
        }
        return sort_timestamp;
    }

    public void setSort_timestamp(long sort_timestamp) {
        this.sort_timestamp = sort_timestamp;
    }


    public String getPlaying_time() {
        return playing_time;
    }

    public void setPlaying_time(String playing_time) {
        this.playing_time = playing_time;
    }

    public long getMatch_id() {
        return match_id;
    }

    public void setMatch_id(long match_id) {
        this.match_id = match_id;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeam_A_name() {
        return team_A_name;
    }

    public void setTeam_A_name(String team_A_name) {
        this.team_A_name = team_A_name;
    }

    public String getTeam_A_logo() {
        return team_A_logo;
    }

    public void setTeam_A_logo(String team_A_logo) {
        this.team_A_logo = team_A_logo;
    }

    public int getTeam_A_id() {
        return team_A_id;
    }

    public void setTeam_A_id(int team_A_id) {
        this.team_A_id = team_A_id;
    }

    public String getTeam_B_name() {
        return team_B_name;
    }

    public void setTeam_B_name(String team_B_name) {
        this.team_B_name = team_B_name;
    }

    public String getTeam_B_logo() {
        return team_B_logo;
    }

    public void setTeam_B_logo(String team_B_logo) {
        this.team_B_logo = team_B_logo;
    }

    public int getTeam_B_id() {
        return team_B_id;
    }

    public void setTeam_B_id(int team_B_id) {
        this.team_B_id = team_B_id;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    /**
     * Returns the raw string, not a boolean; getFavorite returns the same field.
     */
    public String isFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /**
     * Same field and result as getExistsAlarm.
     */
    public String isExistsAlarm() {
        return existsAlarm;
    }

    public void setExistsAlarm(String existsAlarm) {
        this.existsAlarm = existsAlarm;
    }

    public String getRound_name() {
        return round_name;
    }

    public void setRound_name(String round_name) {
        this.round_name = round_name;
    }

    public String getGameweek() {
        return gameweek;
    }

    public void setGameweek(String gameweek) {
        this.gameweek = gameweek;
    }

    public String getSuretime() {
        return suretime;
    }

    public void setSuretime(String suretime) {
        this.suretime = suretime;
    }

    public String getTVList() {
        return TVList;
    }

    public void setTVList(String TVList) {
        this.TVList = TVList;
    }

    public String getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(String videoFlag) {
        this.videoFlag = videoFlag;
    }

    public String getWebLivingFlag() {
        return webLivingFlag;
    }

    public void setWebLivingFlag(String webLivingFlag) {
        this.webLivingFlag = webLivingFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExistsAlarm() {
        return existsAlarm;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getDate_utc() {
        return date_utc;
    }

    public void setDate_utc(String date_utc) {
        this.date_utc = date_utc;
    }

    public int getAlarmDelay() {
        return alarmDelay;
    }

    public void setAlarmDelay(int alarmDelay) {
        this.alarmDelay = alarmDelay;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    public String getHighlight() {
        return highlight;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public String getTv_source() {
        return tv_source;
    }

    public void setTv_source(String tv_source) {
        this.tv_source = tv_source;
    }

    public MatchTabsModel getTabs() {
        return tabs;
    }

    public void setTabs(MatchTabsModel tabs) {
        this.tabs = tabs;
    }

    public List<MatchPlanTag> getMatch_plan_tag() {
        return match_plan_tag;
    }

    public void setMatch_plan_tag(List<MatchPlanTag> match_plan_tag) {
        this.match_plan_tag = match_plan_tag;
    }

    public String getMinute_period() {
        return minute_period;
    }

    public void setMinute_period(String minute_period) {
        this.minute_period = minute_period;
    }

    public String getMinute_extra() {
        return minute_extra;
    }

    public void setMinute_extra(String minute_extra) {
        this.minute_extra = minute_extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relate_type);
        dest.writeLong(this.relate_id);
        dest.writeLong(this.match_id);
        dest.writeString(this.team_A_name);
        dest.writeInt(this.team_A_id);
        dest.writeString(this.team_B_name);
        dest.writeInt(this.team_B_id);
        dest.writeString(this.status);
        dest.writeString(this.fs_A);
        dest.writeString(this.fs_B);
        dest.writeString(this.start_play);
        dest.writeString(this.playing_time);
        dest.writeString(this.competition_name);
        dest.writeString(this.TVList);
        dest.writeString(this.videoFlag);
        dest.writeString(this.livingFlag);
        dest.writeString(this.webLivingFlag);
        dest.writeString(this.favorite);
        dest.writeString(this.existsAlarm);
        dest.writeString(this.requestDate);
        dest.writeString(this.content);
        dest.writeString(this.gameweek);
        dest.writeString(this.round_name);
        dest.writeString(this.suretime);
        dest.writeInt(this.alarmDelay);
        dest.writeString(this.date_utc);
        dest.writeString(this.program_summary);
        dest.writeString(this.program_logo);
        dest.writeString(this.program_name);
        dest.writeString(this.program_background);
        dest.writeString(this.time_utc);
        dest.writeString(this.end_utc);
        dest.writeString(this.online_num);
        dest.writeString(this.team_B_logo);
        dest.writeString(this.team_A_logo);
        dest.writeString(this.team_B_logo_md5);
        dest.writeString(this.team_A_logo_md5);
        dest.writeString(this.url);
        // writeParcelable also records the object's class, which is why the reading side passes a
        // class loader for each such field.
        dest.writeParcelable(this.img_url, flags);
        dest.writeInt(this.position);
        dest.writeString(this.adClickUrl);
        // Booleans go out as one byte, 1 or 0, and the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.animation ? (byte) 1 : (byte) 0);
        dest.writeString(this.highlight);
        dest.writeParcelable(this.adMatchModel, flags);
        dest.writeParcelable(this.adsModel, flags);
        dest.writeLong(this.sort_timestamp);
        dest.writeParcelable(this.matchSK, flags);
        dest.writeParcelable(this.matchOdds, flags);
        dest.writeParcelable(this.matchAnalysis, flags);
        dest.writeString(this.lottery_url);
        dest.writeString(this.soc_url);
        dest.writeString(this.match_prediction);
        dest.writeString(this.tv_source);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeInt(this.limit);
        dest.writeString(this.color);
        dest.writeString(this.round);
        dest.writeString(this.playing_show_time);
        dest.writeParcelable(this.redirect_middle, flags);
        dest.writeParcelable(this.redirect_right, flags);
        dest.writeParcelable(this.redirect_top, flags);
        dest.writeParcelable(this.redirect_top_right, flags);
        dest.writeInt(this.itemType);
        dest.writeString(this.moduleTitle);
        dest.writeString(this.moduleProperty);
        // writeTypedList writes the element count and then each element's own writeToParcel; for
        // moreMatchList that recurses into full MatchEntity records.
        dest.writeTypedList(this.moreMatchList);
        dest.writeString(this.groupName);
        dest.writeTypedList(this.events);
        dest.writeString(this.competition_bk_logo);
        dest.writeTypedList(this.ads);
        dest.writeTypedList(this.match_plan_tag);
        dest.writeParcelable(this.tabs, flags);
        dest.writeString(this.home);
        dest.writeString(this.draw);
        dest.writeString(this.away);
        dest.writeString(this.over);
        dest.writeString(this.hdp);
        dest.writeString(this.under);
        dest.writeString(this.competition_color);
        dest.writeString(this.minute);
        dest.writeString(this.rank_A);
        dest.writeString(this.rank_B);
        dest.writeString(this.corner_A);
        dest.writeString(this.corner_B);
        dest.writeString(this.yc_A);
        dest.writeString(this.yc_B);
        dest.writeString(this.rc_B);
        dest.writeString(this.rc_A);
        dest.writeString(this.hts_A);
        dest.writeString(this.hts_B);
        dest.writeString(this.zc_tag);
        dest.writeString(this.cmp_type);
        dest.writeString(this.minute_period);
        dest.writeInt(this.intermission);
        dest.writeString(this.ps_A);
        dest.writeString(this.ps_B);
        dest.writeString(this.ets_A);
        dest.writeString(this.ets_B);
        dest.writeString(this.ags_A);
        dest.writeString(this.ags_B);
        dest.writeString(this.minute_extra);
        dest.writeString(this.score_info);
        dest.writeString(this.score_color);
        dest.writeParcelable(this.match_expert_live_info, flags);
        dest.writeParcelable(this.live_icon, flags);
        dest.writeTypedList(this.match_expert_live_infos);
        dest.writeTypedList(this.live_infos);
        // Last field written; the constructor's final read must match it.
        dest.writeByte(this.animationLivingFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an entity by reading fields in exactly the order writeToParcel wrote them; only
     * CREATOR is expected to call this with a Parcel positioned at the start of such a record.
     */
    public MatchEntity(Parcel in) {
        this.relate_type = in.readString();
        this.relate_id = in.readLong();
        this.match_id = in.readLong();
        this.team_A_name = in.readString();
        this.team_A_id = in.readInt();
        this.team_B_name = in.readString();
        this.team_B_id = in.readInt();
        this.status = in.readString();
        this.fs_A = in.readString();
        this.fs_B = in.readString();
        this.start_play = in.readString();
        this.playing_time = in.readString();
        this.competition_name = in.readString();
        this.TVList = in.readString();
        this.videoFlag = in.readString();
        this.livingFlag = in.readString();
        this.webLivingFlag = in.readString();
        this.favorite = in.readString();
        this.existsAlarm = in.readString();
        this.requestDate = in.readString();
        this.content = in.readString();
        this.gameweek = in.readString();
        this.round_name = in.readString();
        this.suretime = in.readString();
        this.alarmDelay = in.readInt();
        this.date_utc = in.readString();
        this.program_summary = in.readString();
        this.program_logo = in.readString();
        this.program_name = in.readString();
        this.program_background = in.readString();
        this.time_utc = in.readString();
        this.end_utc = in.readString();
        this.online_num = in.readString();
        this.team_B_logo = in.readString();
        this.team_A_logo = in.readString();
        this.team_B_logo_md5 = in.readString();
        this.team_A_logo_md5 = in.readString();
        this.url = in.readString();
        // The class loader of the declared type is used to resolve the class name that
        // writeParcelable stored.
        this.img_url = in.readParcelable(AdModel.AdImageModel.class.getClassLoader());
        this.position = in.readInt();
        this.adClickUrl = in.readString();
        // Reads back the byte written for animation: any non-zero value means true.
        this.animation = in.readByte() != 0;
        this.highlight = in.readString();
        this.adMatchModel = in.readParcelable(AdMatchModel.class.getClassLoader());
        this.adsModel = in.readParcelable(AdsModel.class.getClassLoader());
        this.sort_timestamp = in.readLong();
        this.matchSK = in.readParcelable(MatchSKModel.class.getClassLoader());
        this.matchOdds = in.readParcelable(MatchOddsModel.class.getClassLoader());
        this.matchAnalysis = in.readParcelable(MatchAnalysisModel.class.getClassLoader());
        this.lottery_url = in.readString();
        this.soc_url = in.readString();
        this.match_prediction = in.readString();
        this.tv_source = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.limit = in.readInt();
        this.color = in.readString();
        this.round = in.readString();
        this.playing_show_time = in.readString();
        this.redirect_middle = in.readParcelable(RedirectModel.class.getClassLoader());
        this.redirect_right = in.readParcelable(RedirectModel.class.getClassLoader());
        this.redirect_top = in.readParcelable(RedirectModel.class.getClassLoader());
        this.redirect_top_right = in.readParcelable(RedirectModel.class.getClassLoader());
        this.itemType = in.readInt();
        this.moduleTitle = in.readString();
        this.moduleProperty = in.readString();
        // Uses this class's own CREATOR, so nested entities are rebuilt through this same
        // constructor.
        this.moreMatchList = in.createTypedArrayList(MatchEntity.CREATOR);
        this.groupName = in.readString();
        // Each typed list is rebuilt with the CREATOR of its element type, which must match the
        // type written at the same position.
        this.events = in.createTypedArrayList(MatchEventsModel.CREATOR);
        this.competition_bk_logo = in.readString();
        this.ads = in.createTypedArrayList(BetAdsModel.CREATOR);
        this.match_plan_tag = in.createTypedArrayList(MatchPlanTag.CREATOR);
        this.tabs = in.readParcelable(MatchTabsModel.class.getClassLoader());
        this.home = in.readString();
        this.draw = in.readString();
        this.away = in.readString();
        this.over = in.readString();
        this.hdp = in.readString();
        this.under = in.readString();
        this.competition_color = in.readString();
        this.minute = in.readString();
        this.rank_A = in.readString();
        this.rank_B = in.readString();
        this.corner_A = in.readString();
        this.corner_B = in.readString();
        this.yc_A = in.readString();
        this.yc_B = in.readString();
        this.rc_B = in.readString();
        this.rc_A = in.readString();
        this.hts_A = in.readString();
        this.hts_B = in.readString();
        this.zc_tag = in.readString();
        this.cmp_type = in.readString();
        this.minute_period = in.readString();
        this.intermission = in.readInt();
        this.ps_A = in.readString();
        this.ps_B = in.readString();
        this.ets_A = in.readString();
        this.ets_B = in.readString();
        this.ags_A = in.readString();
        this.ags_B = in.readString();
        this.minute_extra = in.readString();
        this.score_info = in.readString();
        this.score_color = in.readString();
        this.match_expert_live_info = in.readParcelable(MatchExpertLiveInfoEntity.class.getClassLoader());
        this.live_icon = in.readParcelable(LiveIconModel.class.getClassLoader());
        this.match_expert_live_infos = in.createTypedArrayList(MatchExpertLiveInfoEntity.CREATOR);
        this.live_infos = in.createTypedArrayList(MatchLiveInfoEntity.CREATOR);
        // Must remain the last read, mirroring the last write in writeToParcel.
        this.animationLivingFlag = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray supplies arrays for
     * typed-array reads.
     */
    public static final Creator<MatchEntity> CREATOR = new Creator<MatchEntity>() {
        @Override
        public MatchEntity createFromParcel(Parcel source) {
            return new MatchEntity(source);
        }

        @Override
        public MatchEntity[] newArray(int size) {
            return new MatchEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // Only Long is checked here: an Integer 5 falls through to the MatchEntity test and
        // returns false even when match_id is 5.
        if (o instanceof Long) {
            return match_id == (Long) o;
        }
        if (!(o instanceof MatchEntity)) {
            return false;
        }
        return match_id == ((MatchEntity) o).match_id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int with the same formula as Long.hashCode, so equal
        // match_ids always give equal hashes, as hash-based collections require. For id 5 the high
        // half is 0 and the hash is 5.
        return (int) (match_id ^ (match_id >>> 32));
    }

    /**
     * True only for a match that is neither "Playing" nor "Played" and whose first bet ad has at
     * least three odds. A null or empty ads list, a null first ad or a null odds list all give
     * false.
     */
    public boolean isSupportAds() {
        // Status is compared by exact, case-sensitive string, so "playing" in lower case is not
        // excluded; a null status passes this check.
        if ("Playing".equals(status) || "Played".equals(status)) {
            return false;
        }
        if (ads == null || ads.isEmpty()) return false;
        // Only the first ad is inspected; later entries in ads never affect the result.
        BetAdsModel betAdsModel = ads.get(0);
        // The size test decides the result: two odds give false, three or more give true.
        return betAdsModel != null && betAdsModel.odds != null && !betAdsModel.odds.isEmpty() && betAdsModel.odds.size() >= 3;
    }

    /**
     * One event entry of a match, made up entirely of strings and parceled as a typed list inside
     * MatchEntity.
     */
    public static class MatchEventsModel implements Parcelable {
        public String team_id;
        public String person_id;
        public String person_name;
        public String person_logo;
        public String code;
        public String name;
        public String logo;
        public String minute;
        public String playing_show_time;
        public String minute_extra;
        public MatchEventsModel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.team_id);
            dest.writeString(this.person_id);
            dest.writeString(this.person_name);
            dest.writeString(this.person_logo);
            dest.writeString(this.code);
            dest.writeString(this.name);
            dest.writeString(this.logo);
            dest.writeString(this.minute);
            dest.writeString(this.playing_show_time);
            dest.writeString(this.minute_extra);
        }

        /**
         * Reads the fields back in writeToParcel's order; a mismatch would swap values such as
         * person_id and person_name without any error.
         */
        public MatchEventsModel(Parcel in) {
            this.team_id = in.readString();
            this.person_id = in.readString();
            this.person_name = in.readString();
            this.person_logo = in.readString();
            this.code = in.readString();
            this.name = in.readString();
            this.logo = in.readString();
            this.minute = in.readString();
            this.playing_show_time = in.readString();
            this.minute_extra = in.readString();
        }

        /**
         * Lets MatchEntity rebuild its events list through createTypedArrayList.
         */
        public static final Creator<MatchEventsModel> CREATOR = new Creator<MatchEventsModel>() {
            @Override
            public MatchEventsModel createFromParcel(Parcel source) {
                return new MatchEventsModel(source);
            }

            @Override
            public MatchEventsModel[] newArray(int size) {
                return new MatchEventsModel[size];
            }
        };
    }

    /**
     * One tag attached to a match, four strings parceled in a fixed order inside MatchEntity's
     * match_plan_tag list.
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

        /**
         * Used by MatchEntity's constructor to rebuild match_plan_tag.
         */
        public static final Creator<MatchPlanTag> CREATOR = new Creator<MatchPlanTag>() {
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
     * Builds a MatchModel from the entity, returning null for a null entity. Scores become ints,
     * suretime becomes a boolean and relate_id becomes a string, while the other copied fields
     * move across unchanged. events, ads, match_plan_tag, moreMatchList and most other entity
     * fields are not carried into the model.
     */
    public static MatchModel parse(MatchEntity entity) {
        if (entity == null) return null;
        MatchModel oldModel = new MatchModel();
        oldModel.setMatch_id(entity.match_id);
        oldModel.setCompetition_name(entity.competition_name);
        try {
            // Integer.parseInt throws for null, empty or non-numeric text such as "1-0"; the
            // exception is swallowed and the model keeps its default score, so "2" becomes 2 but
            // "" sets nothing.
            oldModel.setFs_A(Integer.parseInt(entity.fs_A));
        } catch (Exception e) {
        }
        try {
            oldModel.setFs_B(Integer.parseInt(entity.fs_B));
        } catch (Exception e) {
        }
        try {
            // Passes the raw playing_time string to setMinute; any exception that setter throws is
            // swallowed so the remaining fields are still copied.
            oldModel.setMinute(entity.playing_time);
        } catch (Exception e) {
        }
        oldModel.setStart_play(entity.start_play);
        oldModel.setStatus(entity.status);
        oldModel.setTeam_A_id(entity.team_A_id);
        oldModel.setTeam_A_name(entity.team_A_name);
        oldModel.setTeam_B_id(entity.team_B_id);
        oldModel.setTeam_B_name(entity.team_B_name);
        // Only the exact string "true" gives true; a null suretime, as after parceling an entity
        // whose field was null, gives false.
        oldModel.setSuretime("true".equals(entity.suretime));
        oldModel.program_background = entity.program_background;
        oldModel.program_logo = entity.program_logo;
        oldModel.program_name = entity.program_name;
        oldModel.program_summary = entity.program_summary;
        oldModel.competition_name = entity.competition_name;
        oldModel.favorite = entity.favorite;
        oldModel.online_num = entity.online_num;
        oldModel.relate_type = entity.relate_type;
        // String concatenation turns the long into text, for example 42 into "42" and an unset id
        // into "0".
        oldModel.relate_id = entity.relate_id + "";
        oldModel.match_id = entity.match_id;
        oldModel.team_A_logo = entity.team_A_logo;
        oldModel.team_B_logo = entity.team_B_logo;
        // These objects are assigned by reference, not copied, so the model and the entity share
        // them and a change made through one is seen through the other.
        oldModel.matchAnalysis = entity.matchAnalysis;
        oldModel.matchOdds = entity.matchOdds;
        oldModel.matchSK = entity.matchSK;
        oldModel.lottery_url = entity.lottery_url;
        oldModel.soc_url = entity.soc_url;
        oldModel.tv_source = entity.tv_source;
        oldModel.playing_show_time = entity.playing_show_time;
        oldModel.competition_bk_logo = entity.competition_bk_logo;
        oldModel.team_A_logo_md5 = entity.team_A_logo_md5;
        oldModel.team_B_logo_md5 = entity.team_B_logo_md5;
        oldModel.redirect_middle = entity.redirect_middle;
        oldModel.tabs = entity.tabs;
        // The caller receives a new MatchModel on each call; nothing is cached on the entity.
        return oldModel;
    }
}
