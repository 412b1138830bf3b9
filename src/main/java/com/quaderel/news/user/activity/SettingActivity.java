/*
 * Settings screen that loads stored preferences into checkboxes, radio buttons and labels, then
 * writes each user change straight back to AppSharePreferences and, for some options, to global
 * AppState, ServerUrls or ApiConfig fields. initView must run before setListener, because the
 * listeners attach to views that initView looks up. Cache clearing goes through AppService and
 * comes back as an EventBus event, so the screen registers in initView and unregisters in
 * onDestroy. A line-switch popup rewrites every server host at runtime and wipes user, channel and
 * device data. Long presses on two rows flip hidden mode flags and then close the screen.
 */
package com.quaderel.news.user.activity;

import com.quaderel.news.LanguageChangeActivity;
import com.quaderel.news.DebugActivity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.AppInfo;
import com.quaderel.news.model.UserNotificationModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.res.R;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FeatureToggle;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import app.ads.ApiConfig;
import app.config3.AppState;
import app.config3.ServerUrls;
import app.event.BoolHolderO;
import app.event.BoolHolderY;
import app.event.VersionUpdateEvent;
import app.login.NotificationPresenter;
import app.route.WebRoute;

import app.contract.SettingPresenter;
import app.contract.SettingView;

public class SettingActivity extends LeftRightActivity<SettingView, SettingPresenter> implements SettingView, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "SettingActivity";
    /** The request code the side menu starts this screen with (the menu presenter uses the same). */
    public static final int RESULT_CODE_SETTING_REQUEST_CODE = 8193;

    private TextView tvVersion;
    private TextView version_new;
    private LinearLayout version_up;
    private RadioGroup radioGroup;

    private boolean mIsFromLoginPage = false;
    private TextView mTvCleanCache;
    private LinearLayout mLlEvaluate;
    private LinearLayout mLLLanguage;
    private LinearLayout mLLDarkTheme;
    private CheckBox wifiChange;
    private CheckBox cbDarkTheme;

    private Dialog dialog;
    private TitleView mTitleView;
    private TextView mCheckCanTranslate;
    private View changLine, trafficLayout;
    private CheckBox mSystemPushCheckbox, mMuteCheckbox, mTemplateCheckbox;
    /**
     * Child ids that the font-size RadioGroup checks in initView and that its listener maps back
     * to sizes: 0 for 75, 1 for 115 and 2 for 150.
     */
    private final int id0 = 0;
    private final int id1 = 1;
    private final int id2 = 2;
    /**
     * Built lazily by initPopwindow on the first line-switch click and reused after that, so text
     * typed into its fields stays while the screen lives.
     */
    private PopupWindow popupWindows;

    private Button comfirm;
    /**
     * RadioGroup inside the popup that picks the server line; it is separate from radioGroup,
     * which picks the font size.
     */
    private RadioGroup radio_group;
    private final long mLastClickTime = -1;
    private final int mClickTimes = 0;
    private EditText mUserLineApi;
    private EditText mUserLineFeed;
    private EditText mUserLineStat;
    private TextView mLineText;
    /**
     * Press-down times for the policy and terms rows. ACTION_DOWN zeroes both and then sets only
     * the touched row's time, so each release is measured from the latest press.
     */
    private long mPolicyTouchDownTimestamp = 0;
    private long mServerTouchDownTimestamp = 0;
    private TextView trafficTextView;
    private float x0;
    private float x1;
    private float y0;
    private float y1;

    /**
     * Hosts chosen by the popup's confirm button. They persist between confirmations, so the
     * user-defined choice, which sets only the API, feed and stat hosts, leaves the rest at
     * whatever an earlier pick in this screen stored, or null before any pick.
     */
    private String mApiUrl;
    private String mFeedUrl;
    private String mMatchUrl;
    private String mStatUrl;
    private String mNodeUrl;
    private String mMUrl;
    private String mPayUrl;
    private String mRaceUrl;
    private String mSportUrl;
    private String mSportV2Url;

    /**
     * Bases written to ApiConfig and stored through the setAd* preference setters, followed by the
     * activity, article and search hosts.
     */
    private String dabUrl;
    private String dapUrl;
    private String dapDefaultUrl;
    private String actUrl;
    private String mArticleUrl;
    private String mSearchUrl;

    /**
     * 格式化文件大小
     *
     * @param sizeInByte 以字节为单位的大小
     * @return 格式化后的字符串（自带单位）
     */
    private String formateFileSize(long sizeInByte) {
        // Uses this activity as the Context, so the number format and unit names follow its
        // current locale.
        return Formatter.formatFileSize(this, sizeInByte);
    }

    /**
     * 根据开关隐藏部分设置项
     */
    private void initFullFutureViews() {
        if(AppState.showAds)
            return;

        findViewById(R.id.ll_notifications).setVisibility(View.GONE);
        findViewById(R.id.ll_mute).setVisibility(View.GONE);
        findViewById(R.id.ll_no_img).setVisibility(View.GONE);
        findViewById(R.id.check_can_translate).setVisibility(View.GONE);
        findViewById(R.id.ll_copyright).setVisibility(View.GONE);
        findViewById(R.id.ll_server).setVisibility(View.GONE);
        findViewById(R.id.ll_policy).setVisibility(View.GONE);
        findViewById(R.id.rl_font_size).setVisibility(View.GONE);
    }

    /**
     * Flips night mode to the opposite of isDarkTheme(). The AppCompat default mode, the checkbox
     * and the stored preference all move together, so the next launch reads the same choice.
     * AppState.firstLaunch is set first and finish() closes the screen at the end. Both the
     * dark-mode row and its checkbox listener call this method.
     */
    private void switchDarkTheme() {
        AppState.firstLaunch = true;
        if (isDarkTheme()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            cbDarkTheme.setChecked(false);
            AppSharePreferences.setAppDarkTheme(BaseApplication.currentApplication(), false);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            cbDarkTheme.setChecked(true);
            AppSharePreferences.setAppDarkTheme(BaseApplication.currentApplication(), true);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Builds the full-screen line-switch popup. It is focusable so its EditTexts can take typing,
     * and it is set to close on outside touches. The three EditTexts start filled with the release
     * API, feed and stat hosts, so picking the user-defined line without editing uses those hosts.
     */
    public void initPopwindow() {
        View views = getLayoutInflater().inflate(R.layout.change_line, null);
        popupWindows = new PopupWindow(views,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setFocusable(true);
        popupWindows.setBackgroundDrawable(getResources().getDrawable(R.drawable.half_transparent));
        radio_group = (RadioGroup) views.findViewById(R.id.radio_group);
        mUserLineApi = views.findViewById(R.id.user_line_api);
        mUserLineFeed = views.findViewById(R.id.user_line_feed);
        mUserLineStat = views.findViewById(R.id.user_line_stat);
        mUserLineApi.setText("https://api.pitchnews.example");
        mUserLineFeed.setText("https://feed.pitchnews.example");
        mUserLineStat.setText("https://stat.pitchnews.example/");
        comfirm = (Button) views.findViewById(R.id.comfirm);
        // Confirm works in three stages. It picks a host set from the checked radio button, fills
        // empty hosts from the current global values, then applies them globally, persists them
        // and resets session data tied to the old server.
        comfirm.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // If no button is checked, getCheckedRadioButtonId returns -1. No branch matches,
                // and the fields keep their previous values.
                int int_tag = radio_group.getCheckedRadioButtonId();
                if (int_tag == R.id.api) {
                    // release
                    mApiUrl = "https://api.pitchnews.example";
                    mFeedUrl = "https://feed.pitchnews.example";
                    mStatUrl = "https://stat.pitchnews.example/";
                    mNodeUrl = "https://n.pitchnews.example";
                    mMUrl = "https://m.pitchnews.example";
                    mPayUrl = "https://pay.pitchnews.example";
                    mRaceUrl = "https://kwas.pitchnews.example";
                    mSportUrl = "https://sport-data.pitchnews.example";
                    mSportV2Url = "https://sportdata-v2.pitchnews.example";

                    dabUrl = "https://dab.goalmedia.example/";
                    dapDefaultUrl = "https://ap-static.goalmedia.example/ap-api/default/";
                    dapUrl = "https://ap.pitchnews.example/";
                    actUrl = "https://activity.pitchnews.example";
                    mMatchUrl = "https://match.pitchnews.example";
                    mArticleUrl = "https://article.pitchnews.example";
                    mSearchUrl = "https://search.pitchnews.example";
                } else if (int_tag == R.id.beta) {
                    // beta
                    mApiUrl = "http://beta-api.pitchnews.example";
                    mFeedUrl = "http://beta-feed.pitchnews.example";
                    mMatchUrl = "http://beta-match.pitchnews.example";
                    mStatUrl = "https://beta-stat.pitchnews.example/";
                    mNodeUrl = "https://beta-n.pitchnews.example";
                    mMUrl = "https://beta-m.pitchnews.example";
                    mPayUrl = "https://beta-pay.pitchnews.example";
                    mRaceUrl = "https://beta-kwas.pitchnews.example";
                    mSportUrl = "https://beta-sport-data.pitchnews.example";
                    mSportV2Url = "https://beta-sportdata-v2.pitchnews.example";

                    dabUrl = "https://beta-dab.goalmedia.example/";
                    dapDefaultUrl = "https://beta-ap-static.goalmedia.example/ap-api/default/";
                    dapUrl = "http://beta-ap.pitchnews.example/";
                    actUrl = "https://beta-activity.pitchnews.example";
                    mArticleUrl = "https://beta-article.pitchnews.example";
                    mSearchUrl = "https://beta-search.pitchnews.example";
                } else if (int_tag == R.id.test) {
                    // test
                    mApiUrl = "https://test-api.pitchnews.example";
                    mFeedUrl = "https://test-feed.pitchnews.example";
                    mStatUrl = "https://test-stat.pitchnews.example/";
                    mNodeUrl = "https://test-n.pitchnews.example";
                    mMUrl = "https://test-m.pitchnews.example";
                    mPayUrl = "https://test-pay.pitchnews.example";
                    mRaceUrl = "https://test-kwas.pitchnews.example";
                    mSportUrl = "https://test-sport-data.pitchnews.example";
                    mSportV2Url = "https://test-sportdata-v2.pitchnews.example";

                    dabUrl = "https://test-dab.goalmedia.example/";
                    dapDefaultUrl = "https://test-ap-static.goalmedia.example/ap-api/default/";
                    dapUrl = "https://test-ap.goalmedia.example/";
                    actUrl = "https://test-activity.pitchnews.example";
                    mMatchUrl = "https://test-match.pitchnews.example";
                    mArticleUrl = "https://test-article.pitchnews.example";
                    mSearchUrl = "https://test-search.pitchnews.example";
                } else if (int_tag == R.id.dev) {
                    // dev
                    mApiUrl = "https://dev-api.pitchnews.example";
                    mFeedUrl = "https://dev-feed.pitchnews.example";
                    mStatUrl = "https://dev-stat.pitchnews.example/";
                    mNodeUrl = "https://dev-n.pitchnews.example";
                    mMUrl = "https://dev-m.pitchnews.example";
                    mPayUrl = "https://dev-pay.pitchnews.example";
                    mRaceUrl = "https://dev-kwas.pitchnews.example";
                    mSportUrl = "https://dev-sport-data.pitchnews.example";
                    mSportV2Url = "https://dev-sportdata-v2.pitchnews.example";

                    dabUrl = "https://dev-dab.goalmedia.example/";
                    dapDefaultUrl = "https://dev-ap-static.goalmedia.example/ap-api/default/";
                    dapUrl = "https://dev-ap.pitchnews.example/";
                    actUrl = "https://dev-activity.pitchnews.example";
                    mMatchUrl = "https://dev-match.pitchnews.example";
                    mArticleUrl = "https://dev-article.pitchnews.example";
                    mSearchUrl = "https://dev-search.pitchnews.example";
                } else if (int_tag == R.id.user_defined) {
                    // 自定义线路
                    mApiUrl = mUserLineApi.getText().toString();
                    mFeedUrl = mUserLineFeed.getText().toString();
                    mStatUrl = mUserLineStat.getText().toString();
                }

                // Each empty value falls back to the host now in ServerUrls or ApiConfig, so a
                // blank field keeps the current line. For example, an empty feed EditText leaves
                // ServerUrls.feedHost unchanged. The node, M, article and search hosts are not in
                // this list and are written exactly as held.
                mApiUrl = TextUtils.isEmpty(mApiUrl) ? ServerUrls.apiHost : mApiUrl;
                mFeedUrl = TextUtils.isEmpty(mFeedUrl) ? ServerUrls.feedHost : mFeedUrl;
                mMatchUrl = TextUtils.isEmpty(mMatchUrl) ? ServerUrls.matchHost : mMatchUrl;
                mStatUrl = TextUtils.isEmpty(mStatUrl) ? ServerUrls.statHost : mStatUrl;
                mPayUrl = TextUtils.isEmpty(mPayUrl) ? ServerUrls.payHost : mPayUrl;
                mRaceUrl = TextUtils.isEmpty(mRaceUrl) ? ServerUrls.kwasHost : mRaceUrl;
                mSportUrl = TextUtils.isEmpty(mSportUrl) ? ServerUrls.sportDataHost : mSportUrl;
                mSportV2Url = TextUtils.isEmpty(mSportV2Url) ? ServerUrls.sportDataV2Host : mSportV2Url;

                dapUrl = TextUtils.isEmpty(dapUrl) ? ApiConfig.apiBase : dapUrl;
                dapDefaultUrl = TextUtils.isEmpty(dapDefaultUrl) ? ApiConfig.staticApiBase : dapDefaultUrl;
                dabUrl = TextUtils.isEmpty(dabUrl) ? ApiConfig.dabBase : dabUrl;
                actUrl = TextUtils.isEmpty(actUrl) ? ServerUrls.activityHost : actUrl;

                // The globals are replaced in memory first, so any code in this process that reads
                // these fields sees the new line at once. The preference writes below keep the
                // line across restarts.
                ServerUrls.apiHost = mApiUrl;
                ServerUrls.feedHost = mFeedUrl;
                ServerUrls.statHost = mStatUrl;
                ServerUrls.notifyHost = mNodeUrl;
                ServerUrls.mobileHost = mMUrl;
                ServerUrls.payHost = mPayUrl;
                ServerUrls.kwasHost = mRaceUrl;
                ServerUrls.sportDataHost = mSportUrl;
                ServerUrls.sportDataV2Host = mSportV2Url;
                ServerUrls.matchHost = mMatchUrl;
                ServerUrls.articleHost = mArticleUrl;
                ServerUrls.searchHost = mSearchUrl;
                ApiConfig.dabBase = dabUrl;
                ApiConfig.apiBase = dapUrl;
                ApiConfig.staticApiBase = dapDefaultUrl;
                ServerUrls.activityHost = actUrl;

                // The label shows the effective API host after the fallback above.
                mLineText.setText(mApiUrl);
                Logger.debug(TAG, "[onClick] mApiUrl: " + mApiUrl);

                AppSharePreferences.setServerPath(getApplicationContext(), mApiUrl);
                AppSharePreferences.setUrlFeedPath(getApplicationContext(), mFeedUrl);
                AppSharePreferences.setUrlMatchPath(getApplicationContext(), mMatchUrl);
                AppSharePreferences.setUrlStatPath(getApplicationContext(), mStatUrl);
                AppSharePreferences.setUrlNodePath(getApplicationContext(), mNodeUrl);
                AppSharePreferences.setUrlMPath(getApplicationContext(), mMUrl);
                AppSharePreferences.setServerPayPath(getApplicationContext(), mPayUrl);
                AppSharePreferences.setUrlRacePath(getApplicationContext(), mRaceUrl);
                AppSharePreferences.setSportDataPath(getApplicationContext(), mSportUrl);
                AppSharePreferences.setSportDataPathV2(getApplicationContext(), mSportV2Url);
                AppSharePreferences.setAdDabUrl(getApplicationContext(), dabUrl);
                AppSharePreferences.setAdDapDefaultUrl(getApplicationContext(), dapDefaultUrl);
                AppSharePreferences.setAdDapUrl(getApplicationContext(), dapUrl);
                AppSharePreferences.setActPath(getApplicationContext(), actUrl);
                AppSharePreferences.setArticlePath(getApplicationContext(), mArticleUrl);
                AppSharePreferences.setSearchPath(getApplicationContext(), mSearchUrl);
                // Everything from here drops state tied to the previous server: cached menu
                // timestamps, channel, device id, push tags, user caches, template version, the
                // logged-in user and user flags. The retry and load counters go back to zero.
                AppSharePreferences.clearMenuLastModify85(getApplicationContext());
                AppSharePreferences.clearChannel(SettingActivity.this);
                AppSharePreferences.clearDeviceId(SettingActivity.this);
                AppState.retryCount = 0;
                AppState.loadCount = 0;
                AppSharePreferences.clearPushTags(SettingActivity.this);
                AppUtils.clearUserCaches(SettingActivity.this);
                AppSharePreferences.setCurrentTemplateVersion(SettingActivity.this, "");
                AppSharePreferences.clearUserInfo(SettingActivity.this);
                AppState.currentUser = null;
                AppSharePreferences.resetUserFlags(getApplicationContext());
                AppSharePreferences.setWorldCupTeam(BaseApplication.currentApplication(), null);
                // Subscribers always receive BoolHolderO(false); they also receive
                // BoolHolderY(false), but only when the stored follow flag is set.
                EventBus.getDefault().post(new BoolHolderO(false));
                if (AppSharePreferences.isFollowFlag(SettingActivity.this)) {
                    EventBus.getDefault().post(new BoolHolderY(false));
                }
                if (popupWindows != null) {
                    popupWindows.dismiss();
                }

                AppSharePreferences.setAfFcmToken(SettingActivity.this, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initView() {

        mLlEvaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        mLLLanguage = (LinearLayout) findViewById(R.id.ll_language);
        mLLDarkTheme = (LinearLayout) findViewById(R.id.ll_dark_mode);
        wifiChange = (CheckBox) findViewById(R.id.wifi_change);
        cbDarkTheme = findViewById(R.id.dark_mode);
        mTvCleanCache = (TextView) findViewById(R.id.tv_clean_cache);
        // Checkbox states are set here, before setListener attaches their change listeners, so
        // these initial values are not written back to preferences.
        wifiChange.setChecked(AppSharePreferences.isPicModel(this));
        cbDarkTheme.setChecked(isDarkTheme());
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.setTitle(getString(R.string.right_setting));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mCheckCanTranslate = (TextView) findViewById(R.id.check_can_translate);
        changLine = findViewById(R.id.chang_line);
        trafficLayout = findViewById(R.id.traffic_layout);
        trafficTextView = (TextView) findViewById(R.id.traffic_text);
        // The dark-mode row shows only on Android 10 (API 29) and later, and the feature toggle
        // hides it on any version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mLLDarkTheme.setVisibility(View.VISIBLE);
        } else {
            mLLDarkTheme.setVisibility(View.GONE);
        }
        if(FeatureToggle.instance.isFeatureEnabled()) {
            mLLDarkTheme.setVisibility(View.GONE);
        }
        // These rows are hidden for every user; initFullFutureViews may hide more at the end of
        // this method.
        changLine.setVisibility(View.GONE);
        trafficLayout.setVisibility(View.GONE);
        findViewById(R.id.template_layout).setVisibility(View.GONE);
        findViewById(R.id.debug).setVisibility(View.GONE);
        findViewById(R.id.open_scheme).setVisibility(View.GONE);
        mLineText = (TextView) findViewById(R.id.line_text);
        // The label starts with the API host currently in use.
        mLineText.setText(ServerUrls.apiHost);

        PackageManager pm = getPackageManager();
        String pkgName = getPackageName();
        // If the package lookup throws, the label keeps this literal name and versionCode stays 0.
        // The badge then shows whenever a stored newest code above 0 exists.
        int versionCode = 0;
        String versionName = "3.9.1";
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
            versionCode = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion = (TextView) findViewById(R.id.version);
        // The label shows the installed versionName. The installed versionCode is used only for the badge check.
        tvVersion.setText(versionName);
        version_new = (TextView) findViewById(R.id.version_new);
        version_up = (LinearLayout) findViewById(R.id.version_up);
        // The badge is hidden when the installed code is at least the stored newest one. For
        // example, installed 120 with stored 125 shows it; 125 with 125 hides it.
        if (versionCode >= AppSharePreferences.getNewestVersionCode(this)) {
            version_new.setVisibility(View.GONE);
        } else {
            version_new.setVisibility(View.VISIBLE);
        }

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        int fontSize = AppSharePreferences.getFontSize(this);
        // Only the three stored sizes 75, 115 and 150 preselect a button; any other value leaves
        // the group unchecked. The group's listener is attached later in setListener, so this
        // check does not write the size back.
        switch (fontSize) {
            case 75:
                radioGroup.check(id0);
                break;
            case 115:
                radioGroup.check(id1);
                break;
            case 150:
                radioGroup.check(id2);
                break;
            default:
                break;
        }
        // Registration lets EventBus deliver to the onEventMainThread handlers; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);

        mSystemPushCheckbox = (CheckBox) findViewById(R.id.system_push);
        mMuteCheckbox = (CheckBox) findViewById(R.id.mute);
        mTemplateCheckbox = (CheckBox) findViewById(R.id.template);

        // If no model is stored, a new UserNotificationModel is used so the checkboxes still get
        // values.
        UserNotificationModel userNotificationModel = AppSharePreferences.getNotificationSetting(getApplicationContext());
        if (userNotificationModel == null) {
            userNotificationModel = new UserNotificationModel();
        }
        mSystemPushCheckbox.setChecked(userNotificationModel.isNotice());
        mMuteCheckbox.setChecked(userNotificationModel.isSilent());
        // Mute can be changed only while system push is on; the push checkbox listener keeps this
        // in step later.
        mMuteCheckbox.setEnabled(userNotificationModel.isNotice());
        mTemplateCheckbox.setChecked(AppSharePreferences.isUseTemplate(this));

        initFullFutureViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // The language screen is started with AppState.requestCrop as its request code, so this
        // branch matches its return. Only a result code equal to AppState.requestPickImage clears
        // the cached last-modified keys.
        if (requestCode == AppState.requestCrop) {
            if (resultCode == AppState.requestPickImage) {
                AppSharePreferences.clearMenuLastModify85(getApplicationContext());
                AppSharePreferences.clearLastModifiedKeys(SettingActivity.this);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // All rows share this handler and are told apart by view id. Every path ends by passing
        // the view to the analytics click tracker.
        if (v.getId() == R.id.chang_line) {
            if (popupWindows == null) {
                initPopwindow();
            }
            popupWindows.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
        } else if (v.getId() == R.id.ll_evaluate) {
            // Opens the store page for this package. Any exception, such as no app handling
            // market: URIs, shows a toast instead.
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                AppUtils.showToast(this, getString(R.string.app_rank_no_market));
            }
        } else if (v.getId() == R.id.ll_facebook) {
            // Failures here are only printed, so the tap does nothing visible.
            try {
                startActivity(AppUtils.getFacebookIntent(this));
            } catch (RemoteViews.ActionException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.ll_twitter) {
            try {
                startActivity(AppUtils.getTwitterIntent(this));
            } catch (RemoteViews.ActionException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.ll_language) {
            // The screen is started for a result so that onActivityResult can react when the
            // language screen returns.
            Intent intent = new Intent(this, LanguageChangeActivity.class);
            startActivityForResult(intent, AppState.requestCrop);
        } else if (v.getId() == R.id.clean_cache) {
            // The progress dialog stays up until AppService posts CacheClearedEvent; the handler
            // at the end of this class cancels it.
            AppService.startCacheClear(SettingActivity.this, true);
            dialog = new ProgressDialog(this);
            dialog.show();
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "af_clear_cache");
            AppUtils.logEvent("af_clear_cache");
        } else if (v.getId() == R.id.ll_copyright) {
            Intent intent = new WebRoute.Builder()
                    .setUrl(ServerUrls.notifyHost + "/v2/copyright?locale=" + LanguageUtils.getLocale(this).getLanguage())
                    .build().toIntent(SettingActivity.this);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_server) {
            // The feature toggle selects the alternate terms path; the policy branch below chooses
            // its path the same way.
            String route = FeatureToggle.instance.isFeatureEnabled() ? "/v2/terms-m": "/v2/terms";
            Intent intent = new WebRoute.Builder()
                    .setUrl(ServerUrls.notifyHost + route +"?locale=" + LanguageUtils.getLocale(this).getLanguage())
                    .build().toIntent(SettingActivity.this);
            startActivity(intent);

        } else if (v.getId() == R.id.ll_policy) {
            String route = FeatureToggle.instance.isFeatureEnabled() ? "/v2/privacyPolicyM" : "/v2/privacyPolicy";
            Intent intent = new WebRoute.Builder()
                    .setUrl(ServerUrls.notifyHost + route + "?locale=" + LanguageUtils.getLocale(this).getLanguage())
                    .build().toIntent(SettingActivity.this);
            startActivity(intent);
        } else if (v.getId() == R.id.version_up) {
            EventBus.getDefault().post(new VersionUpdateEvent());
        } else if (v.getId() == R.id.debug) {
            startActivity(new Intent(SettingActivity.this, DebugActivity.class));
        } else if (v.getId() == R.id.auto_start) {
            AppUtils.openAutoStartSettings(SettingActivity.this);
        } else if (v.getId() == R.id.ll_dark_mode) {
            switchDarkTheme();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The compat fix runs after super.onCreate, and only when the feature toggle is on.
        if (FeatureToggle.instance.isFeatureEnabled()) {
            AppUtils.applyCompatFix(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this destroyed screen stops receiving cache
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AppInfo info) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFromLoginPage && AppUtils.isUserLoggedIn(getApplicationContext())) {
            mIsFromLoginPage = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    // 按住条款或隐私项 10~20 秒后松开，切换隐藏的开关
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press is timed from ACTION_DOWN to ACTION_UP on the same row. A hold within the range
        // toggles a flag and returns true. Consuming the release means no click follows and the
        // page does not open. For example, 15,000 ms toggles, while 9,000 ms or 21,000 ms falls
        // through to the normal click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mServerTouchDownTimestamp = 0;
                mPolicyTouchDownTimestamp = 0;
                if (v.getId() == R.id.ll_policy) {
                    mPolicyTouchDownTimestamp = System.currentTimeMillis();
                } else if (v.getId() == R.id.ll_server) {
                    mServerTouchDownTimestamp = System.currentTimeMillis();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                long keepTime;
                if (v.getId() == R.id.ll_policy) {
                    // If no ACTION_DOWN was recorded, the stamp is 0 and keepTime is the full
                    // epoch time, far above the range.
                    keepTime = System.currentTimeMillis() - mPolicyTouchDownTimestamp;
                    if (keepTime >= 10 * 1000l && keepTime <= 20 * 1000l) {
                        // The policy row flips the stored "user_debug_option" flag, shows the new
                        // state, applies debug mode and closes the screen.
                        boolean isEnabled = AppSharePreferences.getBooleanSetting(SettingActivity.this, "user_debug_option", false);
                        AppUtils.showModeToast(isEnabled ? "OFF" : "ON");
                        AppSharePreferences.setBooleanSetting(SettingActivity.this, "user_debug_option", !isEnabled);
                        BaseApplication.applyDebugMode(true);
                        finish();
                        return true;
                    }

                } else if (v.getId() == R.id.ll_server) {
                    keepTime = System.currentTimeMillis() - mServerTouchDownTimestamp;
                    if (keepTime >= 10 * 1000l && keepTime <= 20 * 1000l) {
                        // The server row flips the admin-operate flag based on the current server
                        // option state, sets AppState.forceUpdate to the same new value and closes
                        // the screen.
                        boolean isServerEnabled = AppUtils.isServerOptionEnabled(SettingActivity.this);
                        AppUtils.showModeToast(isServerEnabled ? "OFF" : "ON");
                        AppSharePreferences.setAfIsAdminOperate(SettingActivity.this, !isServerEnabled);
                        AppState.forceUpdate = !isServerEnabled;
                        finish();
                        return true;
                    }
                }
            }
        }
        // Returning false on every other path lets the view handle the touch as usual, including
        // its click.
        return false;
    }

    @Override
    public void setListener() {

        // These fields are assigned in initView, so this method must run after it.
        mLlEvaluate.setOnClickListener(this);
        mLLLanguage.setOnClickListener(this);
        mLLDarkTheme.setOnClickListener(this);

        View facebook = findViewById(R.id.ll_facebook);
        View twitter = findViewById(R.id.ll_twitter);

        // With the feature toggle on, the social rows are hidden but still get listeners.
        if(FeatureToggle.instance.isFeatureEnabled()) {
            facebook.setVisibility(View.GONE);
            twitter.setVisibility(View.GONE);
        }

        facebook.setOnClickListener(this);
        twitter.setOnClickListener(this);
        findViewById(R.id.clean_cache).setOnClickListener(this);
        findViewById(R.id.ll_copyright).setOnClickListener(this);
        findViewById(R.id.ll_server).setOnClickListener(this);
        // The terms and policy rows get both listeners. The touch listener times long presses, and
        // when it returns false, the click listener opens the page.
        findViewById(R.id.ll_server).setOnTouchListener(this);
        findViewById(R.id.ll_policy).setOnClickListener(this);
        findViewById(R.id.ll_policy).setOnTouchListener(this);
        findViewById(R.id.check_can_translate).setOnClickListener(this);

        findViewById(R.id.debug).setOnClickListener(this);
        findViewById(R.id.auto_start).setOnClickListener(this);

        wifiChange.setOnCheckedChangeListener(new WifiChangeListener());

        // Both this checkbox and the dark-mode row call switchDarkTheme, which closes the screen.
        cbDarkTheme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchDarkTheme();
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }
        });
        version_up.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // The push box has two listeners. The checked-change one keeps mute enabled in step with
        // push, including when setSystemPushCheckbox flips the box. The click one asks the
        // presenter to toggle the setting.
        mSystemPushCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mMuteCheckbox.setEnabled(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mSystemPushCheckbox.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                getMvpPresenter().toggleNotice(SettingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mMuteCheckbox.setOnClickListener(new OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                getMvpPresenter().toggleSilent(SettingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Persists the template choice and mirrors it into AppState.autoRefresh.
        mTemplateCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSharePreferences.setUseTemplate(SettingActivity.this, isChecked);
                AppState.autoRefresh = isChecked;
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

    }

    @Override
    public void setSystemPushCheckbox() {
        // Inverts the push box; its checked-change listener then enables or disables mute to
        // match.
        mSystemPushCheckbox.setChecked(!mSystemPushCheckbox.isChecked());
    }

    private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @SensorsDataInstrumented
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps button ids back to sizes: id 0 gives 75, id 2 gives 150, and every other id,
            // including 1, gives 115.
            int fontSize;
            if (checkedId == 0) {
                fontSize = 75;
            } else if (checkedId == 2) {
                fontSize = 150;
            } else {
                fontSize = 115;
            }
            AppSharePreferences.setFontSize(getApplicationContext(), fontSize);
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        }
    };

    @Override
    public SettingPresenter createMvpPresenter() {
        // getMvpPresenter() returns this presenter to the push and mute click handlers, which call
        // its toggleNotice and toggleSilent.
        return new NotificationPresenter(getRequestTag());
    }

    public class WifiChangeListener implements CompoundButton.OnCheckedChangeListener {
        @SensorsDataInstrumented
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores the checkbox state through setPicModel; initView reads it back with
            // isPicModel.
            AppSharePreferences.setPicModel(SettingActivity.this, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }

    }

    public void onEventMainThread(AppService.CacheClearedEvent event) {
        // The dialog is cancelled only if it exists and is still showing. An event with no dialog
        // open just shows the toast.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        AppUtils.showToast(this, getString(R.string.cache_clear));
    }
}
