/*
 * Stores the app's settings and cached server data in three key-value stores, with one static
 * getter and setter per setting on top of them: the default MMKV instance, which the typed
 * accessors use unless told otherwise, the "af_sp" SharedPreferences file, and the default
 * preferences from PreferenceStore. Plain get and set calls go to MMKV only. A reader whose cache
 * flag is set checks MMKV first; if the key is absent there, it reads af_sp, copies the value into
 * MMKV and returns it. A writer whose async flag is set also hands an af_sp commit to a
 * BackgroundTask. Objects, lists and maps are kept as fastjson strings, except where MMKV's binary
 * Parcelable pair is used, and some values are mirrored in AppState fields that later reads may
 * return without touching storage. removeSetting clears a key from all three stores, and each MMKV
 * accessor treats a null instance from getDefaultMmkv as an unavailable store, returning false or
 * the caller's default.
 */
package com.quaderel.news.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.db.PreferenceStore;
import com.quaderel.news.db.UserDbHelper;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.CountryTeamModel;
import com.quaderel.news.model.EmojiCategoryModel;
import com.quaderel.news.model.EmojiPackagesModel;
import com.quaderel.news.model.ModuleModel;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.model.UpdateConfigModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.MenusGsonModel;
import com.quaderel.news.model.gson.OperateCommentDetailModel;
import com.quaderel.news.model.gson.RegionGsonModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.mopub.billing.model.ProductModel;
import com.tencent.mmkv.MMKV;

import app.config3.AppState;
import task.BackgroundTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 参数存储类
 * 将一些公共参数、本地缓存样式、配置的缓存等进行保存 <br>
 */
public class AppSharePreferences {

    /**
     * These constants are the names under which values sit in MMKV, af_sp and the default
     * preferences; renaming one leaves data already saved under the old name unread by every
     * accessor here.
     */
    private static final String _KEY_M_PATH_ = "URL_M_PATH";
    private static final String _KEY_STAT_PATH_ = "URL_STAT_PATH";
    private static final String _KEY_NODE_PATH_ = "URL_NODE_PATH";
    private static final String _KEY_FEED_PATH_ = "URL_FEED_PATH";
    private static final String _KEY_RACE_PATH_ = "url_race_path";
    private static final String _KEY_MATCH_PATH_ = "URL_MATCH_PATH";
    private static final String _KEY_ACT_PATH_ = "ACT_PATH";
    private static final String _KEY_SERVER_PATH_ = "SERVER_PATH";
    private static final String _KEY_ID_ = "UUID";
    /**
     * Public so other classes can address the same entry; getGaUuid and setGaUuid use the
     * af_sp-fallback read and the mirrored background write for it.
     */
    public static final String   _KEY_GA_UUID = "GA_UUID";
    /**
     * Differs only in case from the literal "af_fcm_token" used by getAfFcmToken and
     * setAfFcmToken; keys are case-sensitive, so the two pairs read and write separate entries.
     */
    public static final String _KEY_AF_FCM_TOKEN = "AF_FCM_TOKEN";
    private static final String _KEY_VERSION_CODE_ = "SP_APP_VERSION_CODE";
    private static final String _KEY_FONT_SIZE_ = "FONTSIZE";
    public static final String _SHOW_MARK = "SHOW_MARK";
    private static final String _KEY_UPLOAD_LIMIT = "upload_limit";
    private static final String _KEY_UPLOAD_LIMIT_TOTAL = "upload_limit_total";
    private static final String _KEY_ARTICLE_PATH = "ARTICLE_PATH";
    private static final String _KEY_ARTICLE_TEMPLATE_PATH = "ARTICLE_TEMPLATE_PATH";
    private static final String _KEY_ARTICLE_TEMPLATE_DOWNLOAD_URL = "ARTICLE_TEMPLATE_DOWNLOAD_URL";
    private static final String _KEY_UUID_CHECKED_ = "UUID_CHECKED";
    private static final String _KEY_DEVICE_ID_ = "DeviceId";
    private static final String _KEY_DEFAULT_TAB_ = "default_tab";
    private static final String _KEY_REMEMBER_TAB_ = "remember_tab";
    private static final String _KEY_LATEST_NOTIFICATION_DIALOG_TIME = "latest_notification_dialog_time";

    /**
     * Public key names; the literal "system_language" written by saveSystemLanguage equals
     * _KEY_SYSTEM_LANGUAGE, so that method and setSystemLanguage update the same entry.
     */
    public static final String _KEY_LOCAL_LANGUAGE_ = "local_language";
    public static final String _KEY_LANGUAGE_CHOICE = "language_choice";
    public static final String _KEY_SYSTEM_LANGUAGE = "system_language";
    public static final String _KEY_LANGUAGE_LIST = "language_list";

    private static final String _KEY_AUTO_FOLLOW_HOME_TEAM = "AUTO_FOLLOW_HOME_TEAM";
    private static final String _KEY_FOLLOW_FLAG = "follow_flag";
    private static final String _KEY_NOTIFY_COUNT_ = "notify_count";
    private static final String _KEY_NOTIFY_REPLY_COUNT = "notify_reply_count";
    private static final String _KEY_NOTIFY_UP_COUNT_ = "notify_up_count";
    private static final String _KEY_NOTIFY_AT_COUNT_ = "notify_at_count";
    private static final String _KEY_SPORT_DATA_PATH = "SPORT_DATA_PATH";
    private static final String _KEY_SPORT_DATA_PATH_V2 = "SPORT_DATA_PATH_V2";
    private static final String _KEY_SKU_LIST = "sku_list";
    private static final String _KEY_SP_PEER_ID = "sp_peer_id";
    private static final String _KEY_TEXT_LIVE_DATA = "TEXT_LIVE_DATA";
    private static final String _KEY_SP_DEVICE_ID = "sp_device_id";
    private static final String _KEY_POP_NEWS_INTERAL = "pop_news_Interal";
    private static final String _KEY_SMEI_DEVICE_ID = "SMEI_DEVICE_ID";
    private static final String _KEY_READ_NEWS_ID = "read_news_id";
    private static final String _KEY_REGION_LAST_MODIFY = "region_last_modify";
    private static final String _KEY_ONLINE_TEST = "online_test";
    private static final String _KEY_HTTP_SIGN = "HTTP_SIGN";
    private static final String _KEY_GLOBAL_MENU = "global_menu";
    private static final String _KEY_AD_DAP_URL = "ad_dap_url";
    private static final String _KEY_AD_DAP_DEFAULT_URL = "ad_dap_default_url";
    private static final String _KEY_AD_DAB_URL = "ad_dab_url";

    private static final String _KEY_INSTALL_REFERRER_COINS = "_install_referrer_coins_";

    private static final String _KEY_EMOJI_PACKAGE = "emoji_package";
    private static final String _KEY_EMOJI_CATEGORY = "emoji_category";
    private static final String _KEY_SHOW_ASSOCIATED_ARTICALES_ID= "show_associated_articales_id";
    private static final String _KEY_SHOW_ASSOCIATED_ARTICALES_TIME= "show_associated_articales_dialog_time";
    private static final String _KEY_UPDATE_USER_AGENT= "upadate_user_agent";
    private static final String _KEY_INSTALL_TIMESTAMP = "install_timestamp";
    private static final String _KEY_HAS_FOLLOW_TEAM = "has_follow_team";
    private static final String _KEY_CHAT_LINK_TYPE = "chat_link_type";
    private static final String _KEY_TELEGRAM_LINK = "telegram_link";
    private static final String _KEY_WHATS_APP_LINK = "whats_app_link";
    private static final String _KEY_INSTALL_OPEN_TIMES = "install_open_times";

    private static final String _KEY_USER_SET_LANGUAGE = "is_user_set_language";
    private static final String _KEY_NOTIFICATION_DIALOG_SHOW_TIMES = "notification_dialog_show_times";
    private static final String _KEY_HEADLINE_INTERVAL = "headline_interval";
    private static final String _KEY_CHAT_IS_OPEN = "chat_is_open";
    private static final String _KEY_SHARE_CODE = "share_code";

    /**
     * The stored value is an int, not a count of shows: setShowShareGuide writes 1 or 0.
     */
    private static final String _KEY_SHOW_SHARE_SETTING_POPUP_TIMES = "show_share_guide";
    private static final String _KEY_NOTIFICATION_SETTING = "notification_setting";
    private static final String _KEY_DOWNLOAD_EMOJI_PACKAGE_IDS = "DOWNLOAD_EMOJI_PACKAGE_IDS";
    private static final String _KEY_CHAT_FAKE_BROWSER = "chat_fake_browser";
    private static final String _KEY_NEWS_FAKE_BROWSER = "news_fake_browser";
    private static final String _KEY_APP_VERSION_INFO = "app_version_info";

    private static final String _KEY_APP_DARK_THEME = "app_dark_theme";
    private static final String _KEY_ALLOW_AUTO_PLAY_VIDEO = "allow_auto_play_video";
    private static final String _KEY_SHOW_SHARE_GUIDE_TIPS = "share_guide_tips";
    private static final String _KEY_SHOW_SHARE_MARKET_DESC = "share_market_desc";

    private static final String _KEY_APP_DEFAULT_SCHEME = "APP_DEFAULT_SCHEME";

    private static final String _KEY_USER_DEVICE_INFO = "user_device_info";
    private static final String _KEY_OFFLINE_TIME = "offline_time";
    private static final String _KEY_TIME_ZONE = "TimeZone";
    private static final String _KEY_IS_TOOL_VERSION = "is_tool_version";
    private static final String _KEY_REQUEST_MATCH_TIME = "request_match_time";


    private static final String _KEY_MATCH_REMIND_NOTIFICATION = "match_remind_notification";
    private static final String _KEY_MATCH_GAMBLE = "match_gamble";

    private static final String _KEY_TELEGRAM_UNREAD_MESSAGE = "telegram_unread_message";

    private static final String _KEY_RACE_MUSIC_FILE_PATH = "race_music_file_path";
    private static final String _KEY_OFFLINE_IS_DOWNLOADING = "offline_is_downloading";
    private static final String _KEY_DOWNLOAD_IDS = "download_ids";

    private static final String _KEY_OFFLINE_ACITIVITY_IS_RESUME = "offlineactivity_is_resume";
    private static final String _KEY_INIT_GLOBAL = "init_global";
    private static final String _KEY_SAVE_TRACE_BEGIN = "save_trace_begin";
    private static final String _KEY_OFFLINE_ENABLE_NOTIFY = "offline_enable_notify";
    private static final String _KEY_CONFIG_SWITCH = "CONFIG_SWITCH";
    private static final String _KEY_CONFIG_TIME_LIMIT = "CONFIG_TIME_LIMIT";
    private static final String _KEY_CONFIG_ROOM_SWITCH = "CONFIG_ROOM_SWITCH";

    private static final String _KEY_GLOBAL_TIME_ZONE = "user_timezone";
    private static final String _KEY_HOME_TEAM_REQUESTED = "home_team_requested";
    private static final String _KEY_LAST_USER_ID  = "last_user_id";
    private static final String _KEY_ALL_REGION  = "all_region";
    private static final String _KEY_ALL_AFTIPS_TABS  = "af_tips_tab";

    private static final String _KEY_NOTIFY_SYSTEM_COUNT  = "notify_system_count";

    private static final String _KEY_IS_FIRST_STATS_GLOBAL  = "is_first_stats_global";
    private static final String _KEY_IS_FIRST_DEFAULT_TAB  = "is_first_default_tab";
    private static final String _KEY_IS_FIRST_FOLLOW_TEAM  = "is_first_follow_team";
    /**
     * Prefix completed by an emoji package id, so package 4's file list is kept under
     * "emoji_local_file_4".
     */
    private static final String _KEY_EMOJI_LOCAL_FILE  = "emoji_local_file_";

    private static final String _KEY_AF_REGION_POSITION  = "region_position";
    private static final String _KEY_LAST_MENU_INDEX  = "last_menu_index";
    private static final String _KEY_LAST_MENU_INDEX_TYPE  = "last_menu_index_type";
    private static final String _KEY_FIRST_OPEN_COMMENT = "first_open_comment";
    private static final String _KEY_AF_SEARCH_PARAM  = "af_search_param";


    private static final String _KEY_MENU_LAST_MODIFY_85_ = "MENU_LAST_MODIFY_85";

    private static final String _KEY_JOB_SCHEDULER_INDEX_ = "job_scheduler_index";
    private static final String _KEY_BLACKLISTED_USERS  = "blacklisted_users";
    private static final String _KEY_SHOW_CLOSE_NEWS_GUIDE = "show_close_news_guide";


    private static final String _KEY_APP_AD_FREE = "app_ad_free";
    private static final String _KEY_APP_SHOW_MATCH_EXTRA = "app_show_match_extra";

    private static final String _KEY_AF_COMMENT_CHAT_OPEN  = "af_comment_chat_open";

    private static final String _KEY_APP_PUSH_TAGS_INIT = "APP_PUSH_TAGS_INIT";
    public static final String _KEY_APP_MENU_MODULES = "APP_MENU_MODULES";
    public static final String _KEY_APP_MENU_TIPS_URL = "menu_tips_url";
    public static final String _KEY_APP_MENU_TIPS_TEMPLATE = "menu_tips_template";
    /**
     * Prefix completed by a module id, so module 7's tip flag lives under "MENU_MODULE_TIP_7".
     */
    public static final String _KEY_APP_MENU_TIPS_ = "MENU_MODULE_TIP_";


    private static final String _KEY_SHOW_MATCH_GUIDE_ = "show_match_guide";
    private static final String _KEY_SHOW_INVITE_CODE_ = "show_invite_code";

    private static final String _KEY_AF_APP_SEARCH_IS_OPEN = "af_app_search_is_open";
    private static final String _KEY_AF_IS_FORCED_UPGRADE = "af_is_forced_upgrade";
    private static final String _KEY_AF_IS_ADMIN_OPERATE = "af_is_admin_operate";
    private static final String _KEY_AF_ADMIN_OPERATE_OPTIONS = "af_admin_operate_options";
    private static final String _KEY_AF_ONE_PAGE_TIMESTAMP_MARK = "af_one_page_timestamp_mark";
    private static final String _KEY_AF_APP_SPLASH_FAST = "af_app_splash_fast";
    private static final String _KEY_AF_APP_GUIDE_LOAD_POP = "af_app_guide_load_pop";
    private static final String _KEY_PICMODEL_ = "PICMODEL";
    private static final String _KEY_SHOW_SCORE_GUIDE_ = "show_score_guide";
    private static final String _KEY_SHOW_COMMENT_GUIDE_ = "show_comment_guide";
    private static final String _KEY_SHARE_GUIDE_SCHEME = "share_guide_scheme";
    private static final String _KEY_AF_ONE_PAGE_VOTE_SHOW_TIME = "af_one_page_vote_show_time";
    private static final String _KEY_TEAM_THEME_TYPE = "team_theme_type";
    private static final String _KEY_PUSH_PLATFORM = "push_platform";
    private static final String _KEY_IS_WORLD_CUP_TIME = "is_world_cup_time";
    private static final String _KEY_NEWEST_VERSION_CODE = "newest_version_code";

    private static final String _KEY_TEAM_GUIDE_DATA = "TEAM_GUIDE_DATA";
    private static final String _KEY_TEAM_GUIDE_SHOW_COUNT = "team_guide_show_count";
    private static final String _KEY_TEAM_GUIDE_MAX_SHOW_COUNT = "team_guide_max_show_count";
    private static final String _KEY_SHOW_SOC_LOTTERY270 = "show_soc_lottery_270";
    private static final String _KEY_SHOW_MATCH_LOTTERY270 = "show_match_lottery_270";
    private static final String _KEY_TEAM_GUIDE_SHOW_INTERVAL = "team_guide_show_interval";
    private static final String _KEY_TEAM_GUIDE_LAST_SHOW_TIME = "team_guide_last_show_time";
    private static final String _KEY_DEVICE_INFO_VERSION = "device_info_version";
    private static final String _KEY_DEVICE_INFO_UPDATE = "device_info_update";

    private static final String _KEY_SHOW_SSL = "show_ssl";
    private static final String _KEY_SHOW_ARTICALES_ID = "show_articales_id";

    private static final String _KEY_CHANNEL = "Channel";


    private static final String _KEY_RACE_BACKGROOUND_IMAGE = "RACE_BACKGROOUND_IMAGE";
    private static final String _KEY_SLIDING_MENU_HEAD_URL = "sliding_menu_head_url";
    private static final String _KEY_WORLD_CUP_TEAM = "world_cup_team";
    private static final String _KEY_RACE_MUSIC = "race_music";
    private static final String _KEY_TIMEOUT = "timeout";
    private static final String _KEY_MAJOR_TEAM_ = "major_team";
    private static final String _KEY_MAIN_PAGE_POSITION = "main_page_position";

    private static final String _KEY_MAIN_ARTICAL_AD_DIALOG_DATA = "main_artical_ad_dialog_data";
    private static final String _KEY_SP_IMAGE_SUPPORT = "SP_IMAGE_SUPPORT";
    private static final String _KEY_SERVER_PAY_PATH = "SERVER_PAY_PATH";
    private static final String _KEY_PAY_SUB_SCHEME = "pay_sub_scheme";
    private static final String _KEY_RANK_DATA_TIPS = "rank_data_tips";
    private static final String  _KEY_SHOW_PAY_DIALOG_TIME = "show_pay_dialog_time";
    private static final String  _KEY_TOOL_TYPE = "tool_type";
    private static final String  _KEY_VIDEO_STREAM_SCROLL_TIMES = "video_stream_scroll_times";
    private static final String  _KEY_AF_NEW_UUID = "af_new_uuid";
    private static final String  _KEY_NEW_APPSFLYER_DATA = "new_appsflyer_data";
    private static final String _KEY_USER_AGENT_64 = "USER_AGENT_64";
    private static final String  _KEY_HIDE_LANGUAGE = "hide_language";
    private static final String  _KEY_DATA_SEASON_NAME = "data_season_name";
    private static final String   _KEY_DATA_SEASON_URL = "data_season_url";
    private static final String   _KEY_SKU_LIST_STR = "sku_list_str";
    private static final String   _KEY_SKU_LIST_SUB_STR = "sku_list_sub_str";
    public static final String   _KEY_AF_USER_INFO = "af_user_info";
    public static final String   _KEY_AF_ANONYMITY_USER_INFO = "af_anonymity_user_info";
    private static final String   _KEY_AF_TOKEN = "token";

    public static final String _KEY_AF_UPDATE_CONFIG = "update_config";
    public static final String _KEY_AF_NEWS_REPORT_LIST = "news_report_list";
    private static final String _KEY_LIVE_MATCHER = "live_matcher";
    private static final String _KEY_AD_MATCHER = "Ad_matcher";
    private static final String _KEY_PRODUCT_MODEL_TIMES = "productModelTimes";
    private static final String _KEY_PRODUCT_MODEL = "productModel";
    private static final String _KEY_DNS_DOMAIN_SWITCH = "dns_domain_switch";
    private static final String _KEY_DNS_DOMAIN_SET = "dns_domain_set";
    /**
     * Prefix completed by the share platform, the same way in saveSharePlatform and
     * deleteSharePlatform, so one entry exists per platform.
     */
    private static final String _KEY_AF_SHARE_FEED_BACK_MODEL = "share_platform_";
    /**
     * The one key whose string-set reads and writes skip traceAccess.
     */
    private static final String _KEY_SAVE_MMKV_TRACK = "mmkv_track";


    /**
     * Reads the PreferenceStore preferences of the current application, not MMKV, so values
     * written with setBooleanSetting are not seen here.
     */
    public static boolean getBooleanFromDefaultPrefs(String key, boolean defaultValue) {
        return getDefaultPreferences().getBoolean(key, defaultValue);
    }


    public static void removeKeyFromDefault(String key) {
        // commit writes synchronously on the calling thread; only the default preferences lose the
        // key, while MMKV and af_sp keep theirs.
        getDefaultPreferences().edit().remove(key).commit();
    }

    /**
     * The accessors below talk to af_sp directly with no MMKV step; the background halves of the
     * async writers end up in these commit methods.
     */
    public static int getIntFromAfPrefs(Context c, String key, int defaultValue) {
        return getAfPreferences(c).getInt(key, defaultValue);
    }

    /**
     * commit blocks until the af_sp file is written and returns whether it succeeded, which the
     * caller gets back unchanged.
     */
    public static boolean putIntCommit(Context c, String key, int value) {
        SharedPreferences.Editor editor = getAfPreferences(c).edit().putInt(key, value);
        boolean result = editor.commit();
        return result;
    }

    public static boolean getBooleanFromAfPrefs(Context c, String key, boolean defaultValue) {
        return getAfPreferences(c).getBoolean(key, defaultValue);
    }

    public static boolean putBooleanCommit(Context c, String key, boolean value) {
        SharedPreferences.Editor editor = getAfPreferences(c).edit().putBoolean(key, value);
        boolean result = editor.commit();
        return result;
    }

    public static long getLongFromAfPrefs(Context c, String key, long defaultValue) {
        return getAfPreferences(c).getLong(key, defaultValue);
    }

    public static boolean putLongCommit(Context c, String key, long value) {
        SharedPreferences.Editor editor = getAfPreferences(c).edit().putLong(key, value);
        boolean result = editor.commit();
        return result;
    }

    public static String getStringFromAfPrefs(Context c, String key, String defaultValue) {
        return getAfPreferences(c).getString(key, defaultValue);
    }

    public static boolean putStringCommit(Context c, String key, String value) {
        SharedPreferences.Editor editor = getAfPreferences(c).edit().putString(key, value);
        boolean result = editor.commit();
        return result;
    }

    public static Set<String> getStringSetFromAfPrefs(Context c, String key) {
        // A null default lets callers tell a missing set from an empty one; getStringSetCached
        // relies on it to skip the copy into MMKV.
        return getAfPreferences(c).getStringSet(key, null);
    }

    public static boolean putStringSetCommit(Context c, String key,Set<String> value) {
        SharedPreferences.Editor editor = getAfPreferences(c).edit().putStringSet(key, value);
        boolean result = editor.commit();
        return result;
    }

    /**
     * The MMKV writers return false without writing when getDefaultMmkv gives null, otherwise
     * MMKV's own encode result.
     */
    public static boolean putBooleanMmkv(Context c, String key, boolean value) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return false;
        }
        boolean result = mmkv.encode(key, value);
        return result;
    }

    /**
     * The MMKV readers return the caller's default both when MMKV is unavailable and when the key
     * is absent, so the two cases cannot be told apart from the result.
     */
    public static boolean getBoolMmkv(Context c, String key, boolean defaultValue) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeBool(key, defaultValue);
    }

    public static boolean putIntMmkv(Context c, String key, int value) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return false;
        }
        boolean result = mmkv.encode(key, value);
        return result;
    }

    public static int getIntMmkv(Context c, String key, int defaultValue) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeInt(key, defaultValue);
    }

    public static boolean putLongToMmkv(Context c, String key, long value) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return false;
        }
        boolean result = mmkv.encode(key, value);
        return result;
    }

    public static long getLongMmkv(Context c, String key, long defaultValue) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeLong(key, defaultValue);
    }

    /**
     * A null value is stored as "", so the key becomes present; later reads then return "" rather
     * than the caller's default, and only a remove brings the default back.
     */
    public static boolean putStringToMmkv(Context c, String key, String value) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return false;
        }
        if (value == null) {
            value = "";
        }
        boolean result = mmkv.encode(key, value);
        return result;
    }

    /**
     * decodeString returns the stored value as is, so a key written through putStringToMmkv with
     * null yields "" here, not defaultValue.
     */
    public static String getStringFromMmkv(Context c, String key, String defaultValue) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return defaultValue;
        }
        return mmkv.decodeString(key, defaultValue);
    }


    /**
     * A null set returns false without writing, which leaves the key absent; a later cached read
     * therefore keeps falling back to af_sp.
     */
    public static boolean putStringSetToMmkv(Context c, String key, Set<String> set) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return false;
        }
        if(set == null){
            return false;
        }
        boolean result = mmkv.encode(key, set);
        return result;
    }

    /**
     * Returns null both when MMKV is unavailable and when nothing is stored under the key.
     */
    public static Set<String> getStringSetFromMmkv(Context c, String key) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeStringSet(key, null);
    }

    /**
     * JSON form of a Parcelable, stored as a string and read back with getParcelableFromMmkv; a
     * null value stores "" and reports true whatever that write returned.
     */
    public static boolean putParcelableAsJson(Context c, String key, Parcelable value) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return false;
        }
        if (value == null) {
            putStringToMmkv(c, key, "");
            return true;
        }
        try {
            // Serialization failures are caught below, so the method returns false instead of
            // throwing.
            String s = JSON.toJSONString(value);
            boolean ret = putStringToMmkv(c, key, s);
            return ret;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Binary MMKV form, read back only with getParcelableMmkv; a value that is not Parcelable is
     * ignored without any sign to the caller.
     */
    public static <T> void putParcelableToMmkv(Context c, String key, T value) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return;
        }
        if (value instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) value);
        }
    }

    /**
     * Decodes the JSON string written by putParcelableAsJson; "" or a missing key gives null, and
     * so does unparsable JSON after its stack trace is printed.
     */
    public static <T extends Parcelable> T getParcelableFromMmkv(Context c, Class<T> clz, String key) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return null;
        }
        T ret = null;
        String json = getStringFromMmkv(c, key, null);
        if (TextUtils.isEmpty(json)) {
            return ret;
        }
        try {
            ret = JSON.parseObject(json, clz);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Decodes the binary form written by putParcelableToMmkv; a key holding the JSON string form
     * cannot be read this way, so each key must stay with one of the two pairs.
     */
    public static <T extends Parcelable> T getParcelableMmkv(Context c, String key, Class<T> clz) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return null;
        }
        return mmkv.decodeParcelable(key, clz, null);
    }

    /**
     * Lists are kept as one JSON array string; serialization exceptions are printed and swallowed,
     * leaving the previous value in place.
     */
    public static <T> void putListJsonMmkv(Context c, String key, List<T> list) {
        try {
            putStringToMmkv(c, key, JSON.toJSONString(list));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An absent or "" entry gives null, not an empty list; parse failures also give null.
     */
    public static <T> List<T> getListFromMmkv(Context c, Class<T> clz, String key) {
        List<T> ret = null;
        String json = getStringFromMmkv(c, key, null);
        if (TextUtils.isEmpty(json)) {
            return ret;
        }
        try {
            ret = JSON.parseArray(json, clz);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The default string write: MMKV only, synchronous, and returning MMKV's result.
     */
    public static boolean putString2(Context c, String key, String value) {
        return putStringMaybeAsync(c, key, value, false);
    }

    /**
     * Skips MMKV and commits straight to af_sp; putStringMaybeAsync runs this in its background
     * task.
     */
    public static boolean putString2Direct(Context c, String key, String value) {
        return putStringCommit(c, key, value);
    }

    // With async, the value is also committed to af_sp in the background.
    public static boolean putStringMaybeAsync(final Context c, final String key, final String value, boolean async) {
        traceAccess(c, "put " + key);
        if (!async) {
            return putStringToMmkv(c, key, value);
        }

        // The af_sp commit goes through a BackgroundTask whose result is not used; the MMKV write
        // below runs either way, and its result is the one returned.
        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return putString2Direct(c, key, value);
            }
        }.execute();
        return putStringToMmkv(c, key, value);
    }

    public static void traceAccess(Context c, String msg) {

    }

    /**
     * Null default, so a missing key returns null unless it was once written with null, which
     * putStringToMmkv turns into "".
     */
    public static String getStringValue(Context c, String key) {
        String value = getStringSetting(c, key, null);
        return value;
    }

    /**
     * Reads MMKV only; an af_sp value never stored into MMKV is not seen here.
     */
    public static int getIntSetting(Context c, String key, int defaultValue) {
        return getIntCached(c, key, defaultValue, false);
    }

    // With mmkv, a key missing from MMKV is copied over from af_sp.
    public static int getIntCached(Context c, String key, int defaultValue, boolean mmkv) {
        traceAccess(c, "get " + key);
        if (!mmkv) {
            return getIntMmkv(c, key, defaultValue);
        }
        // Once MMKV holds the key, af_sp is never read again for it, even if a later background
        // commit changes it there.
        if (getDefaultMmkv(c) != null && getDefaultMmkv(c).containsKey(key)) {
            return getIntMmkv(c, key, defaultValue);
        }
        // The copy is made even when af_sp lacks the key, so the default becomes the stored value:
        // with nothing saved and default 1, 1 is written to MMKV and every later call returns 1
        // from MMKV whatever default it passes.
        int value = getIntFromAfPrefs(c, key, defaultValue);
        putIntMmkv(c, key, value);
        return value;
    }

    /**
     * Synchronous MMKV-only write; use putIntMaybeAsync with true when af_sp must see the value
     * too.
     */
    public static boolean setIntSetting(Context c, String key, int value) {
        traceAccess(c, "put " + key);
        return putIntMaybeAsync(c, key, value, false);
    }

    /**
     * Same pattern as putStringMaybeAsync: the optional af_sp commit runs in a task, and the
     * returned result is MMKV's.
     */
    public static boolean putIntMaybeAsync(final Context c, final String key, final int value, boolean async) {
        traceAccess(c, "put " + key);
        if (!async) {
            return putIntMmkv(c, key, value);
        }
        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return putIntValue(c, key, value);
            }
        }.execute();
        return putIntMmkv(c, key, value);
    }

    /**
     * MMKV-only string read; see getStringMaybeCached for the variant that falls back to af_sp.
     */
    public static String getStringSetting(Context c, String key, String defaultValue) {
        return getStringMaybeCached(c, key, defaultValue, false);
    }

    public static String getStringMaybeCached(Context c, String key, String defaultValue, boolean mmkvCache) {
        traceAccess(c, "get " + key);
        if (!mmkvCache) {
            return getStringFromMmkv(c, key, defaultValue);
        }
        MMKV mMmkv = getDefaultMmkv(c);
        if (mMmkv != null && mMmkv.containsKey(key)) {
            return getStringFromMmkv(c, key, defaultValue);
        }
        // With a null default and nothing in af_sp, "" is written to MMKV, so the first call
        // returns null and every later call returns "".
        String value = getStringFromAfPrefs(c, key, defaultValue);
        putStringToMmkv(c, key, value);
        return value;
    }

    /**
     * MMKV-only read of the JSON form; a null result means missing, empty or unparsable.
     */
    public static <T extends Parcelable> T getParcelableSetting(Context c, Class<T> clz, String key) {
        return getParcelableMaybeCached(c, clz, key, false);
    }

    public static <T extends Parcelable> T getParcelableMaybeCached(Context c, Class<T>clz, String key, boolean mmkvCache) {
        T result;
        traceAccess(c, "get " + key);
        if (!mmkvCache) {
            result = getParcelableFromMmkv(c, clz, key);
            return result;
        }
        MMKV mMmkv = getDefaultMmkv(c);
        if (mMmkv != null && mMmkv.containsKey(key)) {
            return getParcelableFromMmkv(c, clz, key);
        }
        // A null from af_sp is stored as "", marking the key as migrated; later calls find the key
        // and return null without reading af_sp again.
        T value = getParcelableFromAfPrefs(c, clz, key);
        putParcelableAsJson(c, key, value);
        return value;
    }

    /**
     * Synchronous JSON write to MMKV only.
     */
    public static boolean putParcelable(final Context c, final String key, final Parcelable object) {
        return putParcelableMaybeAsync(c, key, object, false);
    }

    /**
     * With async set, the task commits the same JSON to af_sp through putJsonOfParcelable; the
     * MMKV result is what the caller gets.
     */
    public static boolean putParcelableMaybeAsync(final Context c, final String key, final Parcelable object, boolean async) {
        traceAccess(c, "put " + key);

        if (!async) {
            return putParcelableAsJson(c, key, object);
        }

        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return putParcelableDirect(c, key, object);
            }
        }.execute();
        return putParcelableAsJson(c, key, object);
    }

    public static boolean putParcelableDirect(Context c, String key, Parcelable object) {
        return putJsonOfParcelable(c, key, object);
    }

    /**
     * Despite its name this reads MMKV only; getListOf with true is the variant that falls back to
     * af_sp.
     */
    public static <T> List<T> getCachedList(Context c, Class<T> clz, String key) {
        return getListOf(c, clz, key, false);
    }

    public static <T> List<T> getListOf(Context c, Class<T> clz, String key, boolean mmkvCache) {
        traceAccess(c, "get " + key);

        if (!mmkvCache) {
            return getListFromMmkv(c, clz, key);
        }

        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv != null && mmkv.containsKey(key)) {

            return getListFromMmkv(c, clz, key);
        }
        // Whatever af_sp returned is written to MMKV as JSON, so the key counts as migrated after
        // this call.
        List<T> list = getListFromSettings(c, clz, key);
        putListJsonMmkv(c, key, list);
        return list;
    }

    public static <T> void putListSetting(Context c, String key, List<T> list) {
        putListMaybeAsync(c, key, list, false);
    }

    /**
     * With async set, af_sp receives the same JSON array in the task; nothing reports whether
     * either write succeeded.
     */
    public static <T> void putListMaybeAsync(final Context c, final String key, final List<T> list, boolean async) {
        traceAccess(c, "put " + key);
        if (!async) {
            putListJsonMmkv(c, key, list);
            return;
        }
        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                putListDirect(c, key, list);
                return Boolean.TRUE;
            }
        }.execute();
        putListJsonMmkv(c, key, list);

    }
    public static <T> void putListDirect(Context c, String key, List<T> list) {
        putListJson(c, key, list);
    }

    /**
     * Commits the JSON array to af_sp; serialization failures are printed and leave af_sp
     * unchanged.
     */
    public static <T> void putListJson(Context c, String key, List<T>list) {
        try {
            putStringCommit(c, key, JSON.toJSONString(list));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads af_sp only; absent or "" gives null, unparsable JSON gives null after printing the
     * stack trace.
     */
    public static <T> List<T> getListFromSettings(Context c, Class<T>clz, String key){
        List<T> list =null;
        String json = getStringFromAfPrefs(c, key, null);

        if (TextUtils.isEmpty(json)) {
            return list;
        }

        try {
            list = JSON.parseArray(json, clz);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static int getSpAppVersionCode(Context context) {
        return getIntSetting(context, _KEY_VERSION_CODE_, 0);
    }

    public static void setSpAppVersionCode(Context context, int value) {
        setIntSetting(context, _KEY_VERSION_CODE_, value);
    }

    /**
     * The default comes from AppState.versionCode, which setFontSize assigns, so before any stored
     * value exists the in-memory field decides the result.
     */
    public static int getFontSize(Context context) {
        return getIntSetting(context, _KEY_FONT_SIZE_, AppState.versionCode);
    }

    public static boolean isShowMark(Context context) {
        return getBooleanSetting(context, _SHOW_MARK, false);
    }

    public static void setShowMark(Context context, boolean b){
        setBooleanSetting(context, _SHOW_MARK, b);
    }

    public static boolean setFontSize(Context context, int versionCode) {
        // The AppState field is updated before the write, so it holds the new value even when the
        // MMKV write fails and false is returned.
        AppState.versionCode = versionCode;
        return setIntSetting(context, _KEY_FONT_SIZE_, versionCode);
    }

    public static boolean setToolType(Context context, int type) {
        return setIntSetting(context, _KEY_TOOL_TYPE, type);
    }

    public static int getUploadLimit(Context context) {
        // AppState.tabIndex caches the limit, with 0 meaning not loaded yet; with nothing stored
        // the first call loads the default 6, and later calls return 6 from memory without reading
        // MMKV.
        if (AppState.tabIndex == 0) {
            AppState.tabIndex = getIntSetting(context, _KEY_UPLOAD_LIMIT, 6);
        }
        return AppState.tabIndex;
    }

    public static int getUploadLimitTotal(Context context) {
        // Same lazy pattern on AppState.currentTab, with 0 as the not-loaded mark and 20 as the
        // default.
        if (AppState.currentTab == 0) {
            AppState.currentTab = getIntSetting(context, _KEY_UPLOAD_LIMIT_TOTAL, 20);
        }
        return AppState.currentTab;
    }

    public static void setUploadLimit(Context context, int limit) {
        // Zero and negative limits are ignored, which keeps 0 free as the not-loaded mark for
        // getUploadLimit.
        if (limit <= 0) {
            return;
        }
        AppState.tabIndex = limit;
        setIntSetting(context, _KEY_UPLOAD_LIMIT, limit);
    }

    public static void setUploadLimitTotal(Context context, int limit) {
        if (limit <= 0) {
            return;
        }
        AppState.currentTab = limit;
        setIntSetting(context, _KEY_UPLOAD_LIMIT_TOTAL, limit);
    }

    public static int getDefaultTab(Context context) {
        return getIntSetting(context, _KEY_DEFAULT_TAB_, 0);
    }

    public static boolean setDefaultTab(Context context, int tab) {
        return setIntSetting(context, _KEY_DEFAULT_TAB_, tab);
    }

    public static boolean setRememberTab(Context context, int rememberTab) {
        // Only 1 maps to true; 0, -1 or any other value stores false.
        return setBooleanSetting(context, _KEY_REMEMBER_TAB_, (rememberTab == 1));
    }

    public static int getTelegramUnreadMessage(Context context){
        return getIntSetting(context, _KEY_TELEGRAM_UNREAD_MESSAGE, 0);
    }

    /**
     * af_sp-only JSON commit; a serialization exception returns false instead of throwing.
     */
    public static boolean putJsonOfParcelable(Context context, String key, Parcelable parcelable) {
        try {
            return putStringCommit(context, key, JSON.toJSONString(parcelable));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads af_sp directly rather than through getStringFromAfPrefs, with the same empty and
     * parse-failure outcome of null.
     */
    public static <T extends Parcelable> T getParcelableFromAfPrefs(Context c, Class<T> clz, String key) {
        SharedPreferences ap = getAfPreferences(c);
        T result = null;
        String json = ap.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            result = JSON.parseObject(json, clz);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static SharedPreferences getAfPreferences(Context c) {
        // Every af_sp accessor obtains the file through this call, so the name "af_sp" and the
        // mode must stay the same for data already saved to be found.
        return c.getSharedPreferences("af_sp", Context.MODE_MULTI_PROCESS);
    }

    public static SharedPreferences getDefaultPreferences() {
        // The default preferences belong to the current application, so none of the default-store
        // methods need a Context.
        return PreferenceStore.getPreferences(BaseApplication.currentApplication());
    }

    /**
     * Returns the default MMKV instance, initialising MMKV on demand when defaultMMKV throws
     * IllegalStateException because it has not been set up yet.
     */
    public static MMKV getDefaultMmkv(Context context) {
        MMKV ret;
        try {
            ret = MMKV.defaultMMKV();
        }
        catch (IllegalStateException e) {
            Logger.debug("AppSharePreferences", "[initDefaultMMKV]  thread name: " + Thread.currentThread().getName() + " & thread id: " + Thread.currentThread().getId());
            // Initialisation prefers the application instance, then the context's application
            // context, then the context itself; with no context at all null is returned.
            if (BaseApplication.currentApplication() != null) {
                AppUtils.initMmkv(BaseApplication.currentApplication());
            }
            else if (context != null && context.getApplicationContext() != null) {
                AppUtils.initMmkv(context.getApplicationContext());
            }
            else if (context != null) {
                AppUtils.initMmkv(context);
            }
            else {
                return null;
            }
            // A second defaultMMKV call is made only if initialisation produced a root directory;
            // otherwise null goes back and callers fall back to defaults.
            if (!TextUtils.isEmpty(MMKV.getRootDir())) {
                ret = MMKV.defaultMMKV();
            }
            else {
                ret = null;
            }
        }

        return ret;
    }

    public static boolean setLanguageChoice(Context context, int languageId) {
        return setIntSetting(context, _KEY_LANGUAGE_CHOICE, languageId);
    }

    public static int getLanguageChoice(Context context) {
        return getIntSetting(context, _KEY_LANGUAGE_CHOICE, 0);
    }

    public static boolean setTimeZone(Context context, String timezone) {
        return putString2(context, _KEY_TIME_ZONE, timezone);
    }

    public static String getTimeZone(Context context) {
        return getStringSetting(context, _KEY_TIME_ZONE, "");
    }

    public static boolean setAllowAutoPlayVideo (Context context, boolean allowPush) {
        // Mirrors the flag into AppState.pushEnabled before storing it.
        AppState.pushEnabled = allowPush;
        return setBooleanSetting(context, _KEY_ALLOW_AUTO_PLAY_VIDEO, allowPush);
    }

    public static boolean isAllowAutoPlayVideo (Context context) {
        return getBooleanSetting(context, _KEY_ALLOW_AUTO_PLAY_VIDEO, false);
    }

    public static boolean setShareGuideScheme (Context context, String scheme) {
        return putString2(context, _KEY_SHARE_GUIDE_SCHEME, scheme);
    }

    public static boolean setHasFollowTeam(Context context, boolean isHasFollowTeam) {
        return setBooleanSetting(context, _KEY_HAS_FOLLOW_TEAM, isHasFollowTeam);
    }

    public static boolean isHasFollowTeam(Context context) {
        return getBooleanSetting(context, _KEY_HAS_FOLLOW_TEAM, false);
    }

    public static boolean setFollowFlag (Context context, boolean isFollow) {
        return setBooleanSetting(context, _KEY_FOLLOW_FLAG, isFollow);
    }

    public static boolean isFollowFlag(Context context) {
        return getBooleanSetting(context, _KEY_FOLLOW_FLAG, false);
    }

    public static boolean setShareMarketDesc(Context context, String descInfo) {
        return putString2(context, _KEY_SHOW_SHARE_MARKET_DESC, descInfo);
    }

    public static String getShareMarketDesc(Context context) {
        // The default is built from the app_name string resource, so it follows the current locale
        // while nothing is stored.
        return getStringSetting(context, _KEY_SHOW_SHARE_MARKET_DESC, "Search '" + context.getString(R.string.app_name) + "' on Google Play or\nAppstore to Download");
    }

    public static boolean setFirstOpenComment(Context context, boolean isFirstOpenComment) {
        return setBooleanSetting(context, _KEY_FIRST_OPEN_COMMENT, isFirstOpenComment);
    }

    public static boolean isFirstOpenComment(Context context) {
        // Defaults to true, so a fresh install counts as a first open until false is written.
        return getBooleanSetting(context, _KEY_FIRST_OPEN_COMMENT, true);
    }

    public static boolean setMatchRemindNotification (Context context, boolean isOpen) {
        return setBooleanSetting(context, _KEY_MATCH_REMIND_NOTIFICATION, isOpen);
    }

    public static boolean isMatchRemindNotification(Context context) {
        return getBooleanSetting(context, _KEY_MATCH_REMIND_NOTIFICATION, true);
    }

    public static int getNotifyCount(Context context) {
        return getIntSetting(context, _KEY_NOTIFY_COUNT_, 0);
    }

    public static Boolean setNotifyCount(Context context, int count) {
        // Boxes the boolean from setIntSetting; the value itself is never null.
        return setIntSetting(context, _KEY_NOTIFY_COUNT_, count);
    }

    public static int getNotifySystemCount(Context context) {
        return getIntSetting(context, _KEY_NOTIFY_SYSTEM_COUNT, 0);
    }

    public static boolean setNotifySystemCount(Context context, int count) {
        return setIntSetting(context, _KEY_NOTIFY_SYSTEM_COUNT, count);
    }

    public static int getNotifyReplyCount(Context context) {
        return getIntSetting(context, _KEY_NOTIFY_REPLY_COUNT, 0);
    }

    public static boolean setNotifyReplyCount(Context context, int count) {
        return setIntSetting(context, _KEY_NOTIFY_REPLY_COUNT, count);
    }

    public static int getNotifyUpCount(Context context) {
        return getIntSetting(context, _KEY_NOTIFY_UP_COUNT_, 0);
    }

    public static boolean setNotifyUpCount(Context context, int count) {
        return setIntSetting(context, _KEY_NOTIFY_UP_COUNT_, count);
    }

    public static boolean setNotifyAtCount(Context context, int count) {
        return setIntSetting(context, _KEY_NOTIFY_AT_COUNT_, count);
    }

    public static boolean putBoolean2(Context c, final String key, final boolean value) {
        return putBooleanCommit(c, key, value);
    }

    public static boolean putStringSet2(Context c, final String key, final Set<String> set) {

        return putStringSetMaybeAsync(c, key, set, false);
    }

    public static boolean getBooleanSetting(Context c, String key, boolean defaultValue) {
        return getBooleanMaybeCached(c, key, defaultValue, false);
    }

    public static boolean getBooleanMaybeCached(Context c, String key, boolean defaultValue, boolean mmkvCache) {
        traceAccess(c, "get " + key);
        boolean ret;
        if (!mmkvCache) {
            ret = getBoolMmkv(c, key, defaultValue);
            return ret;
        }
        MMKV mMmkv = getDefaultMmkv(c);
        if (mMmkv != null && mMmkv.containsKey(key)) {
            return getBoolMmkv(c, key, defaultValue);
        }
        boolean value = getBooleanFromAfPrefs(c, key, defaultValue);
        putBooleanMmkv(c, key, value);
        return value;
    }

    public static boolean setBooleanSetting(final Context c, final String key, final boolean value) {
        traceAccess(c, "put " + key);
        return putBooleanMaybeAsync(c, key, value, false);
    }

    public static boolean putBooleanMaybeAsync(final Context c, final String key, final boolean value, boolean async) {

        traceAccess(c, "put " + key);
        if (!async) {
            return putBooleanMmkv(c, key, value);
        }

        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return putBoolean2(c, key, value);
            }
        }.execute();
        return putBooleanMmkv(c, key, value);
    }

    public static long getLongSetting(Context c, String key, long defaultValue) {

        return getLongCached(c, key, defaultValue, false);
    }

    public static long getLongCached(Context c, String key, long defaultValue, boolean mmkv) {
        traceAccess(c, "get " + key);
        long value;
        if (!mmkv) {
            value = getLongMmkv(c, key, defaultValue);
            return value;
        }
        MMKV mMmkv = getDefaultMmkv(c);
        if (mMmkv != null &&mMmkv.containsKey(key)) {

            return getLongMmkv(c, key, defaultValue);
        }
        long af = getLongFromAfPrefs(c, key, defaultValue);
        putLongToMmkv(c, key, af);
        return af;
    }
    public static boolean setLongSetting(Context c, String key, long value) {
        return putLongMaybeAsync(c, key, value, false);
    }

    public static boolean putLongMaybeAsync(final Context c, final String key, final long value, boolean async) {
        traceAccess(c, "put " + key);
        if (!async) {
            return putLongToMmkv(c, key, value);
        }
        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return putLongDirect(c, key, value);
            }
        }.execute();
        return putLongToMmkv(c, key, value);
    }



    public static boolean putLongDirect(Context c, String key, long value) {
        return putLongCommit(c, key, value);
    }

    public static boolean isAppAdFree(Context context) {
        return getBooleanSetting(context, _KEY_APP_AD_FREE, false);
    }

    public static void setAppAdFree(Context context, boolean b){
        // Mirrors the flag into AppState.commentEnabled before the MMKV write.
        AppState.commentEnabled = b;
        setBooleanSetting(context, _KEY_APP_AD_FREE, b);
    }

    public static boolean isAppShowMatchExtra(Context context) {
        // AppState.shareEnabled is a Boolean whose null means not loaded; after the first load
        // later calls return the in-memory value without reading MMKV.
        if (AppState.shareEnabled == null) {
            AppState.shareEnabled = getBooleanSetting(context, _KEY_APP_SHOW_MATCH_EXTRA, false);
        }
        return AppState.shareEnabled;
    }

    public static void setAppShowMatchExtra(Context context, boolean isAdFree){
        // Keeps the in-memory copy in step so isAppShowMatchExtra needs no storage read.
        AppState.shareEnabled = isAdFree;
        setBooleanSetting(context, _KEY_APP_SHOW_MATCH_EXTRA, isAdFree);
    }

    public static Set<String> getNullStringSet(Context  c){
        // Returns null regardless of the context passed.
        return null;
    }

    public static Set<String> getStringSetCached(Context c, String key, boolean mmkvCache) {
        // The trace key is exempt from tracing here, as in putStringSetMaybeAsync.
        if (!key.equals(_KEY_SAVE_MMKV_TRACK)) {
            traceAccess(c, "get " + key);
        }

        if (!mmkvCache) {
            return getStringSetFromMmkv(c, key);
        }
        MMKV mMmkv = getDefaultMmkv(c);
        if (mMmkv != null && mMmkv.containsKey(key)) {
            return getStringSetFromMmkv(c, key);
        }
        // A missing af_sp set is null, which putStringSetToMmkv refuses to write, so the key stays
        // unmigrated and this af_sp lookup repeats on every call until a set is stored.
        Set<String> setFromAfPrefs = getStringSetFromAfPrefs(c, key);
        putStringSetToMmkv(c, key, setFromAfPrefs);
        return setFromAfPrefs;
    }

    public static Set<String> getStringSet2(Context c, String key) {
        return getStringSetCached(c, key, false);
    }

    public static boolean setLanguageList(Context context, String value) {
        return putString2(context, _KEY_LANGUAGE_LIST, value);
    }

    public static String getLanguageList(Context context) {
        return getStringSetting(context, _KEY_LANGUAGE_LIST, "");
    }

    public static boolean setArticlePath(Context context, String value) {
        return putString2(context, _KEY_ARTICLE_PATH, value);
    }

    public static boolean setMatchGamble(Context context, String value) {
        return putString2(context, _KEY_MATCH_GAMBLE, value);
    }

    public static boolean setAdDapUrl(Context context, String value) {
        return putString2(context, _KEY_AD_DAP_URL, value);
    }

    public static boolean setAdDapDefaultUrl(Context context, String value) {
        return putString2(context, _KEY_AD_DAP_DEFAULT_URL, value);
    }

    public static boolean setAdDabUrl(Context context, String value) {
        return putString2(context, _KEY_AD_DAB_URL, value);
    }

    public static boolean setHttpSign(Context context, String httpSign) {
        return putString2(context, _KEY_HTTP_SIGN, httpSign);
    }

    public static boolean setTextLiveData(Context context, String textLiveData) {
        return putString2(context, _KEY_TEXT_LIVE_DATA, textLiveData);
    }

    public static boolean setActPath(Context context, String value) {
        return putString2(context, _KEY_ACT_PATH_, value);
    }

    public static Boolean setServerPath(Context context, String value) {
        return putString2(context, _KEY_SERVER_PATH_, value);
    }

    public static Boolean setServerPayPath(Context context, String value) {
        return putString2(context, _KEY_SERVER_PAY_PATH, value);
    }

    public static Boolean setSportDataPath(Context context, String value) {
        return putString2(context, _KEY_SPORT_DATA_PATH, value);
    }

    public static Boolean setSportDataPathV2(Context context, String value) {
        return putString2(context, _KEY_SPORT_DATA_PATH_V2, value);
    }

    public static boolean setRaceMusic(Context context, String musicUrl) {
        return putString2(context, _KEY_RACE_MUSIC, musicUrl);
    }

    public static boolean setWorldCupTeam(Context context, CountryTeamModel cup) {
        // The team is stored as a JSON string in MMKV; getWorldCupTeam parses it back, and a
        // serialization failure returns false.
        try {
            return putString2(context, _KEY_WORLD_CUP_TEAM, JSON.toJSONString(cup));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public  static String getRaceMusic(Context context){
        return getStringSetting(context, _KEY_RACE_MUSIC, "");
    }

    public static String getWhatsAppLink(Context context) {
        return getStringSetting(context, _KEY_WHATS_APP_LINK, "");
    }

    public static void setWhatsAppLink(Context context, String link) {
        putString2(context, _KEY_WHATS_APP_LINK, link);
    }

    public static String getTelegramLink(Context context) {
        return getStringSetting(context, _KEY_TELEGRAM_LINK, "");
    }

    public static void setTelegramLink(Context context, String link){
        putString2(context, _KEY_TELEGRAM_LINK, link);
    }

    public static String getShowSocLottery270( Context context) {
        return getStringSetting(context, _KEY_SHOW_SOC_LOTTERY270, null);
    }

    public static boolean setShowSocLottery270(Context context, String value) {
        return putString2(context, _KEY_SHOW_SOC_LOTTERY270, value);
    }

    public static boolean setShowMatchLottery270(Context context, String value) {
        return putString2(context, _KEY_SHOW_MATCH_LOTTERY270, value);
    }


    public static Boolean setUrlMPath(Context context, String url) {
        return putString2(context, _KEY_M_PATH_, url);
    }

    public static Boolean setUrlStatPath(Context context, String url) {
        return putString2(context, _KEY_STAT_PATH_, url);
    }

    public static Boolean setUrlNodePath(Context context, String url) {
        return putString2(context, _KEY_NODE_PATH_, url);
    }

    public static Boolean setUrlFeedPath(Context context, String url) {
        return putString2(context, _KEY_FEED_PATH_, url);
    }

    public static Boolean setUrlMatchPath(Context context, String url) {
        return putString2(context, _KEY_MATCH_PATH_, url);
    }

    public static Boolean setUrlRacePath(Context context, String url) {
        return putString2(context, _KEY_RACE_PATH_, url);
    }


    public static void setUuidChecked(Context context, boolean uuidChecked) {
        setBooleanSetting(context, _KEY_UUID_CHECKED_, uuidChecked);
    }

    public static boolean setShowCloseNewsGuide(Context context, boolean showGuide) {
        return setBooleanSetting(context, _KEY_SHOW_CLOSE_NEWS_GUIDE, showGuide);
    }

    public static boolean isShowCloseNewsGuide(Context context) {
        return getBooleanSetting(context, _KEY_SHOW_CLOSE_NEWS_GUIDE, true);
    }

    public static boolean setIsPicModel(Context context, boolean isPicModel){
        return setBooleanSetting(context, _KEY_PICMODEL_, isPicModel);
    }

    public static boolean isPicModel(Context context){
        return getBooleanSetting(context, _KEY_PICMODEL_, false);
    }

    public static boolean isShowScoreGuide(Context context){
        // These guide flags use the af_sp-fallback read and the mirrored background write, so a
        // value written by either store ends up in MMKV.
        return getBooleanMaybeCached(context,_KEY_SHOW_SCORE_GUIDE_, true, true);
    }

    public static boolean setShowScoreGuide(Context context, boolean isShow){
        return putBooleanMaybeAsync(context, _KEY_SHOW_SCORE_GUIDE_, isShow, true);
    }

    public static boolean isShowCommentGuide(Context context) {
        return getBooleanMaybeCached(context, _KEY_SHOW_COMMENT_GUIDE_, true, true);
    }

    public static boolean setShowCommentGuide(Context context, boolean isShow){
        return putBooleanMaybeAsync(context, _KEY_SHOW_COMMENT_GUIDE_, isShow, true);
    }

    public static String getUserAgent64(Context context) {
        return getStringSetting(context, _KEY_USER_AGENT_64, "");
    }

    public static void setUserAgent64(Context context, String userAgent64) {
        // Null, "" and whitespace-only values are skipped, so a stored user agent is never
        // overwritten by a blank one.
        if (!TextUtils.isEmpty(userAgent64)) {
            if (!TextUtils.isEmpty(userAgent64.trim())) {
                putString2(context, _KEY_USER_AGENT_64, userAgent64);
            }
        }
    }

    public static void clearMenuLastModify85(Context context){
        // Removes the entry from all three stores, so getMenuLastModify85 returns its null default
        // again.
        removeSetting(context, _KEY_MENU_LAST_MODIFY_85_);
    }

    public static String getMenuLastModify85(Context context){
        return getStringSetting(context, _KEY_MENU_LAST_MODIFY_85_, null);
    }

    public static void setMenuLastModify85(Context context, String time){
        putString2(context, _KEY_MENU_LAST_MODIFY_85_, time);
    }

    public static boolean setShareCode(Context c, String code) {
        return putString2(c, _KEY_SHARE_CODE, code);
    }

    public static String getShareCode(Context context) {
        return getStringSetting(context, _KEY_SHARE_CODE, null);
    }

    public static boolean getShowInviteCode(Context context){
        // The unset default -1 and a stored 0 both give false; only a stored 1, written by
        // setShowInviteCode(true), gives true.
        int showCode = getIntSetting(context, _KEY_SHOW_INVITE_CODE_, -1);
        boolean b = showCode == 1 ;
        return b;
    }

    public static boolean setShowInviteCode(Context c, boolean show){
        int code = show ? 1 : 0;
        return setIntSetting(c, _KEY_SHOW_INVITE_CODE_, code);
    }

    public static boolean isMenuModuleTipShown(Context c, int moduleId) {
        // Unlike most flags this defaults to true, so a module's tip counts as shown until
        // setMenuModuleTip writes false for that id.
        return getBooleanSetting(c, _KEY_APP_MENU_TIPS_ + moduleId, true);
    }

    public static boolean setMenuModuleTip(Context c, int moduleId, boolean show) {
        return setBooleanSetting(c, _KEY_APP_MENU_TIPS_ + moduleId, show);
    }

    public static String getAppVersionInfo(Context context) {
        return getStringSetting(context, _KEY_APP_VERSION_INFO, "");
    }

    public static boolean setAppVersionInfo(Context context, String info) {
        return putString2(context, _KEY_APP_VERSION_INFO, info);
    }

    public static String getMenuTipsUrl(Context context) {
        return getStringSetting(context, _KEY_APP_MENU_TIPS_URL, "");
    }

    public static void setMenuTipsUrl(Context context, String url) {
        putString2(context, _KEY_APP_MENU_TIPS_URL, url);
    }

    public static String getMenuTipsTemplate(Context context) {
        return getStringSetting(context, _KEY_APP_MENU_TIPS_TEMPLATE, "");
    }

    public static void setMenuTipsTemplate(Context context, String template) {
        putString2(context, _KEY_APP_MENU_TIPS_TEMPLATE, template);
    }

    public static void setAppMenuModules(Context c, String json) {
        putString2(c, _KEY_APP_MENU_MODULES, json);
    }

    public static List<ModuleModel> getAppMenuModules(Context c) {
        // Reads the JSON array stored by setAppMenuModules; an empty entry or unparsable JSON
        // gives null rather than an empty list.
        String json = getStringSetting(c, _KEY_APP_MENU_MODULES, null);

        List<ModuleModel> list = null;
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            list = JSON.parseArray(json, ModuleModel.class);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void clearUserInfo(Context c) {
        // Clears every store, the in-memory user and the database, since getUserEntity falls back
        // to UserDbHelper when the settings entry is gone and would otherwise return the old user.
        removeSetting(c, _KEY_AF_USER_INFO);
        AppState.currentUser = null;
        UserDbHelper.clearUser(c);
    }

    public static boolean setUserInfo(Context context, UserEntity user) {
        // A user without an access token inherits the current user's token: saving a profile with
        // an empty token while AppState.currentUser holds token T stores the new profile with T.
        if (user != null && TextUtils.isEmpty(user.getAccess_token())) {
            UserEntity current = AppState.currentUser;
            if(current != null) {
                String token = current.getAccess_token();
                user.setAccess_token(token);
            }
        }
        AppState.currentUser = user;
        // Written to MMKV now and to af_sp in a background task, so readers with the cache flag on
        // either store find it.
        return putParcelableMaybeAsync(context, _KEY_AF_USER_INFO, user, true);
    }

    public static boolean setAnonymityUserInfo(Context context, UserEntity user) {
        // The anonymous user is mirrored into AppState.previousUser and written to MMKV only.
        AppState.previousUser = user;
        return putParcelableMaybeAsync(context, _KEY_AF_ANONYMITY_USER_INFO, user, false);
    }

    public static UserEntity getUserEntity(Context context, boolean mmkvCache) {
        // With mmkvCache set, a user saved only in af_sp is copied into MMKV on this read.
        UserEntity user = getParcelableMaybeCached(context, UserEntity.class, _KEY_AF_USER_INFO, mmkvCache);
        // No stored user falls back to the database copy, which is not written back into the
        // settings.
        if (user == null) {
            user = UserDbHelper.getUser(context);
        }

        return user;
    }

    public static UserEntity getAnonymityUserInfo(Context context) {
        return getParcelableSetting(context, UserEntity.class, _KEY_AF_ANONYMITY_USER_INFO);
    }

    public static boolean setToken(Context context, String token) {
        return putString2(context, _KEY_AF_TOKEN, token);
    }

    public static String getToken(Context c) {
        return getStringSetting(c, _KEY_AF_TOKEN, "");
    }

    public static void clearToken(Context c) {
        // Removes the token from all three stores; getToken then returns "".
        removeSetting(c, _KEY_AF_TOKEN);
    }

    public static void setSkuList(Context c, List<String> skuList) {
        putListSetting(c, _KEY_SKU_LIST, skuList);
    }

    public static String getSkuListStr(Context c) {
        return getStringSetting(c, _KEY_SKU_LIST_STR, "");
    }

    public static String getSkuListSubStr(Context c) {
        return getStringSetting(c, _KEY_SKU_LIST_SUB_STR, "");
    }

    public static List<String> getSkuList(Context c) {
        return getCachedList(c, String.class, _KEY_SKU_LIST);
    }

    public static boolean setSpPeerId(Context c, int peerId) {
        return setIntSetting(c, _KEY_SP_PEER_ID, peerId);
    }

    public static int getSpPeerId(Context c) {
        return getIntSetting(c, _KEY_SP_PEER_ID, 0);
    }

    public static boolean setSpDeviceId(Context c, int deviceId) {
        // Written to MMKV and, through a task, to af_sp; getSpDeviceIdCached with true can later
        // recover it from af_sp when MMKV lacks it.
        return putIntMaybeAsync(c, _KEY_SP_DEVICE_ID, deviceId, true);
    }

    public static int getSpDeviceId(Context c) {
        return getIntSetting(c, _KEY_SP_DEVICE_ID, 0);
    }

    public static int getSpDeviceIdCached(Context c, boolean mmkvCache) {
        return getIntCached(c, _KEY_SP_DEVICE_ID, 0, mmkvCache);
    }

    public static boolean setPopNewsInterval(Context c, long interval) {
        return setLongSetting(c, _KEY_POP_NEWS_INTERAL, interval);
    }

    public static long getPopNewsInterval(Context c) {
        // The default is 60 * 60 * 3 = 10800.
        return getLongSetting(c, _KEY_POP_NEWS_INTERAL, 60 * 60 * 3);
    }

    public static boolean setSmeiDeviceId(Context c, String deviceId) {
        return putString2(c, _KEY_SMEI_DEVICE_ID, deviceId);
    }

    public static String getSmeiDeviceId(Context c) {
        return getStringSetting(c, _KEY_SMEI_DEVICE_ID, null);
    }

    public static boolean setReadNewsIds(Context c, Set<String> set) {
        return putStringSet2(c, _KEY_READ_NEWS_ID, set);
    }

    public static Set<String> getReadNewsIds(Context c) {
        Set<String> set = getStringSet2(c, _KEY_READ_NEWS_ID);
        // An empty stored set is replaced as well, so the caller always gets a set it can add to.
        if(set == null || set.isEmpty()){
            set = new LinkedHashSet<String>();
        }
        return set;
    }

    public static boolean setRegionLastModify(Context c, String lastModify) {
        return putString2(c, _KEY_REGION_LAST_MODIFY, lastModify);
    }

    public static String getRegionLastModify(Context c) {
        return getStringSetting(c, _KEY_REGION_LAST_MODIFY, null);
    }

    public static void setAllRegion(Context c, List<RegionGsonModel> regionList) {
        putListSetting(c, _KEY_ALL_REGION, regionList);
    }

    public static List<RegionGsonModel> getAllRegions(Context c) {
        return getCachedList(c, RegionGsonModel.class, _KEY_ALL_REGION);
    }

    public static void setRegionPosition(Context c, int position) {
        setIntSetting(c, _KEY_AF_REGION_POSITION, position);
    }

    public static int getRegionPosition(Context c) {
        // -1 is the no-selection default, distinct from the first position 0.
        return getIntSetting(c, _KEY_AF_REGION_POSITION, -1);
    }

    public static void setMainPagePosition(Context c, int position) {
        setIntSetting(c, _KEY_MAIN_PAGE_POSITION, position);
    }

    public static int getMainPagePosition(Context c) {
        return getIntSetting(c, _KEY_MAIN_PAGE_POSITION, 0);
    }

    public static boolean setLastMenuIndex(Context c, int index) {
        return setIntSetting(c, _KEY_LAST_MENU_INDEX, index);
    }
    public static boolean setLastMenuIndexType(Context c, String type) {
        return putString2(c, _KEY_LAST_MENU_INDEX_TYPE, type);
    }

    public static String getOnlineTest (Context c) {
        return getStringSetting(c, _KEY_ONLINE_TEST, "");
    }

    public static void setOnlineTest (Context c, String onlineTest) {
        putString2(c, _KEY_ONLINE_TEST, onlineTest);
    }

    public static String getHttpSign(Context c) {
        return getStringSetting(c, _KEY_HTTP_SIGN, null);
    }

    /**
     * Stored as JSON in MMKV only; getGlobalMenu parses it back into a MenusGsonModel.
     */
    public static boolean setGlobalMenu(Context c, MenusGsonModel menu) {
        return putParcelable(c, _KEY_GLOBAL_MENU, menu);
    }

    public static MenusGsonModel getGlobalMenu(Context c) {
        return getParcelableSetting(c, MenusGsonModel.class, _KEY_GLOBAL_MENU);
    }

    public static boolean isShowShareGuide(Context c) {
        // True only when 1 is stored, which setShowShareGuide(true) writes. The unset default -1
        // and the value 0 both give false.
        return getIntSetting(c, _KEY_SHOW_SHARE_SETTING_POPUP_TIMES, -1) == 1;
    }

    public static boolean setShowShareGuide(Context c, boolean show) {
        // Stored as 1 or 0 so that isShowShareGuide can keep its -1 default for unset.
        int times = show ? 1 : 0;
        return setIntSetting(c, _KEY_SHOW_SHARE_SETTING_POPUP_TIMES, times);
    }

    public static UserNotificationModel getNotificationSetting(Context c) {
        // Parsed once and kept in AppState.notificationModel; later calls return that object
        // without reading storage, so changes made by other writers of the key are not picked up.
        if (AppState.notificationModel == null) {
            String json = getStringSetting(c, _KEY_NOTIFICATION_SETTING, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    AppState.notificationModel = JSON.parseObject(json, UserNotificationModel.class);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A missing, empty or unparsable entry yields a fresh default model instead of null.
            if (AppState.notificationModel == null) {
                AppState.notificationModel = new UserNotificationModel();
            }
        }

        return AppState.notificationModel;
    }

    public static boolean setNotificationSetting(Context c, UserNotificationModel model) {
        try {
            // The in-memory model is replaced before serialization, so it holds the new model even
            // if the write fails and false is returned.
            AppState.notificationModel = model;
            return putString2(c, _KEY_NOTIFICATION_SETTING, JSON.toJSONString(model));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean addDownloadEmojiPackageId(Context c, int packageId) {
        String packageIds = getStringSetting(c, _KEY_DOWNLOAD_EMOJI_PACKAGE_IDS, null);
        // Ids are appended as comma-separated text with no duplicate check: "3" plus 5 gives
        // "3,5", and adding 5 again gives "3,5,5".
        if (TextUtils.isEmpty(packageIds)) {
            packageIds = String.valueOf(packageId);
        }
        else {
            packageIds = packageIds + "," + packageId;
        }
        return putString2(c, _KEY_DOWNLOAD_EMOJI_PACKAGE_IDS, packageIds);
    }

    public static void clearDownloadEmojiPackageIds(Context c) {
        removeSetting(c, _KEY_DOWNLOAD_EMOJI_PACKAGE_IDS);
    }

    // Removes the key from the default preferences, af_sp and MMKV.
    public static void removeSetting (Context context, String key) {
        traceAccess(context, "remove");
        // Each store is cleared on its own; a copy left in af_sp or the default preferences could
        // come back through the fallback reads that consult those stores when MMKV lacks the key.
        removeKeyFromDefault(key);
        removeCommit(context, key);
        removeMmkvKey(context, key);
    }

    public static void removeCommit(Context context, String key) {
        SharedPreferences.Editor edit = getAfPreferences(context).edit();
        edit.remove(key).commit();
    }

    public static void removeMmkvKey(Context context, String key) {
        MMKV mmkv = getDefaultMmkv(context);
        if (mmkv == null) {
            return;
        }
        // Does nothing when MMKV is unavailable.
        mmkv.remove(key);
    }

    public static void setAppDefaultScheme(Context context, String scheme) {
        putString2(context, _KEY_APP_DEFAULT_SCHEME, scheme);
    }

    public static String getAppDefaultScheme(Context c) {
        return getStringSetting(c, _KEY_APP_DEFAULT_SCHEME, "");
    }

    public static boolean setInstallReferrerCoins(Context context, String coins) {
        return putString2(context, _KEY_INSTALL_REFERRER_COINS, coins);
    }

    public static String getInstallReferrerCoins(Context c) {
        return getStringSetting(c, _KEY_INSTALL_REFERRER_COINS, null);
    }

    public static void putRankDataTip(Context c, long rankId, String tip) {
        // Read-modify-write: the whole map is loaded, one tip added or replaced, and the map
        // stored again, so tips for other ranks are kept.
        Map<Long, String> tipMap = getRankDataTips(c);
        if (tipMap == null) {
            tipMap = new HashMap<Long, String>();
        }
        tipMap.put(rankId, tip);
        try {
            putString2(c, _KEY_RANK_DATA_TIPS, JSON.toJSONString(tipMap));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<Long, String> getRankDataTips(Context c) {
        HashMap<Long, String> ret = null;
        // When MMKV has nothing, the Android default shared preferences of the context are tried
        // before giving up.
        String json = getStringSetting(c, _KEY_RANK_DATA_TIPS, "");
        if (TextUtils.isEmpty(json)) {
            SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(c);
            json = store.getString(_KEY_RANK_DATA_TIPS, null);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The TypeReference makes fastjson build a HashMap with Long keys from the string keys
            // of the JSON object.
            ret = JSON.parseObject(json, new TypeReference<HashMap<Long, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void setEmojiPackages(Context c, List<EmojiPackagesModel> packages) {
        putListSetting(c, _KEY_EMOJI_PACKAGE, packages);
    }

    public static List<EmojiPackagesModel> getEmojiPackages(Context c) {
        return getCachedList(c, EmojiPackagesModel.class, _KEY_EMOJI_PACKAGE);
    }

    public static void clearEmojiData(Context c) {
        // Both entries are removed from every store, so the getters return null and an empty list
        // respectively.
        removeSetting(c, _KEY_EMOJI_CATEGORY);
        removeSetting(c, _KEY_EMOJI_PACKAGE);
    }

    public static void setEmojiCategories(Context c, List<EmojiCategoryModel> categories) {
        putListSetting(c, _KEY_EMOJI_CATEGORY, categories);
    }

    public static List<EmojiCategoryModel> getEmojiCategories(Context c) {
        // A missing list becomes an empty one, so the sort and the caller always get a list.
        List<EmojiCategoryModel> cachedList = getCachedList(c, EmojiCategoryModel.class, _KEY_EMOJI_CATEGORY);
        if (cachedList == null) {
            cachedList = new ArrayList<EmojiCategoryModel>();
        }
        // Sorts in place by EmojiCategoryModel's natural order, so the stored order does not
        // matter.
        Collections.sort(cachedList);
        return cachedList;
    }

    public static void setImagePath(Context c, String path) {
        putString2(c, _KEY_SP_IMAGE_SUPPORT, path);
    }

    public static void setEmojiLocalFiles(Context c, int packageId, List<String> imagePaths) {
        // One list per package, under the prefix plus the id.
        putListSetting(c, _KEY_EMOJI_LOCAL_FILE + packageId, imagePaths);
    }

    public static List<String> getEmojiLocalFiles(Context c, int packageId) {
        return getCachedList(c, String.class, _KEY_EMOJI_LOCAL_FILE + packageId);
    }

    public static void setNewsFakeBrowser(Context context, boolean isFake) {
        setBooleanSetting(context, _KEY_NEWS_FAKE_BROWSER, isFake);
    }

    public static boolean isNewsFakeBrowser(Context context) {
        return getBooleanSetting(context, _KEY_NEWS_FAKE_BROWSER, false);
    }

    public static boolean isChatFakeBrowser(Context context) {
        return getBooleanSetting(context, _KEY_CHAT_FAKE_BROWSER, false);
    }

    public static void setChatFakeBrowser(Context context, boolean isFake) {
        setBooleanSetting(context, _KEY_CHAT_FAKE_BROWSER, isFake);
    }

    public static String getSystemLanguage(Context context) {
        return getStringSetting(context, _KEY_SYSTEM_LANGUAGE, "");
    }

    public static void setSystemLanguage(Context context, String language) {
        putString2(context, _KEY_SYSTEM_LANGUAGE, language);
    }

    public static boolean setUserDeviceInfo(Context context, String deviceInfo) {
        return putString2(context, _KEY_USER_DEVICE_INFO, deviceInfo);
    }

    public static String getUserDeviceInfo(Context context) {
        return getStringSetting(context, _KEY_USER_DEVICE_INFO, "");
    }

    public static boolean isAppDarkTheme(Context context) {
        return getBooleanSetting(context, _KEY_APP_DARK_THEME, false);
    }

    public static void setAppDarkTheme(Context context, boolean isDarkTheme) {
        // Mirrors the flag into AppState.followEnabled before the MMKV write.
        AppState.followEnabled = isDarkTheme;
        setBooleanSetting(context, _KEY_APP_DARK_THEME, isDarkTheme);
    }

    public static boolean setShareGuideTips(Context context, String shareGuideTips) {
        return putString2(context, _KEY_SHOW_SHARE_GUIDE_TIPS, shareGuideTips);
    }

    public static void setUpdateUserAgent(Context context, boolean isChangeUserAgent) {
        setBooleanSetting(context, _KEY_UPDATE_USER_AGENT, isChangeUserAgent);
    }

    public static boolean isUpdateUserAgent(Context context) {
        return getBooleanSetting(context, _KEY_UPDATE_USER_AGENT, false);
    }

    public static boolean setOfflineTime(Context context, String offlineDate) {
        return putString2(context, _KEY_OFFLINE_TIME, offlineDate);
    }

    public static String getOfflineTime(Context context) {
        return getStringSetting(context, _KEY_OFFLINE_TIME, "");
    }

    public static boolean setNotifiMatch(Context context, boolean notifiMatch) {
        // The key is a literal not declared among the constants; both methods must spell it the
        // same.
        return setBooleanSetting(context, "Notifi_Match", notifiMatch);
    }

    public static boolean isNotifiMatch(Context context) {
        return getBooleanSetting(context, "Notifi_Match", true);
    }

    public static Set<String> getRelateArticleIds(Context c) {
        return getStringSetCached(c, "relate_article_ids", false);
    }

    public static boolean setRelateArticleIds(Context c, Set<String> set) {
        return putStringSet2(c, "relate_article_ids", set);
    }

    public static boolean putStringSetValue(Context c, String key, Set<String> set) {
        // af_sp-only commit, used by the background half of putStringSetMaybeAsync.
        boolean result = putStringSetCommit(c, key, set);
        return result;
    }

    public static boolean putStringSetMaybeAsync(final Context c, final String key, final Set<String> set, boolean mmkvCache) {

        // The trace key is exempt from tracing, as in getStringSetCached.
        if(!key.equals(_KEY_SAVE_MMKV_TRACK))
            traceAccess(c, "put " + key);

        // The flag here chooses the extra af_sp commit; false writes MMKV only.
        if (!mmkvCache) {
            return putStringSetToMmkv(c, key, set);
        }
        new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                return putStringSetValue(c, key, set);
            }
        }.execute();
        return   putStringSetToMmkv(c, key, set);
    }

    public static String getChatLinkType(Context c) {
        return getStringSetting(c, _KEY_CHAT_LINK_TYPE, null);
    }

    public static void setChatLinkType(Context c, String type) {
        putString2(c, _KEY_CHAT_LINK_TYPE, type);
    }

    public static boolean putIntValue(Context c, String key, int value) {
        return putIntCommit(c, key, value);
    }

    public static void setLiveMatcher(Context context, String matcher) {
        putString2(context, _KEY_LIVE_MATCHER, matcher);
    }

    public static String getLiveMatcher(Context context) {
        try {
            // The asset is read before the lookup; if reading it throws IOException, "" is
            // returned without consulting storage.
            return getStringSetting(context, _KEY_LIVE_MATCHER, AppUtils.readAssetFile(context, "live_matcher.reg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean setNewsReportList(Context c, String types) {
        return putString2(c, _KEY_AF_NEWS_REPORT_LIST, types);
    }

    public static String getNewsReportList(Context c) {
        return getStringSetting(c, _KEY_AF_NEWS_REPORT_LIST, null);
    }

    public static void setOfflineIsDownloading(Context c, boolean isDownload) {
        setBooleanSetting(c, _KEY_OFFLINE_IS_DOWNLOADING, isDownload);
    }

    public static boolean isOfflineIsDownloading(Context c) {
        return getBooleanSetting(c, _KEY_OFFLINE_IS_DOWNLOADING, false);
    }

    public static List<Long> getDownloadIds(Context c) {
        String idsString = getStringSetting(c, _KEY_DOWNLOAD_IDS, null);
        // Falls back to the Android default shared preferences when MMKV has nothing under the
        // key.
        if (TextUtils.isEmpty(idsString)) {
            SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(c);
            idsString = store.getString(_KEY_DOWNLOAD_IDS, null);
        }
        if (TextUtils.isEmpty(idsString)) {
            return null;
        }
        List<Long> list = null;
        try {
            // The ids are kept as a JSON array of numbers, e.g. "[12,15]".
            list = JSON.parseObject(idsString, new TypeReference<List<Long>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void addDownloadId(Context c, long downloadId) {
        // Appends without checking for duplicates and stores the whole list again.
        List<Long> list = getDownloadIds(c);
        if (list == null) {
            list = new ArrayList<Long>();
        }
        list.add(downloadId);
        try {
            putString2(c, _KEY_DOWNLOAD_IDS, JSON.toJSONString(list));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isOfflineActivityResume(Context c) {
        return getBooleanSetting(c, _KEY_OFFLINE_ACITIVITY_IS_RESUME, true);
    }

    public static boolean setOfflineActivityIsResume(Context c, boolean isResume) {
        return setBooleanSetting(c, _KEY_OFFLINE_ACITIVITY_IS_RESUME, isResume);
    }

    public static boolean isInitGlobal(Context c) {
        return getBooleanSetting(c, _KEY_INIT_GLOBAL, true);
    }

    public static boolean setInitGlobal(Context c, boolean init) {
        return setBooleanSetting(c, _KEY_INIT_GLOBAL, init);
    }

    public static long getSaveTraceBegin(Context c) {
        return getLongSetting(c, _KEY_SAVE_TRACE_BEGIN, 0);
    }

    public static boolean setSaveTraceBegin(Context c, long time) {
        return setLongSetting(c, _KEY_SAVE_TRACE_BEGIN, time);
    }

    public static boolean isOfflineEnableNotify(Context c) {
        return getBooleanSetting(c, _KEY_OFFLINE_ENABLE_NOTIFY, true);
    }

    public static void setOfflineEnableNotify(Context c, boolean notify) {
        setBooleanSetting(c, _KEY_OFFLINE_ENABLE_NOTIFY, notify);
    }

    public static void setConfigSwitch(Context c, String configSwitch) {
        putString2(c, _KEY_CONFIG_SWITCH, configSwitch);
    }

    public static void setConfigTimeLimit(Context c, int time) {
        setIntSetting(c, _KEY_CONFIG_TIME_LIMIT, time);
    }

    public static void setConfigRoomSwitch(Context c, String configRoomSwitch) {
        putString2(c, _KEY_CONFIG_ROOM_SWITCH, configRoomSwitch);
    }

    public static boolean setShowArticlesId(Context c, String type) {
        return putString2(c, _KEY_SHOW_ARTICALES_ID, type);
    }

    public static String getShowArticlesId(Context c) {
        return getStringSetting(c, _KEY_SHOW_ARTICALES_ID, null);
    }

    public static String getConfigRoomSwitch(Context c) {
        if (getStringSetting(c, _KEY_CONFIG_ROOM_SWITCH, "") == null) {
            return "";
        }
        return getStringSetting(c, _KEY_CONFIG_ROOM_SWITCH, "");
    }

    public static void setGlobalTimeZone(Context c, String timeZone) {
        putString2(c, _KEY_GLOBAL_TIME_ZONE, timeZone);
    }

    public static String getGlobalTimeZone(Context c) {
        return getStringSetting(c, _KEY_GLOBAL_TIME_ZONE, "");
    }

    public static void setHomeTeamRequested(Context c, boolean requested) {
        setBooleanSetting(c, _KEY_HOME_TEAM_REQUESTED, requested);
    }

    public static boolean isFirstStatsGlobal(Context c) {
        return getBooleanSetting(c, _KEY_IS_FIRST_STATS_GLOBAL, true);
    }

    public static boolean setIsFirstStatsGlobal(Context c, boolean first) {
        return setBooleanSetting(c, _KEY_IS_FIRST_STATS_GLOBAL, first);
    }

    public static boolean isFirstDefaultTab(Context c) {
        return getBooleanSetting(c, _KEY_IS_FIRST_DEFAULT_TAB, true);
    }

    public static boolean setIsFirstDefaultTab(Context c, boolean first) {
        return setBooleanSetting(c, _KEY_IS_FIRST_DEFAULT_TAB, first);
    }

    public static boolean isFirstFollowTeam(Context c) {
        return getBooleanSetting(c, _KEY_IS_FIRST_FOLLOW_TEAM, true);
    }

    public static boolean setIsFirstFollowTeam(Context c, boolean first) {
        return setBooleanSetting(c, _KEY_IS_FIRST_FOLLOW_TEAM, first);
    }

    public static void clearLastModifiedKeys(Context context) {
        // Only MMKV keys are listed, so a LAST_MODIFIED_ entry that exists only in af_sp or the
        // default preferences is not found here.
        List<String> keys = getAllKeys(context);
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (String key : keys) {
            // Every key is logged at error level before the filter.
            Logger.error("AppSharePreferences", key);
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            // A key such as "LAST_MODIFIED_12", written under the prefix that clearLastModified
            // also uses, is removed from all three stores.
            if (key.startsWith("LAST_MODIFIED_")) {
                removeSetting(context, key);
            }
        }
    }

    public static void clearDataSeasonName(Context c) {
        try {
            // Stores "{}" rather than removing the key, so getDataSeasonName then parses an empty
            // map and does not fall back to the default shared preferences.
            putString2(c, _KEY_DATA_SEASON_NAME, JSON.toJSONString(new HashMap<String, String>()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearDataSeasonUrl(Context c) {
        try {
            putString2(c, _KEY_DATA_SEASON_URL, JSON.toJSONString(new HashMap<String, String>()));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putDataSeasonName(Context c, String url, String seasonName) {
        // Adds or replaces one entry keyed by URL and stores the whole map again.
        Map<String, String> map = getDataSeasonName(c);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put(url, seasonName);
        try {
            putString2(c, _KEY_DATA_SEASON_NAME, JSON.toJSONString(map));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void putDataSeasonUrl(Context c, String url, String seasonUrl) {
        Map<String, String> map = getDataSeasonUrl(c);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put(url, seasonUrl);
        try {
            putString2(c, _KEY_DATA_SEASON_URL, JSON.toJSONString(map));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static HashMap<String, String> getDataSeasonName(Context c) {
        String json = getStringSetting(c, _KEY_DATA_SEASON_NAME, null);
        // Falls back to the Android default shared preferences when MMKV has nothing under the
        // key.
        if (TextUtils.isEmpty(json)) {
            SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(c);
            json = store.getString(_KEY_DATA_SEASON_NAME, null);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, String> ret = null;
        try {
            ret = JSON.parseObject(json, new TypeReference<HashMap<String, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static HashMap<String, String> getDataSeasonUrl(Context c) {
        // Same fallback and parsing as getDataSeasonName, for the season URL map.
        String json = getStringSetting(c, _KEY_DATA_SEASON_URL, null);
        if (TextUtils.isEmpty(json)) {
            SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(c);
            json = store.getString(_KEY_DATA_SEASON_URL, null);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, String> ret = null;
        try {
            ret = JSON.parseObject(json, new TypeReference<HashMap<String, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public static int getIsToolVersion(Context context){
        // The default when nothing is stored is 2.
        return getIntSetting(context, _KEY_IS_TOOL_VERSION, 2);
    }

    public static boolean setIsToolVersion(Context context, int isToolVersion){
        return setIntSetting(context, _KEY_IS_TOOL_VERSION, isToolVersion);
    }

    public static Set<String> getFavMatchIds(Context c) {
        // Reloads the set on every call and replaces AppState.blockedIds, so the in-memory copy is
        // refreshed from MMKV each time.
        AppState.blockedIds = getStringSet2(c, "fav_match_id_set");
        if (AppState.blockedIds == null) {
            AppState.blockedIds = new HashSet<String>();
        }
        return AppState.blockedIds;
    }

    public static boolean setFavMatchIdSet(Context c, Set<String> set) {
        AppState.blockedIds = set;
        return putStringSet2(c,"fav_match_id_set", set);
    }

    public static boolean addFavMatchId(Context c, String id) {
        // Adds to the stored set, updates AppState.blockedIds and writes the set back; an id
        // already present leaves the set unchanged but still triggers a write.
        Set<String> stringSet2 = getStringSet2(c, "fav_match_id_set");
        if (stringSet2 == null) {
            stringSet2 = new HashSet<String>();
        }
        stringSet2.add(id);
        AppState.blockedIds = stringSet2;
        return putStringSet2(c,"fav_match_id_set", stringSet2);
    }

    public static boolean removeFavMatchId(Context c, String id) {
        Set<String> idsSet = getStringSet2(c, "fav_match_id_set");
        // A missing or empty set returns false with nothing written; otherwise the set is written
        // even when the id was not in it.
        if (idsSet != null && !idsSet.isEmpty()) {
            boolean remove = idsSet.remove(id);
            Logger.debug("AppSharePreferences", "[removeFavMatchId] 删除关注的比赛id: " + id + " & removeSuccess: " + remove);
            AppState.blockedIds = idsSet;
            return putStringSet2(c,"fav_match_id_set", idsSet);
        }
        return false;
    }

    public static int getMatchRefresh(Context c) {
        // 60 when nothing is stored.
        return getIntSetting(c, "match_refresh", 60);
    }

    public static void setMatchRefresh(Context c, int seconds) {
        setIntSetting(c, "match_refresh", seconds);
    }

    public static String getShowSsl(Context c) {
        return getStringSetting(c, _KEY_SHOW_SSL, "");
    }

    public static boolean setShowSsl(Context c, String type) {
        return putString2(c, _KEY_SHOW_SSL, type);
    }

    public static boolean setTeamThemeType(Context c, int type) {
        return setIntSetting(c, _KEY_TEAM_THEME_TYPE, type);
    }

    public static int getTeamThemeType(Context c) {
        return getIntSetting(c, _KEY_TEAM_THEME_TYPE, 0);
    }

    public static void setPushRegisterId(Context context, String registerId) {
        putString2(context, "push_register_id", registerId);
    }

    public static long getShowAssociatedArticlesDialogTime(Context context) {
        return getLongSetting(context, _KEY_SHOW_ASSOCIATED_ARTICALES_TIME, 0);
    }

    public static boolean setShowAssociatedArticlesDialogTime(Context context, long time) {
        return setLongSetting(context, _KEY_SHOW_ASSOCIATED_ARTICALES_TIME, time);
    }

    public static String getShowAssociatedArticlesId(Context context) {
        return getStringSetting(context, _KEY_SHOW_ASSOCIATED_ARTICALES_ID, null);
    }

    public static boolean setShowAssociatedArticlesId(Context c, String type) {
        return putString2(c, _KEY_SHOW_ASSOCIATED_ARTICALES_ID, type);
    }

    public static int getJobSchedulerIndex(Context context) {
        return getIntSetting(context, _KEY_JOB_SCHEDULER_INDEX_, 0);
    }

    public static boolean setJobSchedulerIndex(Context context, int index) {
        return setIntSetting(context, _KEY_JOB_SCHEDULER_INDEX_, index);
    }

    public static void setBlacklistedUsers(Context context, List<String> uids) {
        putListSetting(context, _KEY_BLACKLISTED_USERS, uids);
    }

    public static List<String> getBlacklistedUsers(Context context) {
        return getCachedList(context, String.class, _KEY_BLACKLISTED_USERS);
    }

    public static void addBlacklistedUser(Context context, String uid) {
        // Duplicates are skipped before the write, so each uid appears once.
        List<String> list = getBlacklistedUsers(context);
        if (list == null) {
            list = new ArrayList<String>();
        }
        if (list.contains(uid)) {
            return;
        }
        list.add(uid);
        setBlacklistedUsers(context, list);
    }

    public static boolean setAppPushTagsInit(Context c, boolean init) {
        return setBooleanSetting(c,  _KEY_APP_PUSH_TAGS_INIT, init);
    }

    public static void setTabBar(Context c, List<String> tabBarList) {
        putListSetting(c, "tabBar", tabBarList);
    }

    public static List<String> getTabBar(Context c) {
        return getCachedList(c, String.class, "tabBar");
    }

    public static int getIntForLanguage(Context c, String key) {
        // The key is suffixed with the current language code, e.g. key "k" becomes "k_" followed
        // by the code from LanguageUtils, so each language keeps its own value.
        String lang = LanguageUtils.getLanguageCode(c);
        int value = getIntSetting(c, key + "_" + lang, 0);
        return value;
    }

    public static boolean setIntForLanguage(Context c, int value, String key) {
        String lang = LanguageUtils.getLanguageCode(c);
        boolean set = setIntSetting(c, key +  "_" + lang, value);
        return set;
    }

    public static boolean isAutoFollowHomeTeam(Context context) {
        return getBooleanSetting(context, _KEY_AUTO_FOLLOW_HOME_TEAM, false);
    }

    public static void clearPushTags(Context c) {
        removeSetting(c, _KEY_APP_PUSH_TAGS_INIT);
    }

    public static boolean setAutoFollowHomeTeam(Context context, boolean autoFollow) {
        return setBooleanSetting(context, _KEY_AUTO_FOLLOW_HOME_TEAM, autoFollow);
    }

    public static void clearDeviceId(Context c) {
        removeSetting(c, _KEY_DEVICE_ID_);
    }

    public static void setUserSetLanguage(Context c, boolean userSet) {
        setBooleanSetting(c, _KEY_USER_SET_LANGUAGE, userSet);
    }

    public static int getDaysSinceInstall(Context context) {
        long installTimestamp = getInstallTimestamp(context);
        // 0 means no install time was recorded and a future time cannot give a day count; both
        // return -1.
        if (installTimestamp == 0) {
            return -1;
        }
        long currentTime = System.currentTimeMillis();
        if (installTimestamp > currentTime) {
            return -1;
        }
        long interval = currentTime - installTimestamp;
        // Whole days, rounded down: an interval of 216000000 ms divided by 86400000 ms per day
        // gives 2.
        int days = (int) (interval / (1000 * 60 * 60 * 24));
        return days;
    }

    public static long getInstallTimestamp(Context c) {
        return getLongSetting(c, _KEY_INSTALL_TIMESTAMP, 0);
    }

    public static void setInstallTimestamp(Context c, long timestamp) {
        setLongSetting(c, _KEY_INSTALL_TIMESTAMP, timestamp);
    }

    public static boolean isHideLanguage(Context c) {
        return getBooleanSetting(c, _KEY_HIDE_LANGUAGE, false);
    }

    public static void setHideLanguage(Context c, boolean hide) {
        setBooleanSetting(c, _KEY_HIDE_LANGUAGE, hide);
    }

    public static String getAfSearchParam(Context c) {
        return getStringSetting(c, _KEY_AF_SEARCH_PARAM, null);
    }

    public static boolean setAfSearchParam(Context c, String param) {
        return putString2(c, _KEY_AF_SEARCH_PARAM, param);
    }

    public static void setHasUploadLanguage(Context c, boolean hasUpload) {
        setBooleanSetting(c, "has_upload_language", hasUpload);
    }

    public static boolean isHasUploadLanguage(Context c) {
        return getBooleanSetting(c, "has_upload_language", false);
    }

    public static int getInstallOpenTimes(Context c) {
        return getIntSetting(c, _KEY_INSTALL_OPEN_TIMES, 0);
    }

    public static void setInstallOpenTimes(Context c, int times) {
        setIntSetting(c, _KEY_INSTALL_OPEN_TIMES, times);
    }

    public static boolean isAfIsAdminOperate(Context c) {
        return getBooleanSetting(c, _KEY_AF_IS_ADMIN_OPERATE, false);
    }

    public static boolean setAfIsAdminOperate(Context c, boolean admin) {
        return setBooleanSetting(c, _KEY_AF_IS_ADMIN_OPERATE, admin);
    }

    public static boolean isAfIsForcedUpgrade(Context c) {
        return getBooleanSetting(c, _KEY_AF_IS_FORCED_UPGRADE, false);
    }

    public static boolean setAfIsForcedUpgrade(Context c, boolean isForcedAdminUpgrade) {
        return setBooleanSetting(c, _KEY_AF_IS_FORCED_UPGRADE, isForcedAdminUpgrade);
    }

    public static boolean setAfCommentChatOpen(Context c, boolean open) {
        return setBooleanSetting(c, _KEY_AF_COMMENT_CHAT_OPEN, open);
    }

    public static boolean isAfCommentChatOpen(Context c) {
        return getBooleanSetting(c, _KEY_AF_COMMENT_CHAT_OPEN, false);
    }

    public static List<OperateCommentDetailModel> getAfAdminOperateOptions(Context c) {
        return getCachedList(c, OperateCommentDetailModel.class, _KEY_AF_ADMIN_OPERATE_OPTIONS);
    }

    public static void setAfAdminOperateOptions(Context c, List<OperateCommentDetailModel> options) {
        putListSetting(c, _KEY_AF_ADMIN_OPERATE_OPTIONS, options);
    }

    public static long getAfOnePageTimestampMark(Context c) {
        return getLongSetting(c, _KEY_AF_ONE_PAGE_TIMESTAMP_MARK, 0);
    }

    public static boolean setAfOnePageTimestampMark(Context c, long timestamp) {
        return setLongSetting(c, _KEY_AF_ONE_PAGE_TIMESTAMP_MARK, timestamp);
    }

    public static boolean isAfAppSearchIsOpen(Context c) {
        return getBooleanSetting(c, _KEY_AF_APP_SEARCH_IS_OPEN, false);
    }

    public static boolean setAfAppSearchIsOpen(Context c, boolean isOpen) {
        return setBooleanSetting(c, _KEY_AF_APP_SEARCH_IS_OPEN, isOpen);
    }

    public static boolean isAfAppSplashFast(Context c) {
        return getBooleanSetting(c, _KEY_AF_APP_SPLASH_FAST, false);
    }

    public static void setAfAppSplashFast(Context c, boolean isAfAppSplashFast) {
        setBooleanSetting(c, _KEY_AF_APP_SPLASH_FAST, isAfAppSplashFast);
    }

    public static boolean isAfAppGuideLoadPop(Context c) {
        return getBooleanSetting(c, _KEY_AF_APP_GUIDE_LOAD_POP, false);
    }

    public static void setAfAppGuideLoadPop(Context c, boolean isAfAppGuidePop) {
        setBooleanSetting(c, _KEY_AF_APP_GUIDE_LOAD_POP, isAfAppGuidePop);
    }

    public static int getAfOnePageVoteShowTime(Context c) {
        return getIntSetting(c, _KEY_AF_ONE_PAGE_VOTE_SHOW_TIME, 0);
    }

    public static boolean setAfOnePageVoteShowTime(Context c, int time) {
        return setLongSetting(c, _KEY_AF_ONE_PAGE_VOTE_SHOW_TIME, time);
    }

    public static void setPushPlatform(Context c, int id) {
        setIntSetting(c, _KEY_PUSH_PLATFORM, id);
    }

    public static int getNotificationPermissionCount(Context c) {
        return getIntSetting(c, "notification_permission_count", 0);
    }

    public static boolean setNotificationPermissionCount(Context c, int count) {
        return setIntSetting(c, "notification_permission_count", count);
    }

    public static boolean setTeamGuideData(Context c, String data) {
        return putString2(c, _KEY_TEAM_GUIDE_DATA, data);
    }

    public static int getTeamGuideShowCount(Context c) {
        // Reads with the af_sp fallback; with nothing stored anywhere the default is copied into
        // MMKV on the first call.
        return getIntCached(c, _KEY_TEAM_GUIDE_SHOW_COUNT, 0, true);
    }

    public static int getTeamGuideMaxShowCount(Context c) {
        // Default 1, copied into MMKV on the first read when neither store has the key.
        return getIntCached(c, _KEY_TEAM_GUIDE_MAX_SHOW_COUNT, 1, true);
    }

    public static boolean setTeamGuideMaxShowCount(Context c, int count) {
        // Written to MMKV and, through a task, to af_sp, so both stores agree.
        return putIntMaybeAsync(c, _KEY_TEAM_GUIDE_MAX_SHOW_COUNT, count, true);
    }

    public static long getTeamGuideShowInterval(Context c) {
        // The interval and last-show time use the long fallback read and the mirrored write, like
        // the counts above.
        return getLongCached(c, _KEY_TEAM_GUIDE_SHOW_INTERVAL, 0, true);
    }

    public static boolean setTeamGuideShowInterval(Context c, long interval) {
        return putLongMaybeAsync(c, _KEY_TEAM_GUIDE_SHOW_INTERVAL, interval, true);
    }

    public static long getTeamGuideLastShowTime(Context c) {
        return getLongCached(c, _KEY_TEAM_GUIDE_LAST_SHOW_TIME, 0, true);
    }

    public static boolean setTeamGuideLastShowTime(Context c, long time) {
        return putLongMaybeAsync(c, _KEY_TEAM_GUIDE_LAST_SHOW_TIME, time, true);
    }

    public static boolean getShowMatchGuide(Context c) {
        // Defaults to true and uses the af_sp-fallback read, like the other guide flags.
        return getBooleanMaybeCached(c, _KEY_SHOW_MATCH_GUIDE_, true, true);
    }

    public static boolean setShowMatchGuide(Context c, boolean isShow) {
        return putBooleanMaybeAsync(c, _KEY_SHOW_MATCH_GUIDE_, isShow, true);
    }

    public static CountryTeamModel getWorldCupTeam(Context context) {
        // Parses the JSON written by setWorldCupTeam; empty or unparsable gives null.
        String worldCupTeam = getStringSetting(context, _KEY_WORLD_CUP_TEAM, null);
        if (TextUtils.isEmpty(worldCupTeam)) {
            return null;
        }

        CountryTeamModel countryTeam = null;
        try {
            countryTeam = JSON.parseObject(worldCupTeam, CountryTeamModel.class);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        return countryTeam;
    }


    public static String getRaceBackgroundImage(Context context) {
        return getStringSetting(context, _KEY_RACE_BACKGROOUND_IMAGE, null);
    }


    public  static boolean setRaceBackgroundImage(Context context, String backgroundImage){
        return putString2(context, _KEY_RACE_BACKGROOUND_IMAGE, backgroundImage);
    }

    public static int getNewestVersionCode(Context context) {
        return getIntSetting(context, _KEY_NEWEST_VERSION_CODE, 0);
    }

    public static boolean setNewestVersionCode(Context context, int versionCode) {
        return setIntSetting(context, _KEY_NEWEST_VERSION_CODE, versionCode);
    }

    public static void setTimeout(Context context, int timeout) {
        setIntSetting(context, _KEY_TIMEOUT, timeout);
    }

    public static void setMajorTeam(Context context, MajorTeamGsonModel team) {
        // The in-memory team is set first; null then removes the key from every store, otherwise
        // the JSON goes to MMKV and, through a task, to af_sp.
        AppState.majorTeam = team;
        if (team == null) {
            removeSetting(context, _KEY_MAJOR_TEAM_);
        }
        else {
            try {
                putStringMaybeAsync(context, _KEY_MAJOR_TEAM_, JSON.toJSONString(team), true);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static MajorTeamGsonModel getMajorTeam(Context context) {
        // Reads with the af_sp fallback, pairing with the mirrored write in setMajorTeam.
        String majorTeamStr = getStringMaybeCached(context, _KEY_MAJOR_TEAM_, null, true);
        if (TextUtils.isEmpty(majorTeamStr)) {
            return null;
        }

        MajorTeamGsonModel model = null;
        try {
            model = JSON.parseObject(majorTeamStr, MajorTeamGsonModel.class);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


    public static boolean setSlidingMenuHeadUrl (Context c, String headUrl) {
        return putString2(c, _KEY_SLIDING_MENU_HEAD_URL, headUrl);
    }

    public static String getSlidingMenuHeadUrl (Context c) {
        return getStringSetting(c, _KEY_SLIDING_MENU_HEAD_URL, "");
    }


    public static boolean setShowMoney (Context c, boolean show) {
        return setBooleanSetting(c, "show_money", show);
    }

    public static boolean isShowMoney (Context c) {
        return getBooleanSetting(c, "show_money", false);
    }

    public static boolean setLatestNotificationDialogTime (Context context, long time) {
        return setLongSetting(context,_KEY_LATEST_NOTIFICATION_DIALOG_TIME, time);
    }

    public static long getLatestNotificationDialogTime (Context context) {
        return getLongSetting(context,_KEY_LATEST_NOTIFICATION_DIALOG_TIME, 0);
    }


    public static boolean setSearchPath(Context c, String path){
       return putString2(c, "SEARCH_PATH", path);
    }

    public static boolean setNotificationDialogShowTimes (Context c, int count) {
        return setIntSetting(c, _KEY_NOTIFICATION_DIALOG_SHOW_TIMES, count);
    }

    public static int getNotificationDialogShowTimes (Context c) {
        return getIntSetting(c, _KEY_NOTIFICATION_DIALOG_SHOW_TIMES, 0);
    }

    public static boolean setRequestMatchTime(Context c, long time) {
        return setLongSetting(c, _KEY_REQUEST_MATCH_TIME, time);
    }

    public static long getRequestMatchTime(Context c) {
        return getLongSetting(c, _KEY_REQUEST_MATCH_TIME, 0);
    }

    public static boolean isChatOpen(Context c) {
        return getBooleanSetting(c, _KEY_CHAT_IS_OPEN, false);
    }

    public static boolean setChatIsOpen(Context c, boolean open) {
        return setBooleanSetting(c, _KEY_CHAT_IS_OPEN, open);
    }

    public static long getHeadlineInterval(Context c) {
        return getLongSetting(c, _KEY_HEADLINE_INTERVAL, 0);
    }

    public static boolean setHeadlineInterval(Context c, long interval) {
        return setLongSetting(c, _KEY_HEADLINE_INTERVAL, interval);
    }

    public static String getOpenCoach(Context c) {
        return getStringSetting(c, "open_coach", null);
    }

    public static boolean setOpenCoach(Context c, String coach) {
             return putString2(c, "open_coach", coach);
    }

    public static boolean setDnsDomainSwitch(Context context, boolean value) {
        return setBooleanSetting(context,_KEY_DNS_DOMAIN_SWITCH,value);
    }
    public static boolean isDnsDomainSwitch(Context context) {
        return getBooleanSetting(context,_KEY_DNS_DOMAIN_SWITCH, false);
    }
    public static boolean setDnsDomainSet(Context context, Set<String> domainSet) {
        return putStringSet2(context,_KEY_DNS_DOMAIN_SET, domainSet);
    }

    public static Set<String> getDnsDomainSet(Context context) {
        return getStringSet2(context, _KEY_DNS_DOMAIN_SET);
    }

    public static void saveSharePlatform(Context c, ShareFeedbackModel model) {
        // Nothing is stored unless the model, its type and its id are all present.
        if (model == null || TextUtils.isEmpty(model.type) || TextUtils.isEmpty(model.id)) {
            return;
        }
        Logger.error("AppSharePreferences", "saveSharePlatform " + _KEY_AF_SHARE_FEED_BACK_MODEL + model.platform + "        " + model.type + ":" + model.id + ":" + model.timestamp);
        // The value is "type:id:timestamp", e.g. platform 2, type "news", id "15", timestamp 100
        // stores "news:15:100" under "share_platform_2".
        putString2(c, _KEY_AF_SHARE_FEED_BACK_MODEL + model.platform, model.type + ":" + model.id + ":" + model.timestamp);
    }

    public static void deleteSharePlatform(Context c, String platformType ) {
        Logger.error("AppSharePreferences", "deleteSharePlatform " +  _KEY_AF_SHARE_FEED_BACK_MODEL + platformType);
        // Writing null stores "", so the key stays present with an empty value rather than being
        // removed.
        putString2(c, _KEY_AF_SHARE_FEED_BACK_MODEL + platformType, null);
    }

    public static boolean putBooleanToDefaultPrefs(String key, boolean value) {
        return getDefaultPreferences().edit().putBoolean(key, value).commit();
    }

    public static List<String> getMmkvAllKeys(Context c) {
        MMKV mmkv = getDefaultMmkv(c);
        if (mmkv == null) {
            return null;
        }
        // The key list covers MMKV only.
        return Arrays.asList(mmkv.allKeys());
    }

    public static List<String> getAllKeys(Context c) {
        traceAccess(c, "getAllKey");
        return getMmkvAllKeys(c);
    }

    public static void removeKey(Context c, String key) {
        removeSetting(c, key);
    }

    public static void clearLastModified(Context c, int id) {
        removeSetting(c, "LAST_MODIFIED_" + id);
    }

    public static void clearChannel(Context c) {
        removeSetting(c, _KEY_CHANNEL);
    }

    public static boolean setStringSetting(Context c, String key, String value) {
        return putString2(c, key, value);
    }

    public static void resetUserFlags(Context c) {
        // Follow flag, notify count and share code are reset one by one; an empty share code is
        // stored as "" rather than removed.
        setFollowFlag(c, false);
        setNotifyCount(c, 0);
        setShareCode(c, "");
    }

    public static long getCheckVersionTimestamp(Context c) {
        return getLongSetting(c, "check_version_timestamp", 0);
    }

    public static boolean setCheckVersionTimestamp(Context c, long timestamp) {
        return setLongSetting(c, "check_version_timestamp", timestamp);
    }

    public static String getPaySubScheme(Context c) {
        return getStringSetting(c, _KEY_PAY_SUB_SCHEME, "");
    }

    public static void setPaySubScheme(Context c, String scheme) {
        putString2(c, _KEY_PAY_SUB_SCHEME, scheme);
    }

    public static String getLastUserId(Context c) {
        return getStringSetting(c, _KEY_LAST_USER_ID, "-1");
    }

    public static boolean setLastUserId(Context c, String userId) {
        return putString2(c, _KEY_LAST_USER_ID, userId);
    }

    public static String getCurrentTemplateVersion(Context c) {
        return getStringSetting(c, "current_template_version", "");
    }

    public static boolean setCurrentTemplateVersion(Context c, String version) {
        return putString2(c, "current_template_version", version);
    }

    public static ProductModel getProductModel(Context c) {
        // Binary Parcelable pair: setProductModel encodes with putParcelableToMmkv and this
        // decodes with getParcelableMmkv.
        return getParcelableMmkv(c, _KEY_PRODUCT_MODEL, ProductModel.class);
    }

    public static void setProductModel(Context c, ProductModel model) {
        putParcelableToMmkv(c, _KEY_PRODUCT_MODEL, model);
    }

    public static int getProductModelTimes(Context c) {
        return getIntSetting(c, _KEY_PRODUCT_MODEL_TIMES, 0);
    }

    public static void setProductModelTimes(Context c, int times) {
        setIntSetting(c, _KEY_PRODUCT_MODEL_TIMES, times);
    }

    public static String getLocalLanguage(Context c) {
        return getStringSetting(c, _KEY_LOCAL_LANGUAGE_, "");
    }

    public static void setLocalLanguage(Context c, String language) {
        putString2(c, _KEY_LOCAL_LANGUAGE_, language);
    }

    public static HashMap<String, String> getArticleTemplateDownloadUrl(Context c) {
        String json = getStringSetting(c, _KEY_ARTICLE_TEMPLATE_DOWNLOAD_URL, null);
        HashMap<String, String> ret = null;
        try {
            // Falls back to the Android default shared preferences when MMKV has nothing; a parse
            // failure is caught and gives null.
            if (TextUtils.isEmpty(json)) {
                json = PreferenceManager.getDefaultSharedPreferences(c).getString(_KEY_ARTICLE_TEMPLATE_DOWNLOAD_URL, null);
            }
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            ret = JSON.parseObject(json, new TypeReference<HashMap<String, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void putArticleTemplateDownloadUrl(Context c, String key, String url) {
        // Adds or replaces one entry and stores the whole map again, keeping the other keys.
        Map<String, String> map = getArticleTemplateDownloadUrl(c);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put(key, url);
        try {
            putString2(c, _KEY_ARTICLE_TEMPLATE_DOWNLOAD_URL, JSON.toJSONString(map));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getTemplateFilePathList(Context c) {
        String json = getStringSetting(c, "TEMPLATE_FILEPATH_LIST", null);
        // Same MMKV-then-default-preferences lookup as the other template maps.
        if (TextUtils.isEmpty(json)) {
            json = PreferenceManager.getDefaultSharedPreferences(c).getString("TEMPLATE_FILEPATH_LIST", null);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, String> ret = null;
        try {
            ret = JSON.parseObject(json, new TypeReference<HashMap<String, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void putTemplateFilePath(Context c, String key, String path) {
        Map<String, String> map = getTemplateFilePathList(c);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put(key, path);
        try {
            putString2(c, "TEMPLATE_FILEPATH_LIST", JSON.toJSONString(map));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getArticleTemplatePath(Context c) {
        // A null context returns null rather than throwing.
        if (c == null) {
            return null;
        }
        String json = getStringSetting(c, _KEY_ARTICLE_TEMPLATE_PATH, null);
        if (TextUtils.isEmpty(json)) {
            json = PreferenceManager.getDefaultSharedPreferences(c).getString(_KEY_ARTICLE_TEMPLATE_PATH, null);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, String> ret = null;
        try {
            ret = JSON.parseObject(json, new TypeReference<HashMap<String, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void putArticleTemplatePaths(Context c, Map<String, String> paths) {
        if (c == null) {
            return;
        }
        Map<String, String> map = getArticleTemplatePath(c);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        // putAll merges the new paths into the saved ones; a name present in both takes the new
        // path.
        map.putAll(paths);
        try {
            putString2(c, _KEY_ARTICLE_TEMPLATE_PATH, JSON.toJSONString(map));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getDownloadTemplateUrls(Context c) {
        String json = getStringSetting(c, "IS_DOWNLOAD_TEMPLATE_URL", null);
        // Same lookup and parsing as the other template maps, under a literal key.
        if (TextUtils.isEmpty(json)) {
            json = PreferenceManager.getDefaultSharedPreferences(c).getString("IS_DOWNLOAD_TEMPLATE_URL", null);
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HashMap<String, String> ret = null;
        try {
            ret = JSON.parseObject(json, new TypeReference<HashMap<String, String>>(){}.getType());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void putDownloadTemplateUrl(Context c, String key, String url) {
        Map<String, String> map = getDownloadTemplateUrls(c);
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put(key, url);
        try {
            putString2(c, "IS_DOWNLOAD_TEMPLATE_URL", JSON.toJSONString(map));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getDeviceInfoUpdate(Context c) {
        return getLongSetting(c, _KEY_DEVICE_INFO_UPDATE, 0);
    }

    public static boolean setDeviceInfoUpdate(Context c, long time) {
        return setLongSetting(c, _KEY_DEVICE_INFO_UPDATE, time);
    }

    public static int getDeviceInfoVersion(Context c) {
        return getIntSetting(c, _KEY_DEVICE_INFO_VERSION, 0);
    }

    public static void setDeviceInfoVersion(Context c, int version) {
        setIntSetting(c, _KEY_DEVICE_INFO_VERSION, version);
    }

    public static String getRaceMusicFilePath(Context c) {
        return getStringSetting(c, _KEY_RACE_MUSIC_FILE_PATH, "");
    }

    public static boolean setRaceMusicFilePath(Context c, String path) {
        return putString2(c, _KEY_RACE_MUSIC_FILE_PATH, path);
    }

    public static List<TabsDbModel> getAfTipsTabs(Context c) {
        return getCachedList(c, TabsDbModel.class, _KEY_ALL_AFTIPS_TABS);
    }

    public static void setAfTipsTabs(Context c, List<TabsDbModel> tabs) {
        putListSetting(c, _KEY_ALL_AFTIPS_TABS, tabs);
    }

    public static int getReadNewsPosition(Context c, String newsId) {
        return getIntSetting(c, "read_news_position" + newsId, 0);
    }

    public static boolean setReadNewsPosition(Context c, String newsId, int position) {
        return setIntSetting(c, "read_news_position" + newsId, position);
    }

    public static int getToolType(Context c) {
        return getIntSetting(c, _KEY_TOOL_TYPE, -1);
    }

    public static long getShowPayDialogTime(Context c) {
        return getLongSetting(c, _KEY_SHOW_PAY_DIALOG_TIME, 0);
    }

    public static void setShowPayDialogTime(Context c, long time) {
        setLongSetting(c, _KEY_SHOW_PAY_DIALOG_TIME, time);
    }

    public static String getUuid(Context c) {
        // Reads with the af_sp fallback; no setter for this key appears here, so the value comes
        // from af_sp or from writers elsewhere.
        return getStringMaybeCached(c, _KEY_ID_, "", true);
    }

    public static String getFcmToken(Context c) {
        // With nothing in either store, the first call returns null and stores "", so later calls
        // return "".
        return getStringMaybeCached(c, _KEY_AF_FCM_TOKEN, null, true);
    }

    public static boolean setFcmToken(Context c, String token) {
        // Written to MMKV and, through a task, to af_sp, so the fallback read finds it in either
        // store.
        return putStringMaybeAsync(c, _KEY_AF_FCM_TOKEN, token, true);
    }

    public static String getGaUuid(Context c) {
        return getStringMaybeCached(c, _KEY_GA_UUID, "", true);
    }

    public static void setGaUuid(Context c, String uuid) {
        putStringMaybeAsync(c, _KEY_GA_UUID, uuid, true);
    }

    public static int getNotificationTitleColor(Context c) {
        return getIntSetting(c, "NOTIFICATION_TITLE_COLOR409", 0);
    }

    public static boolean setNotificationTitleColor(Context c, int color) {
        return setIntSetting(c, "NOTIFICATION_TITLE_COLOR409", color);
    }

    public static UpdateConfigModel getUpdateConfig(Context c) {
        // Binary pair like the product model: setUpdateConfig encodes and this decodes the
        // Parcelable form.
        return getParcelableMmkv(c, _KEY_AF_UPDATE_CONFIG, UpdateConfigModel.class);
    }

    public static void setUpdateConfig(Context c, UpdateConfigModel model) {
        putParcelableToMmkv(c, _KEY_AF_UPDATE_CONFIG, model);
    }

    public static int getVideoStreamScrollTimes(Context c) {
        return getIntSetting(c, _KEY_VIDEO_STREAM_SCROLL_TIMES, 0);
    }

    public static boolean setVideoStreamScrollTimes(Context c, int times) {
        return setIntSetting(c, _KEY_VIDEO_STREAM_SCROLL_TIMES, times);
    }

    public static String getMainArticleAdDialogData(Context c) {
        return getStringSetting(c, _KEY_MAIN_ARTICAL_AD_DIALOG_DATA, null);
    }

    public static boolean setMainArticleAdDialogData(Context c, String data) {
        return putString2(c, _KEY_MAIN_ARTICAL_AD_DIALOG_DATA, data);
    }

    public static boolean isUseTemplate(Context c) {
        return getBooleanSetting(c, "use_template", true);
    }

    public static boolean setUseTemplate(Context c, boolean use) {
        return setBooleanSetting(c, "use_template", use);
    }

    public static String getNewAppsflyerData(Context c) {
        return getStringSetting(c, _KEY_NEW_APPSFLYER_DATA, null);
    }

    public static String getAfNewUuid(Context c) {
        return getStringSetting(c, _KEY_AF_NEW_UUID, null);
    }

    public static void setAdMatcher(Context c, String matcher) {
        putString2(c, _KEY_AD_MATCHER, matcher);
    }

    public static boolean isUuidChecked(Context c) {
        return getBooleanSetting(c, _KEY_UUID_CHECKED_, false);
    }

    public static boolean isWorldCupTime(Context c) {
        return getBooleanSetting(c, _KEY_IS_WORLD_CUP_TIME, false);
    }

    public static boolean setIsWorldCupTime(Context c, boolean isWorldCupTime) {
        return setBooleanSetting(c, _KEY_IS_WORLD_CUP_TIME, isWorldCupTime);
    }



    // ---- what the callers of the former PrefUtil and PreferenceUtil read and write ----

    public static SharedPreferences getPrefs(Context c) {
        // Returns the af_sp file, not MMKV, so values written by putBoolean or putString here are
        // not visible through it.
        return getAfPreferences(c);
    }

    public static SharedPreferences getPreferences() {
        return getDefaultPreferences();
    }

    public static void init(Context c) {
        // Only obtains the af_sp file; the result is not kept.
        getAfPreferences(c);
    }

    public static boolean getBoolean(Context c, String key, boolean def) {
        return getBooleanSetting(c, key, def);
    }

    public static boolean putBoolean(Context c, String key, boolean value) {
        return setBooleanSetting(c, key, value);
    }

    public static String getString(Context c, String key, String def) {
        return getStringSetting(c, key, def);
    }

    public static boolean putString(Context c, String key, String value) {
        return putString2(c, key, value);
    }

    /** The default store, without a context (the current application's). */
    public static boolean putBooleanDefault(String key, boolean value) {
        // Commits synchronously to the PreferenceStore preferences.
        return getDefaultPreferences().edit().putBoolean(key, value).commit();
    }

    /** A setting kept as its text, whatever its type. */
    private static boolean putText(Context c, String key, Object value) {
        // Values become their String.valueOf text, e.g. Integer 5 becomes "5" and Boolean true
        // becomes "true"; null ends up as "" in MMKV.
        return putString2(c, key, value == null ? null : String.valueOf(value));
    }

    private static Map<String, String> getMapSetting(Context c, String key) {
        String json = getStringSetting(c, key, "");
        Map<String, String> map = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, new TypeReference<Map<String, String>>() { });
        // Always returns a mutable map, empty when nothing is stored, so callers can add to it
        // directly.
        return map == null ? new HashMap<>() : map;
    }

    private static void putMapEntry(Context c, String key, String name, String value) {
        Map<String, String> map = getMapSetting(c, key);
        // A null value deletes the entry instead of storing it; the whole map is then written
        // back.
        if (value == null) map.remove(name);
        else map.put(name, value);
        putString2(c, key, JSON.toJSONString(map));
    }

    // follow state
    public static void saveFollowFlag(Context c, boolean flag) {
        setFollowFlag(c, flag);
    }

    public static void setHasFollow(Context c, boolean v) {
        setBooleanSetting(c, "has_follow", v);
    }

    public static void setHasFollowed(Context c, boolean v) {
        setHasFollow(c, v);
    }

    public static void setHasFollowing(Context c, boolean v) {
        setHasFollow(c, v);
    }

    public static boolean hasLoveTeam(Context c) {
        // True only when a major team is saved and its id is positive; the entry is parsed twice,
        // once per getMajorTeam call.
        return getMajorTeam(c) != null && getMajorTeam(c).id > 0;
    }

    public static void saveMajorTeam(Context c, MajorTeamGsonModel team) {
        setMajorTeam(c, team);
    }

    /** The home team as the server sent it (JSON), or null when none is saved. */
    public static String getHomeTeam(Context c) {
        String json = getStringSetting(c, "home_team", "");
        // An empty entry, which putStringToMmkv stores for null, is reported as null.
        return TextUtils.isEmpty(json) ? null : json;
    }

    public static void saveHomeTeam(Context c, Object team) {
        // Null removes the entry from every store, so getHomeTeam returns null again.
        if (team == null) removeSetting(c, "home_team");
        else putString2(c, "home_team", JSON.toJSONString(team));
    }

    public static boolean isHomeTeamFollowed(Context c) {
        return getBooleanSetting(c, "home_team_followed", false);
    }

    public static void setHomeTeamFollowed(Context c, boolean v) {
        setBooleanSetting(c, "home_team_followed", v);
    }

    public static void setHomeTeamEmpty(Context c, boolean v) {
        setBooleanSetting(c, "home_team_empty", v);
    }

    public static boolean isMajorTeamPushOn(Context c) {
        return getBooleanSetting(c, "major_team_push", true);
    }

    public static void setPushType(Context c, boolean on) {
        setBooleanSetting(c, "major_team_push", on);
    }

    public static String getCollectedMatchId(Context c) {
        return getStringSetting(c, "collected_match_id", "");
    }

    public static void saveCollectedMatchId(Context c, Object id) {
        // Stored as text, so a numeric id 42 is read back by getCollectedMatchId as "42".
        putText(c, "collected_match_id", id);
    }

    public static void setCollectedMatchId(Context c, Object id) {
        saveCollectedMatchId(c, id);
    }

    // notification counts
    public static int getUnreadCount(Context c) {
        return getIntSetting(c, "unread_count", 0);
    }

    public static void saveUnreadCount(Context c, int n) {
        setIntSetting(c, "unread_count", n);
        // The in-memory count is updated after the write, so AppState.unreadCount matches the
        // value just stored.
        AppState.unreadCount = n;
    }

    public static void saveNotifyCount(Context c, int n) {
        setIntSetting(c, "notify_total", n);
    }

    public static void setNotifyTotal(Context c, int n) {
        saveNotifyCount(c, n);
    }

    public static int getUpCount(Context c) {
        return getIntSetting(c, "up_count", 0);
    }

    public static void setUpCount(Context c, int n) {
        setIntSetting(c, "up_count", n);
    }

    public static int getReplyCount(Context c) {
        return getIntSetting(c, "reply_count", 0);
    }

    public static void setReplyCount(Context c, int n) {
        setIntSetting(c, "reply_count", n);
    }

    public static int getSystemCount(Context c) {
        return getIntSetting(c, "system_count", 0);
    }

    public static void setSystemCount(Context c, int n) {
        setIntSetting(c, "system_count", n);
    }

    public static void setMessageCount(Context c, int n) {
        setIntSetting(c, "message_count", n);
    }

    public static void setQuoteCount(Context c, int n) {
        setIntSetting(c, "quote_count", n);
    }

    public static void setMentionCount(Context c, int n) {
        setIntSetting(c, "mention_count", n);
    }

    public static void setNoticeCount(Context c, int n) {
        setIntSetting(c, "notice_count", n);
    }

    /** Unread = the counts of every kind added up. */
    public static void loadNotifyCounts(Context c) {
        // Sums seven counters, e.g. up 2, reply 3, system 0, message 1, quote 0, mention 0 and
        // notice 4 give 10; the total is kept in AppState.unreadCount, not stored.
        AppState.unreadCount = getUpCount(c) + getReplyCount(c) + getSystemCount(c) + getIntSetting(c, "message_count", 0)
                + getIntSetting(c, "quote_count", 0) + getIntSetting(c, "mention_count", 0) + getIntSetting(c, "notice_count", 0);
    }

    public static boolean hasPendingMark(Context c) {
        // Pending only while the notice count is above zero.
        return getIntSetting(c, "notice_count", 0) > 0;
    }

    // hosts (debug builds)
    public static String getApiHost(Context c) {
        return getStringSetting(c, "debug_api_host", "");
    }

    public static String getNewsHost(Context c) {
        return getStringSetting(c, "debug_news_host", "");
    }

    public static String getNewsHostSecondary(Context c) {
        return getStringSetting(c, "debug_news_host2", "");
    }

    public static String getMatchHost(Context c) {
        return getStringSetting(c, "debug_match_host", "");
    }

    public static String getDataHost(Context c) {
        return getStringSetting(c, "debug_data_host", "");
    }

    public static String getUserHost(Context c) {
        return getStringSetting(c, "debug_user_host", "");
    }

    public static String getStatHost(Context c) {
        return getStringSetting(c, "debug_stat_host", "");
    }

    public static String getChatHost(Context c) {
        return getStringSetting(c, "debug_chat_host", "");
    }

    public static boolean getDebugOption(Context c) {
        return getBooleanSetting(c, "debug_option", false);
    }

    // offline reading
    public static boolean isOfflineDownloading(Context c) {
        return getBooleanSetting(c, "offline_downloading", false);
    }

    public static void setOfflineDownloading(Context c, boolean v) {
        setBooleanSetting(c, "offline_downloading", v);
    }

    public static boolean shouldNotifyOnMobileNetwork(Context c) {
        return getBooleanSetting(c, "offline_mobile_notify", true);
    }

    public static void setNotifyOnMobileNetwork(Context c, boolean v) {
        setBooleanSetting(c, "offline_mobile_notify", v);
    }

    public static void setOfflinePageVisible(Context c, boolean v) {
        setBooleanSetting(c, "offline_page_visible", v);
    }

    public static long getOfflineUpdateTime(Context c) {
        return getLongSetting(c, "offline_update_time", 0);
    }

    // templates
    public static String getTemplateVersion(Context c) {
        return getStringSetting(c, "template_version", "");
    }

    public static void saveJsTemplateVersion(Context c, String version) {
        putString2(c, "template_version", version);
    }

    public static Map<String, String> getTemplatePathMap(Context c) {
        return getTemplateFilePathList(c);
    }

    public static Map<String, String> getArticleTemplatePathMap(Context c) {
        return getArticleTemplatePath(c);
    }

    public static Map<String, String> getTemplateUrlMap(Context c) {
        return getDownloadTemplateUrls(c);
    }

    public static Map<String, String> getArticleTemplateDownloadUrlMap(Context c) {
        return getArticleTemplateDownloadUrl(c);
    }

    public static Map<String, String> getTemplateMap(Context c) {
        return getMapSetting(c, "template_versions");
    }

    public static Map<String, String> getSourceMap(Context c) {
        return getMapSetting(c, "template_pages");
    }

    public static void saveTemplateUrl(Context c, String name, String version) {
        putMapEntry(c, "template_versions", name, version);
    }

    public static void saveDownloadedTemplateUrl(Context c, String name, String url) {
        putDownloadTemplateUrl(c, name, url);
    }

    public static void saveTemplateFiles(Context c, String name, Object files) {
        putTemplateFilePath(c, name, files == null ? null : JSON.toJSONString(files));
    }

    public static void saveTemplatePages(Context c, Map<String, String> pages) {
        putString2(c, "template_pages", JSON.toJSONString(pages));
    }

    public static void setToolVersion(Context c, int v) {
        setIntSetting(c, "tool_version", v);
    }

    // modules and menus of the global configuration
    public static List<ModuleModel> getModules(Context c) {
        String json = getStringSetting(c, "modules", "");
        // Empty or missing JSON gives a new empty list rather than null.
        return TextUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, ModuleModel.class);
    }

    public static void saveModules(Context c, String json) {
        putString2(c, "modules", json);
    }

    public static void setModulesChanged(Context c, boolean v) {
        setBooleanSetting(c, "modules_changed", v);
    }

    public static boolean isModuleTipShown(Context c, Object moduleId) {
        return getBooleanSetting(c, "module_tip_" + moduleId, false);
    }

    public static void saveMenus(Context c, MenusGsonModel menus) {
        putString2(c, "menus", JSON.toJSONString(menus));
    }

    public static void saveShareMarketDesc(Context c, String desc) {
        putString2(c, "share_market_desc", desc);
    }

    public static void saveCommentDetailOperates(Context c, List<OperateCommentDetailModel> options) {
        setAfAdminOperateOptions(c, options);
    }

    public static void markGlobalConfigRequested(Context c) {
        // Stores the current time in milliseconds since the epoch.
        setLongSetting(c, "global_config_time", System.currentTimeMillis());
    }

    public static String getLastModified(Context c) {
        return getStringSetting(c, "global_last_modified", "");
    }

    public static void saveLastModified(Context c, String v) {
        putString2(c, "global_last_modified", v);
    }

    public static boolean isFirstInit(Context c) {
        return getBooleanSetting(c, "first_init", true);
    }

    public static void setFirstInit(Context c, boolean v) {
        setBooleanSetting(c, "first_init", v);
    }

    public static void setShortInitImage(Context c, boolean v) {
        setBooleanSetting(c, "short_init_image", v);
    }

    /** Values of the global configuration, kept as the server sent them. */
    public static void setMaxUploadFiles(Context c, Object v) {
        putText(c, "max_upload_files", v);
    }

    public static void setMaxUploadFilesSize(Context c, Object v) {
        putText(c, "max_upload_files_size", v);
    }

    public static int getMaxPictureSize(Context c) {
        try {
            // Reads the text written by setMaxUploadFilesSize: "20" gives 20, while "2.5" or the
            // "" left by a null write cannot be parsed and give 10.
            return Integer.parseInt(getStringSetting(c, "max_upload_files_size", "10"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    public static void setCommentImageSupport(Context c, Object v) {
        putText(c, "comment_image_support", v);
    }

    public static void setMatchRefreshInterval(Context c, Object v) {
        putText(c, "match_refresh_interval", v);
    }

    public static void setChatConnectTimeout(Context c, Object v) {
        putText(c, "chat_connect_timeout", v);
    }

    public static void setPlayerLive(Context c, Object v) {
        putText(c, "player_live", v);
    }

    public static void setPlayerAd(Context c, Object v) {
        putText(c, "player_ad", v);
    }

    public static void setTraceSwitch(Context c, Object v) {
        putText(c, "trace_switch", v);
    }

    public static String getTraceSwitch(Context c) {
        // The default "false" has the same form as the text putText stores for Boolean false.
        return getStringSetting(c, "trace_switch", "false");
    }

    public static void setTraceTimeLimit(Context c, Object v) {
        putText(c, "trace_time_limit", v);
    }

    public static long getTraceThreshold(Context c) {
        try {
            // Reads the text written by setTraceTimeLimit: "5000" gives 5000, unparsable text
            // gives 3000.
            return Long.parseLong(getStringSetting(c, "trace_time_limit", "3000"));
        } catch (NumberFormatException e) {
            return 3000;
        }
    }

    public static void setRoomTraceSwitch(Context c, Object v) {
        putText(c, "room_trace_switch", v);
    }

    public static void setDefaultScheme(Context c, Object v) {
        putText(c, "default_scheme", v);
    }

    public static void setFakeBrowserNews(Context c, Object v) {
        putText(c, "fake_browser_news", v);
    }

    public static void setFakeBrowserChatroom(Context c, Object v) {
        putText(c, "fake_browser_chatroom", v);
    }

    public static void setChatroomLinkType(Context c, Object v) {
        putText(c, "chatroom_link_type", v);
    }

    public static void setShareGuideScheme(Context c, Object v) {
        // With a String argument the String overload is chosen; both overloads write the same key.
        putText(c, "share_guide_scheme", v);
    }

    public static boolean isShareGuideShown(Context c) {
        return getBooleanSetting(c, "share_guide_shown", false);
    }

    public static void setSlidingMenuHeadUrl(Context c, Object v) {
        // Writes the same key as the String overload, whose getter getSlidingMenuHeadUrl reads it.
        putText(c, "sliding_menu_head_url", v);
    }

    public static void setMatchLottery(Context c, Object v) {
        putText(c, "match_lottery", v);
    }

    public static void setSocOpen(Context c, Object v) {
        putText(c, "soc_open", v);
    }

    public static void setMoneyOpen(Context c, Object v) {
        putText(c, "money_open", v);
    }

    public static void setWorldCupOpen(Context c, Object v) {
        putText(c, "world_cup_open", v);
    }

    public static void setTeamThemeOpen(Context c, Object v) {
        putText(c, "team_theme_open", v);
    }

    public static void setGroupChatOpen(Context c, Object v) {
        putText(c, "group_chat_open", v);
    }

    public static void setRelateNewsInterval(Context c, Object v) {
        putText(c, "relate_news_interval", v);
    }

    public static void setSearchParams(Context c, Object v) {
        putText(c, "search_params", v);
    }

    public static void setVideoAutoPlay(Context c, boolean v) {
        setAllowAutoPlayVideo(c, v);
    }

    public static void setForcedUpgrade(Context c, boolean v) {
        setAfIsForcedUpgrade(c, v);
    }

    public static void setCommentChatEnabled(Context c, boolean v) {
        setBooleanSetting(c, "comment_chat", v);
    }

    public static void setSearchEnabled(Context c, boolean v) {
        setBooleanSetting(c, "search_open", v);
    }

    public static void setGooglePlayReview(Context c, String v) {
        putString2(c, "google_play_review", v);
    }

    public static String getFallbackUrl(Context c) {
        // Reads the text written by setDefaultScheme, not the key of setAppDefaultScheme.
        return getStringSetting(c, "default_scheme", "");
    }

    public static String getDefaultUrl(Context c) {
        return getFallbackUrl(c);
    }

    // device, user and language
    public static boolean isDeviceRegistered(Context c) {
        // A device counts as registered once a positive device id is in MMKV.
        return getSpDeviceId(c) > 0;
    }

    public static void saveDeviceId(Context c, int id) {
        setSpDeviceId(c, id);
    }

    public static void savePeerId(Context c, int id) {
        // Goes to af_sp under "peer_id" with apply, which writes to disk asynchronously;
        // getSpPeerId reads a different key from MMKV and does not see this value.
        getAfPreferences(c).edit().putInt("peer_id", id).apply();
    }

    public static void saveDeviceUser(Context c, UserEntity user) {
        setAnonymityUserInfo(c, user);
    }

    public static void saveUser(Context c, Object userModel) {
        // The model is stored as JSON text, not through the Parcelable pairs used for UserEntity.
        putString2(c, "user_model", JSON.toJSONString(userModel));
    }

    public static void saveAccessToken(Context c, String token) {
        setToken(c, token);
    }

    public static void setUserToken(Context c, String token) {
        setToken(c, token);
    }

    public static void setUserId(Context c, String id) {
        setLastUserId(c, id);
    }

    public static String getUid(Context c) {
        return getLastUserId(c);
    }

    public static void saveLoginCache(Context c, String v) {
        putString2(c, "login_cache", v);
    }

    /** The value of the register screen's one saved field. */
    public static void saveString(Context c, String v) {
        putString2(c, "register_cache", v);
    }

    public static void saveUuid(Context c, String uuid) {
        putString2(c, "af_uuid", uuid);
    }

    public static void saveRegistrationId(Context c, String id) {
        putString2(c, "registration_id", id);
    }

    public static void setAppVerified(Context c, boolean v) {
        setBooleanSetting(c, "app_verified", v);
    }

    public static boolean isAnalyticsEnabled(Context c) {
        return getBooleanSetting(c, "analytics_enabled", true);
    }

    public static void saveAttributionData(Context c, String json) {
        putString2(c, "attribution_data", json);
    }

    public static boolean isPushInitNeeded(Context c) {
        return getBooleanSetting(c, "push_init_needed", true);
    }

    public static void setPushInitNeeded(Context c, boolean v) {
        setBooleanSetting(c, "push_init_needed", v);
    }

    public static boolean isCustomNotificationEnabled(Context c) {
        return getBooleanSetting(c, "custom_notification", true);
    }

    public static void setNotificationEnabled(Context c, boolean v) {
        setBooleanSetting(c, "notification_enabled", v);
    }

    public static void saveNotificationSettings(Context c, UserNotificationModel model) {
        setNotificationSetting(c, model);
    }

    public static String getAfFcmToken(Context c) {
        return getStringSetting(c, "af_fcm_token", "");
    }

    public static void setAfFcmToken(Context c, String token) {
        putString2(c, "af_fcm_token", token);
    }

    public static int getUploadedVersionCode(Context c) {
        return getIntSetting(c, "uploaded_version_code", 0);
    }

    public static void saveUploadedVersionCode(Context c, int v) {
        setIntSetting(c, "uploaded_version_code", v);
    }

    public static boolean needUploadUserAgent(Context c) {
        return isUpdateUserAgent(c);
    }

    public static void setDeviceInfoPending(Context c, boolean v) {
        setBooleanSetting(c, "device_info_pending", v);
    }

    public static long getDeviceInfoUpdateTime(Context c) {
        return getDeviceInfoUpdate(c);
    }

    public static void setDeviceInfoUpdateTime(Context c, long t) {
        setDeviceInfoUpdate(c, t);
    }

    public static String getTimezone(Context c) {
        return getTimeZone(c);
    }

    public static void saveTimezone(Context c, String tz) {
        setTimeZone(c, tz);
    }

    public static void saveServerTimezone(Context c, String tz) {
        setGlobalTimeZone(c, tz);
    }

    public static void saveSystemLanguage(Context c, String lang) {
        // The literal equals _KEY_SYSTEM_LANGUAGE, so this writes the same entry as
        // setSystemLanguage.
        putString2(c, "system_language", lang);
    }

    public static void saveLanguage(Context c, String lang) {
        putString2(c, "server_language", lang);
    }

    public static void setInitLanguageDone(Context c, boolean v) {
        setBooleanSetting(c, "init_language_done", v);
    }

    public static void saveCountries(Context c, String json) {
        putString2(c, "countries", json);
    }

    public static String getCountryJson(Context c) {
        return getStringSetting(c, "countries", "");
    }

    public static boolean isSubscriptionChanged(Context c) {
        return getBooleanSetting(c, "subscription_changed", false);
    }

    // players, pictures, pages
    public static boolean isUseInnerPlayer(Context c) {
        return getBooleanSetting(c, "inner_player", true);
    }

    public static boolean isInnerPlayerEnabled(Context c) {
        return isUseInnerPlayer(c);
    }

    public static void setPicModel(Context c, boolean noImage) {
        // Writes "no_image_mode" in af_sp with apply; isPicModel reads a different key from MMKV.
        getAfPreferences(c).edit().putBoolean("no_image_mode", noImage).apply();
    }

    public static String getBattleFlag(Context c) {
        return getStringSetting(c, "battle_flag", "");
    }

    public static String getSelfTitle(Context c) {
        return getStringSetting(c, "self_title", "");
    }

    public static String getDefaultTitle(Context c) {
        return getStringSetting(c, "default_title", "");
    }

    /** MIME types of the resources a page loaded, by address. */
    public static String getMimeType(Context c, String url) {
        // Returns null for an address with no recorded MIME type.
        return getMapSetting(c, "resource_mime").get(url);
    }

    public static String getCachedMimeType(Context c, String url) {
        return getMimeType(c, url);
    }

    public static String getResourceMimeType(Context c, String url) {
        return getMimeType(c, url);
    }

    public static void cacheResource(Context c, String url) {
        // The MIME type is derived from the URL's file extension: an address ending in ".png"
        // gives "image/png"; unknown extensions store nothing.
        String ext = url == null ? "" : android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) putMapEntry(c, "resource_mime", url, mime);
    }

    public static void clearCachedMime(Context c, String url) {
        // Passing null to putMapEntry deletes the address from the map.
        putMapEntry(c, "resource_mime", url, null);
    }

    public static void removeResourceMimeType(Context c, String url) {
        clearCachedMime(c, url);
    }

    public static Map<String, String> getSeasonNames(Context c) {
        return getMapSetting(c, "season_names");
    }

    public static void saveSeasonName(Context c, String id, String name) {
        putMapEntry(c, "season_names", id, name);
    }

    public static Map<String, String> getSeasonUrls(Context c) {
        return getMapSetting(c, "season_urls");
    }

    public static void saveSeasonUrl(Context c, String id, String url) {
        putMapEntry(c, "season_urls", id, url);
    }

    public static Map<String, String> getTagModifyTimes(Context c) {
        return getMapSetting(c, "tag_modify_times");
    }

    public static void saveTagModifyTime(Context c, Object id, Object time) {
        // Both parts become text: id 7 and time 1000L store the entry "7" mapped to "1000".
        putMapEntry(c, "tag_modify_times", String.valueOf(id), String.valueOf(time));
    }

    public static Map<String, String> getRankingLastModify(Context c) {
        return getMapSetting(c, "ranking_last_modify");
    }

    public static String getSkipEmojiPackageIds(Context c) {
        return getStringSetting(c, "skip_emoji_ids", "");
    }

    public static void saveEmojiPackages(Context c, List<EmojiPackagesModel> packages) {
        setEmojiPackages(c, packages);
    }

    public static void clearEmojiPackages(Context c) {
        // Stores an empty list rather than removing the key, unlike clearEmojiData, so
        // getEmojiPackages returns an empty list, not null.
        setEmojiPackages(c, new ArrayList<>());
    }

    public static List<String> getGuideImages(Context c) {
        String json = getStringSetting(c, "guide_images", "");
        // Empty or missing JSON gives a new empty list.
        return TextUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, String.class);
    }

    public static void setGuideShown(Context c, boolean v) {
        setBooleanSetting(c, "guide_shown", v);
    }

    public static String getUserAgent(Context c) {
        return getStringSetting(c, "web_user_agent", "");
    }

    public static void setUserAgent(Context c, String ua) {
        putString2(c, "web_user_agent", ua);
    }

    public static void setUserAgentSaved(Context c, boolean v) {
        setBooleanSetting(c, "web_user_agent_saved", v);
    }

    public static int getScrollPosition(Context c, Object id) {
        // One key per id, e.g. id 9 reads "scroll_9", defaulting to 0.
        return getIntSetting(c, "scroll_" + id, 0);
    }

    public static void saveScrollPosition(Context c, Object id, int y) {
        setIntSetting(c, "scroll_" + id, y);
    }

    public static long getLastNewsTime(Context c) {
        return getLongSetting(c, "last_news_time", 0);
    }

    public static void setLastNewsTime(Context c, long t) {
        setLongSetting(c, "last_news_time", t);
    }

    public static void setDnsEnabled(Context c, boolean v) {
        setBooleanSetting(c, "dns_enabled", v);
    }

    public static void saveDnsDomains(Context c, Set<String> domains) {
        putStringSet2(c, "dns_domains", domains);
    }

    /** The background music of the web pages: its address and the file it is saved to. */
    public static String getBgMusicUrl(Context c) {
        return getStringSetting(c, "bg_music_url", "");
    }

    public static void setBgMusicUrl(Context c, String url) {
        putString2(c, "bg_music_url", url);
    }

    public static String getBgMusicPath(Context c) {
        // The path is computed from the app's files directory each time and is not stored.
        return new java.io.File(c.getFilesDir(), "bg_music.mp3").getAbsolutePath();
    }

    public static boolean hasMajorTeam(Context c) {
        return hasLoveTeam(c);
    }

    public static boolean hasSubscription(Context c) {
        return getBooleanSetting(c, "subscription_flag", false);
    }

    public static void setSubscriptionFlag(Context c, boolean v) {
        setBooleanSetting(c, "subscription_flag", v);
    }

    public static void setLastNotifyCount(Context c, String v) {
        putString2(c, "last_notify_count", v);
    }

    public static void setSessionToken(Context c, String token) {
        setToken(c, token);
    }

    public static void setSavedAvatar(Context c, String v) {
        putString2(c, "saved_avatar", v);
    }

    public static void setSavedMedal(Context c, String v) {
        putString2(c, "saved_medal", v);
    }

    public static void setSavedLocation(Context c, String v) {
        putString2(c, "saved_location", v);
    }

    public static void removeDownloadId(Context c, long id) {
        List<Long> ids = getDownloadIds(c);
        // Long.valueOf selects List.remove(Object); a plain long would widen to remove(int) and
        // drop by index. Nothing is written unless an id was removed.
        if (ids != null && ids.remove(Long.valueOf(id))) {
            putString2(c, _KEY_DOWNLOAD_IDS, JSON.toJSONString(ids));
        }
    }

    /** Plugin downloads: the addresses being fetched, and each plugin's version and switch. */
    public static List<String> getPluginDownloads(Context c) {
        String json = getStringSetting(c, "plugin_downloads", "");
        // Empty or missing JSON gives a new empty list, so removePluginDownload can modify the
        // result.
        return TextUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, String.class);
    }

    public static void removePluginDownload(Context c, String url) {
        List<String> list = getPluginDownloads(c);
        // Removing an address that is not listed still rewrites the unchanged list.
        list.remove(url);
        putString2(c, "plugin_downloads", JSON.toJSONString(list));
    }

    public static void savePluginVersion(Context c, String packageName, Object version) {
        // One entry per package, e.g. "plugin_version_" followed by the package name, holding the
        // version's text.
        putText(c, "plugin_version_" + packageName, version);
    }

    public static void setPluginEnabled(Context c, String packageName, boolean enabled) {
        setBooleanSetting(c, "plugin_enabled_" + packageName, enabled);
    }

    /** The text live of the match shown last, kept for the next start. */
    public static String getTextLiveCache(Context c) {
        return getStringSetting(c, "text_live_cache", "");
    }

    public static void saveTextLiveCache(Context c, String json) {
        // Stored as one JSON string, read back unchanged by getTextLiveCache.
        putString2(c, "text_live_cache", json);
    }
}
