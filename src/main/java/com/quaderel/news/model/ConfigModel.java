/*
 * Holds the app-wide configuration as one flat object of public fields, many of them nested
 * Parcelable models, and moves it between Android components as a Parcel. writeToParcel writes
 * every field in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence, so the two lists act as one wire format. The getters and setters
 * touch the same public fields with no checks, so callers may use either path. A field added to
 * the class has to go in at the matching position in both lists.
 */
package com.quaderel.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Fields are assigned directly, either by callers or by the Parcel constructor, and none is
 * validated. After the no-arg constructor every nested model, every string and package_check are
 * null.
 */
public class ConfigModel implements Parcelable {

    public PlayerModel player;
    public ShareModel share;
    public int gif_max_size;
    public int max_upload_files_size;
    public int max_upload_files;
    public boolean qr_login;
    public boolean in_player;
    //是否开启web页面渲染分析
    public boolean web_rending_analyze;
    public String default_scheme;
    public String is_video_auto_play;
    public String taboola_page_url;
    /* 版本更新提示信息 */
    public UpgradeTipsModel upgrade_tips;
    /* 时间配置 */
    public int chat_connect_timeout;
    public int match_refresh_interval;
    /* 彩票线上的本地工具彩票地址 */
    public String lottery_url;
    /* 热更新相关配置 */
    public ConfigHotModel hot;
    /* 开屏图配置 */
    public LaunchImageModel launch_image;
    /* 评论配置 */
    public ConfigCommentModel comment;
    /* 上报配置 */
    public ConfigTraceModel trace;
    /* 上报配置 */
    public ConfigTraceModel room_trace;
    /* 伪浏览器 */
    public FakeBrowserModel fake_browser;
    /* 聊天室配置 */
    public ConfigChatRoomModel chatroom;
    /* 赌球 */
    public String match_lottery;
    /* so开启 */
    public String soc_is_open;
    /* 投注 */
    public boolean money_open;
    /* 评论引导配置 */
    public String google_play_review;
    /* 默认首页配置 */
    public DefaultTabModel default_tab;
    //是否显示分享引导
    public boolean is_show_share_guide;
    public String share_guide_tips;
    public String share_guide_scheme;
    public String open_coach;
    //设备信息上报
    public String up_device_info;
    //侧滑菜单head_pic_view内容 link
    public String sliding_menu_head_url;

    public String whats_app_link;
    public String telegram_link;
    //赌球
    public String match_gamble;
    //判断队伍是否开启换肤配置
    public int team_theme_is_open = -1;
    //判断群聊是否开启配置
    public boolean groupchat_is_open;
    public boolean tool_version;
    //世界杯配置
    public WorldCupConfigModel world_cup;
    //工具类型
    public int tool_type;

    public long relate_news_interval;
    //包名检测
    public List<String> package_check;
    //点赞动画
    public String is_gif_play_style;
    //强制升级版本
    public String is_forced_upgrade;
    //评论引导
    public String comment_chat;
    /** 搜索开关 */
    public String search_is_open;
    /** 搜索参数 */
    public String search_params;
    /** 是否免广告 */
    public boolean ad_free;
    /** 冷启动开屏广告次数,默认为0次 */
    public int ad_cold_times;
    /** 热启动开屏广告间隔时间 */
    public String ad_hot_interval;

    /** 隐藏免费VIP */
    public boolean hide_free_vip;


    public ConfigModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so reading a step out of order hands one field's bytes to another; for example, reading a
     * string where an int was written shifts every later read.
     */
    public ConfigModel(Parcel in) {
        // Nested models are read with their own class's loader so the concrete class named in the
        // parcel can be found. A model written as null comes back as null.
        player = in.readParcelable(PlayerModel.class.getClassLoader());
        share = in.readParcelable(ShareModel.class.getClassLoader());
        hot = in.readParcelable(ConfigHotModel.class.getClassLoader());
        gif_max_size = in.readInt();
        max_upload_files_size = in.readInt();
        max_upload_files = in.readInt();
        chat_connect_timeout = in.readInt();
        match_refresh_interval = in.readInt();
        // Booleans travel as one byte each. Any nonzero byte reads as true, and the writer only
        // emits 1 or 0.
        qr_login = in.readByte() != 0;
        in_player = in.readByte() != 0;
        web_rending_analyze = in.readByte() != 0;
        groupchat_is_open = in.readByte() != 0;
        tool_version = in.readByte() != 0;
        // Strings written as null come back as null, so callers cannot count on a non-null value
        // after a round trip.
        is_video_auto_play = in.readString();
        taboola_page_url = in.readString();
        launch_image = in.readParcelable(LaunchImageModel.class.getClassLoader());
        default_scheme = in.readString();
        comment = in.readParcelable(ConfigCommentModel.class.getClassLoader());
        trace = in.readParcelable(ConfigTraceModel.class.getClassLoader());
        room_trace = in.readParcelable(ConfigTraceModel.class.getClassLoader());
        fake_browser = in.readParcelable(FakeBrowserModel.class.getClassLoader());
        chatroom = in.readParcelable(ConfigChatRoomModel.class.getClassLoader());
        match_lottery = in.readString();
        soc_is_open = in.readString();
        money_open = in.readByte() != 0;
        google_play_review = in.readString();
        default_tab = in.readParcelable(DefaultTabModel.class.getClassLoader());
        is_show_share_guide = in.readByte() != 0;
        share_guide_tips = in.readString();
        share_guide_scheme = in.readString();
        open_coach = in.readString();
        up_device_info = in.readString();
        sliding_menu_head_url = in.readString();
        whats_app_link = in.readString();
        telegram_link = in.readString();
        match_gamble = in.readString();
        // This read overwrites the -1 field default with the written value.
        team_theme_is_open = in.readInt();
        world_cup = in.readParcelable(WorldCupConfigModel.class.getClassLoader());
        tool_type = in.readInt();
        lottery_url = in.readString();
        // relate_news_interval is the only long in the sequence. It must pair with writeLong,
        // because readInt would take only 4 of its 8 bytes and misalign everything after it.
        relate_news_interval = in.readLong();
        // Returns a new ArrayList of the written strings, or null if a null list was written.
        package_check = in.createStringArrayList();
        is_gif_play_style = in.readString();
        is_forced_upgrade = in.readString();
        comment_chat = in.readString();
        search_is_open = in.readString();
        search_params = in.readString();
        ad_free = in.readByte() != 0;
        ad_cold_times = in.readInt();
        ad_hot_interval = in.readString();
        upgrade_tips = in.readParcelable(UpgradeTipsModel.class.getClassLoader());
        // This is the last read. A new field has to be appended after hide_free_vip both here and
        // in writeToParcel so the two sequences stay aligned.
        hide_free_vip = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when a ConfigModel is
     * unparcelled, for example by readParcelable or from an Intent extra. Both methods only
     * delegate.
     */
    public static final Creator<ConfigModel> CREATOR = new Creator<ConfigModel>() {
        @Override
        public ConfigModel createFromParcel(Parcel in) {
            return new ConfigModel(in);
        }

        @Override
        public ConfigModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the Parcel machinery to fill.
            return new ConfigModel[size];
        }
    };

    /**
     * The accessors below map one-to-one onto public fields, with no copying or checks. A model
     * passed to a setter is stored by reference, so later changes to that model show through this
     * config.
     */
    public ConfigCommentModel getComment() {
        return comment;
    }

    public void setTrace(ConfigTraceModel trace) {
        this.trace = trace;
    }

    public void setQr_login(boolean qr_login) {
        this.qr_login = qr_login;
    }

    public void setPlayer(PlayerModel player) {
        this.player = player;
    }

    public void setShare(ShareModel share) {
        this.share = share;
    }

    public void setGif_max_size(int gif_max_size) {
        this.gif_max_size = gif_max_size;
    }

    public boolean isQr_login() {
        return qr_login;
    }

    public PlayerModel getPlayer() {
        return player;
    }

    public ShareModel getShare() {
        return share;
    }

    public int getGif_max_size() {
        return gif_max_size;
    }

    public boolean isIn_player() {
        return in_player;
    }

    public void setIn_player(boolean in_player) {
        this.in_player = in_player;
    }

    public void setDefault_scheme(String default_scheme) {
        this.default_scheme = default_scheme;
    }

    public void setComment(ConfigCommentModel comment) {
        this.comment = comment;
    }

    public String getDefault_scheme() {
        return default_scheme;
    }

    public ConfigTraceModel getTrace() {
        return trace;
    }

    public int getMax_upload_files_size() {
        return max_upload_files_size;
    }

    public void setMax_upload_files_size(int max_upload_files_size) {
        this.max_upload_files_size = max_upload_files_size;
    }

    public int getMax_upload_files() {
        return max_upload_files;
    }

    public void setMax_upload_files(int max_upload_files) {
        this.max_upload_files = max_upload_files;
    }

    public int getChat_connect_timeout() {
        return chat_connect_timeout;
    }

    public void setChat_connect_timeout(int chat_connect_timeout) {
        this.chat_connect_timeout = chat_connect_timeout;
    }

    public int getMatch_refresh_interval() {
        return match_refresh_interval;
    }

    public void setMatch_refresh_interval(int match_refresh_interval) {
        this.match_refresh_interval = match_refresh_interval;
    }

    public UpgradeTipsModel getUpgrade_tips() {
        return upgrade_tips;
    }

    public void setUpgrade_tips(UpgradeTipsModel upgrade_tips) {
        this.upgrade_tips = upgrade_tips;
    }

    public LaunchImageModel getLaunch_image() {
        return launch_image;
    }

    public void setLaunch_image(LaunchImageModel launch_image) {
        this.launch_image = launch_image;
    }

    public String getLottery_url() {
        return lottery_url;
    }

    public void setLottery_url(String lottery_url) {
        this.lottery_url = lottery_url;
    }

    public int getTool_type() {
        return tool_type;
    }

    public void setTool_type(int mTool_type) {
        this.tool_type = mTool_type;
    }

    public boolean isAd_free() {
        return ad_free;
    }

    public void setAd_free(boolean ad_free) {
        this.ad_free = ad_free;
    }

    public int getAd_cold_times() {
        return ad_cold_times;
    }

    public void setAd_cold_times(int ad_cold_times) {
        this.ad_cold_times = ad_cold_times;
    }

    public String getAd_hot_interval() {
        return ad_hot_interval;
    }

    public void setAd_hot_interval(String ad_hot_interval) {
        this.ad_hot_interval = ad_hot_interval;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor, so CONTENTS_FILE_DESCRIPTOR is
     * not reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name and then the model's own content, or a null
        // marker, which is what lets readParcelable restore either case.
        dest.writeParcelable(this.player, flags);
        dest.writeParcelable(this.share, flags);
        dest.writeParcelable(this.hot, flags);
        dest.writeInt(this.gif_max_size);
        dest.writeInt(this.max_upload_files_size);
        dest.writeInt(this.max_upload_files);
        dest.writeInt(this.chat_connect_timeout);
        dest.writeInt(this.match_refresh_interval);
        // Each boolean becomes a single byte, 1 or 0, matching the readByte() != 0 checks in the
        // constructor.
        dest.writeByte(this.qr_login ? (byte) 1 : (byte) 0);
        dest.writeByte(this.in_player ? (byte) 1 : (byte) 0);
        dest.writeByte(this.web_rending_analyze ? (byte) 1 : (byte) 0);
        dest.writeByte(this.groupchat_is_open ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tool_version ? (byte) 1 : (byte) 0);
        dest.writeString(this.is_video_auto_play);
        dest.writeString(this.taboola_page_url);
        dest.writeParcelable(this.launch_image, flags);
        dest.writeString(this.default_scheme);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.trace, flags);
        dest.writeParcelable(this.room_trace, flags);
        dest.writeParcelable(this.fake_browser, flags);
        dest.writeParcelable(this.chatroom, flags);
        dest.writeString(this.match_lottery);
        dest.writeString(this.soc_is_open);
        dest.writeByte(this.money_open ? (byte) 1 : (byte) 0);
        dest.writeString(this.google_play_review);
        dest.writeParcelable(this.default_tab, flags);
        dest.writeByte(this.is_show_share_guide ? (byte) 1 : (byte) 0);
        dest.writeString(this.share_guide_tips);
        dest.writeString(this.share_guide_scheme);
        dest.writeString(this.open_coach);
        dest.writeString(this.up_device_info);
        dest.writeString(this.sliding_menu_head_url);
        dest.writeString(this.whats_app_link);
        dest.writeString(this.telegram_link);
        dest.writeString(this.match_gamble);
        dest.writeInt(this.team_theme_is_open);
        dest.writeParcelable(this.world_cup, flags);
        dest.writeInt(this.tool_type);
        dest.writeString(this.lottery_url);
        // Written as a long to match readLong in the constructor.
        dest.writeLong(this.relate_news_interval);
        // writeStringList records the list size before the items, or a null marker, which
        // createStringArrayList reads back.
        dest.writeStringList(this.package_check);
        dest.writeString(this.is_gif_play_style);
        dest.writeString(this.is_forced_upgrade);
        dest.writeString(this.comment_chat);
        dest.writeString(this.search_is_open);
        dest.writeString(this.search_params);
        dest.writeByte(this.ad_free ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ad_cold_times);
        dest.writeString(this.ad_hot_interval);
        dest.writeParcelable(this.upgrade_tips, flags);
        // This is the last field written and must stay the last one read.
        dest.writeByte(this.hide_free_vip ? (byte) 1 : (byte) 0);
    }


}
