package com.quaderel.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.alnodor.news.core.scheme.MainSchemer;
import com.android.volley.VolleyError;
import com.quaderel.news.fragment.BaseFragment;
import com.quaderel.news.fragment.BaseStandingsFragment;
import com.quaderel.news.fragment.BaseTournamentFragment;
import com.quaderel.news.fragment.BaseVideoFragment;
import com.quaderel.news.fragment.MainFeedFragment;
import com.quaderel.news.fragment.RightSlidingMenuFragment;
import com.quaderel.news.lib.app.SlidingFragmentActivity;
import com.quaderel.news.model.HotNewsModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.util.AppUtils;
import com.android.volley.request.GsonRequest;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.interstitial.AppInitializer;
import ads.interstitial.AppUpdateManager;
import ads.interstitial.InterstitialAdManager;
import app.ads.AdsCache;
import app.config2.DeepLink;
import app.config3.AppState;
import app.event.VersionUpdateEvent;
import de.greenrobot.event.EventBus;
import kotlin.Unit;

/**
 * The main screen: news, matches, feed, standings and the user's menu behind a bottom tab bar. It also
 * holds the hot news that the latest-news list merges into its rows.
 */
public class MainActivity extends SlidingFragmentActivity implements View.OnClickListener {

    /** Asks MainActivity to open the mall. */
    public static class GoToMallEvent {
    }

    /** Posted when the bottom tab that is already shown is tapped again. */
    public static class BottomTabClickEvent {
        public int tab;

        public BottomTabClickEvent(int tab) {
            this.tab = tab;
        }
    }

    /** 1 when the night theme is switched on, 0 when it is switched off. */
    public static class ThemeEvent {
        public int theme;

        public ThemeEvent(int theme) {
            this.theme = theme;
        }
    }

    /** Posted when the hot news have been loaded, so the latest-news list merges them. */
    public static class MainRefreshEvent {
    }

    private static final int[] TAB_IDS = {R.id.main_tab_news, R.id.main_tab_matches, R.id.main_tab_feed, R.id.main_tab_standings, R.id.main_tab_me};

    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private final boolean[] mShown = new boolean[TAB_IDS.length];
    private int mCurrentTab = -1;
    private View mBottomBar;

    private AppUpdateManager mAppUpdateManager;

    private final List<NewsGsonModel> mHotNews = new ArrayList<>();
    private long mHotDividingLine = -1;
    private boolean mHotNewsRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mBottomBar = findViewById(R.id.main_bottom_bar);
        for (int i = 0; i < TAB_IDS.length; i++) {
            mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // A home link (MainSchemer) opens the section it names.
        DeepLink link = DeepLink.parse(getIntent().getData());
        MainSchemer home = link == null ? null : new MainSchemer.Builder().build().parse(link);
        selectTab(home == null ? AppState.tabIndex
                : Math.max(0, Arrays.asList("main_news", "main_match", "main_feed", "main_stats").indexOf(home.section)));
        // The services and the background setup start with the main screen.
        AppInitializer.getInstance().startServices(this);
        AppInitializer.getInstance().setupAsync(this, () -> Unit.INSTANCE);
        mAppUpdateManager = new AppUpdateManager(this, findViewById(R.id.main_container));
        mAppUpdateManager.checkForUpdate(false);
        EventBus.getDefault().register(this);
        // The cold start's interstitial (the splash plaque) shows over the main screen once it loads.
        InterstitialAdManager.Companion.getInstance().initAdMobInner(this, AdsCache.getSplashPlaqueSdkId(this), true, new SoftReference<>(mInterstitialLoad));
    }

    // The ad manager holds its listener softly, so the listener is kept here.
    private final InterstitialAdManager.LoadListener mInterstitialLoad = new InterstitialAdManager.LoadListener() {
        @Override
        public void onSuccess() {
            InterstitialAdManager.Companion.getInstance().show(MainActivity.this, null, true);
        }

        @Override
        public void onFailed() {
        }
    };

    @Override
    protected void onDestroy() {
        mAppUpdateManager.unregisterListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The settings' version row asks for the update check. */
    public void onEventMainThread(VersionUpdateEvent event) {
        mAppUpdateManager.checkForUpdate(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                if (i == mCurrentTab) {
                    EventBus.getDefault().post(new BottomTabClickEvent(i));
                } else {
                    selectTab(i);
                }
                return;
            }
        }
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case 1:
                return BaseTournamentFragment.newInstance(0);
            case 2:
                return MainFeedFragment.newInstance(AppState.majorTeam);
            case 3:
                return new BaseStandingsFragment();
            case 4:
                return new RightSlidingMenuFragment();
            default:
                return new BaseVideoFragment();
        }
    }

    /** Shows the fragment of the given tab, creating it the first time, and hides the others. */
    public void selectTab(int tab) {
        if (tab < 0 || tab >= TAB_IDS.length) {
            tab = 0;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != tab && mFragments[i] != null) {
                transaction.hide(mFragments[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = createTab(tab);
            transaction.add(R.id.main_container, mFragments[tab], "tab" + tab);
        } else {
            transaction.show(mFragments[tab]);
        }
        transaction.commitNowAllowingStateLoss();
        mCurrentTab = tab;
        AppState.tabIndex = tab;
        if (!mShown[tab] && mFragments[tab] instanceof BaseFragment) {
            mShown[tab] = true;
            ((BaseFragment) mFragments[tab]).onFirstShow();
        }
    }

    /** The menu asks for the unread mark on its tab. */
    @Override
    public void showMark(boolean show) {
        findViewById(R.id.main_tab_me).setActivated(show);
    }

    public void bottomVisiable(boolean visible) {
        mBottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isHotNews(long newsId) {
        for (NewsGsonModel model : mHotNews) {
            if (model != null && model.id == newsId) {
                return true;
            }
        }
        return false;
    }

    public List<NewsGsonModel> getHotNews() {
        return new ArrayList<>(mHotNews);
    }

    public boolean isHotNewsEmpty() {
        return mHotNews.isEmpty();
    }

    public long getHotDividingLine() {
        return mHotDividingLine;
    }

    public void setHotDividingLine(long hotDividingLine) {
        mHotDividingLine = hotDividingLine;
    }

    /**
     * Loads the hot news once, from the api of the "hot" news tab, when hot news are switched on
     * and none are held. MainRefreshEvent tells the lists when they have arrived.
     */
    public void checkIfNeedRequestHotNews() {
        if (mHotNewsRequested || !mHotNews.isEmpty() || !AppUtils.isHotNewsEnabled(this)) {
            return;
        }
        String api = null;
        if (AppState.newsTabs != null) {
            for (TabsDbModel tab : AppState.newsTabs) {
                if (tab != null && "hot".equals(tab.type) && !TextUtils.isEmpty(tab.api)) {
                    api = tab.api;
                }
            }
        }
        if (api == null) {
            return;
        }
        mHotNewsRequested = true;
        addRequest(new GsonRequest<NewsListGsonModel>(api, NewsListGsonModel.class, AppUtils.getCommonHeaders(this),
                new Response.Listener<NewsListGsonModel>() {
                    @Override
                    public void onResponse(NewsListGsonModel response) {
                        mHotNewsRequested = false;
                        if (response == null || response.contents == null) {
                            return;
                        }
                        mHotNews.clear();
                        for (HotNewsModel contents : response.contents) {
                            if (contents != null && contents.articles != null) {
                                mHotNews.addAll(contents.articles);
                            }
                        }
                        EventBus.getDefault().post(new MainRefreshEvent());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mHotNewsRequested = false;
                    }
                }));
    }
}
