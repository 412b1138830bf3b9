/*
 * Holds the app's process-wide state as mutable static fields: the signed-in user, notification
 * and comment data, tab and ranking lists, ad data, URLs, request codes and UI flags, none guarded
 * by a lock. Two getters load lazily, getAdsResponse from AdsCache and getMajorTeam from
 * AppSharePreferences, both with BaseApplication.currentApplication() as the context. The URL
 * fields are built from ServerUrls.apiHost when this class initializes, which first initializes
 * ServerUrls and so runs ServerHosts.applySetting.
 */
package app.config3;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.OperateCommentDetailModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.util.AppSharePreferences;
import com.alnodor.news.core.model.MajorTeamGsonModel;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.quaderel.news.model.FavModel;

import app.ads.AdsCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class AppState {

    public static String cachedUserId;

    public static String cachedDeviceId;

    public static UserEntity currentUser;
    /**
     * 用户通知，全局
     */
    public static UserNotificationModel notificationModel;
    /**
     * 足球评论的信息, 全局
     */
    public static List<OperateCommentDetailModel> operateComments;

    public static String pushToken;

    public static int currentTab;

    public static long lastSyncTime;

    /**
     * 全局标志位
     */
    public static boolean debugEnabled;
    public static boolean firstLaunch = false;
    public static String sessionPrefix = "";

    public static Set<String> blockedIds;

    public static AdsResponseModel adsResponse;

    /**
     * Refills from AdsCache whenever the held response is null, has null ad data or an empty ad
     * list, so a usable response is read once and then kept; if the cache also yields null, null
     * is returned and the next call tries again.
     */
    public static AdsResponseModel getAdsResponse() {
        if (adsResponse == null || adsResponse.getAddata() == null || adsResponse.getAddata().isEmpty())
            adsResponse = AdsCache.getAdsPopPrivate(BaseApplication.currentApplication());
        return adsResponse;
    }

    public static List<TabsDbModel> homeTabs = new ArrayList<>();
    public static List<TabsDbModel> newsTabs = new ArrayList<>();
    public static List<TabsDbModel> matchTabs = new ArrayList<>();
    public static List<RankingGsonModel> rankings = new ArrayList<>();
    public static List<TabsDbModel> otherTabs = new ArrayList<>();
    public static List<ChatStateModel> chatStates;

    public static int tabIndex;
    public static UserEntity previousUser;
    public static Boolean pushEnabled;
    public static MajorTeamGsonModel majorTeam;

    /**
     * Reads preferences only while majorTeam is null; once it is set, the held object is returned
     * and preferences are not read again unless majorTeam is put back to null.
     */
    public static MajorTeamGsonModel getMajorTeam() {
        if (majorTeam == null) {
            majorTeam = AppSharePreferences.getMajorTeam(BaseApplication.currentApplication());
        }
        return majorTeam;
    }

    public static boolean hasPendingUpdate = false;
    public static Boolean forceUpdate;

    /**
     * Allows 1 to 900 characters from its set; use matches() to test a whole string, since find()
     * succeeds on any string holding one allowed character.
     */
    public static final Pattern safeTokenPattern = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public static int retryAttempts = 0;

    /**
     * 72 hours in milliseconds: 1000 * 60 * 60 * 72 = 259,200,000, which still fits in an int.
     */
    public static int cacheDurationMs = 1000 * 60 * 60 * 72;

    /**
     * Final fixes only the reference; entries can still be added and removed, and the plain
     * HashMap has no locking.
     */
    public static final Map<String, String> stringCache = new HashMap<>();

    public static String channelName;

    public static int buildNumber = 409;

    public static int versionCode = 115;

    public static String appVersionName = "3.9.1";

    public static boolean nightMode = false;

    public static boolean upgradeInProgress = false;

    public static String platformName = "android";

    /**
     * Computed once from ServerUrls.apiHost at class initialization and final, so a later change
     * to apiHost does not reach it; offlineArchivesUrl below takes its value from apiHost the same
     * way.
     */
    public static final String articleShareUrl = ServerUrls.apiHost + "/share/article/";

    public static int pageSize = 60;

    public static String deepLinkUrl = null;

    public static String referrer = null;

    public static String sourceTag = null;

    public static String campaignId = null;

    public static int selectedPosition = -1;

    public static String searchKeyword = "";

    public static boolean notifyEnabled = true;

    public static String offlineArchivesUrl = ServerUrls.apiHost + "/v2/offline/android/archives";

    /**
     * Bit flags: modeSingle is 1, modeDouble is 2, and modeTriple is 1 | (1 << 1) = 3 because
     * shift binds tighter than or, so modeTriple holds both other bits and (mode & modeDouble) !=
     * 0 is true for modeDouble and modeTriple.
     */
    public static int modeSingle = 1;
    public static int modeDouble = 1 << 1;
    public static int modeTriple = 1 | 1 << 1;

    public static int requestPickImage = 4097;
    public static int requestCrop = 4098;

    public static int requestLogin = 8193;
    public static int requestSign = 8194;

    public static int invalidId = -1;

    public static Map<String, List<NewsGsonModel>> newsByChannel = new HashMap<>();

    public static int newsPage = 0;

    /** The device type for splash images (AppUtils.getDeviceType), -1 until computed. */
    public static int phoneLandscapeHeight = -1;

    /** The user agent last reported with the device info; null until one is set. */
    public static String APP_USER_AGENT;

    public static float progressRatio = -1;

    public static int lastPosition = -1;

    public static boolean isVisible = true;

    public static boolean isRefreshing = false;

    public static boolean isLoadingMore = false;

    public static String tabPreAnalysis = "preAnalysis";
    public static String tabOverview = "overview";
    public static String tabOdds = "odds";
    public static String tabLotteryQuiz = "lotteryQuiz";
    public static String tabSocQuiz = "socQuiz";
    public static String tabRedeemGift = "redeemGift";
    public static String tabSoc = "soc";
    public static String tabNews = "news";
    public static String tabWallet = "wallet";
    public static String tabTask = "task";
    public static String tabCoinRecords = "afCoinsRecords";

    public static int retryCount = 0;
    public static int loadCount = 0;

    public static boolean autoRefresh = true;

    public static boolean showAds = true;

    public static int unreadCount = 0;

    /**
     * These boxed flags are three-valued, with null meaning not set, and unboxing a null one into
     * a boolean throws NullPointerException; of these five, only tipShown starts as false.
     */
    public static Boolean loginChecked = null;
    public static Boolean tipShown = false;
    public static Boolean commentEnabled = null;
    public static Boolean shareEnabled = null;
    public static Boolean followEnabled = null;

    /**
     * Read by the screens that once took them from AppConfig: 2 is the night theme.
     */
    public static int themeMode = 1;
    public static RankingGsonModel customRanking;
    public static List<FavModel> favouriteList;
    public static String ignoreKeyword = "";
    public static String currentChatRoomId;
    public static boolean debugOption;
    public static boolean useDynamicTemplate;

    /**
     * Filled by the background service from the global configuration. screenSizeType stays -1
     * until it is measured.
     */
    public static int screenSizeType = -1;
    public static boolean dnsEnabled;
    public static final Map<String, String> dnsRecords = new HashMap<>();
    /**
     * Keyed by Object, so lookups rely on the key type's equals and hashCode.
     */
    public static final Map<Object, List<NewsGsonModel>> nextVideos = new HashMap<>();
    public static String language;
    public static int deviceId;
    public static List<TabsDbModel> videoTabs = new ArrayList<>();
    public static int gifPlayStyle;
    public static String templateDirName = "template";
    public static AdsModel mainPopAd;
}
