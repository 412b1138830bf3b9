/*
 * Shows one tab's list of matches, grouped under date header rows and mixed with ad rows, and
 * pages it toward earlier or later dates. requestNewGameList builds a URL from the tab's api and
 * the stored paging state, then sends a GsonRequest. Each response goes through filterList, which
 * adds the header rows, and then to handleFavGameList (favourites tab) or handleNewsGameList
 * (other tabs). Those handlers merge the rows into the adapter's list, pick a scroll position and,
 * on the news path, call joinAd. The flags requestFlag, newest, isFirst and mCanLoaction, plus
 * preDate and nextDate, are shared by the request, the handlers and the EventBus handlers, which
 * prune or redraw the list when a follow is removed.
 */
package com.quaderel.news.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.WebActivity;
import app.config3.AppState;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.adapter.TournameNewAdapter;
import com.quaderel.news.db.UserDao;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.MatchListEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.AdModel;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.MatchPinnedSectionListView;
import com.quaderel.news.view.MatchXListView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.GsonRequest;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.network.BaseRequest;

/**
 * One instance serves one tab; mTab.type picks the request URL scheme, the handler and several UI
 * messages.
 */
public class CommonTournamentFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        MatchXListView.OnMatchXListViewListener {
    public static final String TAG = CommonTournamentFragment.class.getSimpleName();
    public static final String TYPE_FAV = "favor";
    public static final String TYPE_PROGRAM = "program";
    public static final String TYPE_LEAGUE = "league";
    public static final String TYPE_IMPORTANT = "important";
    public static final String TYPE_LOTTERY = "lottery";
    public static final String CHAT_ROOM_STATE_MODEL = "chat_room_state_model";
    /**
     * Static, so shared by every instance; only log() reads it, and it logs only while this is 0.
     */
    private static int currentItem = 0;
    /**
     * Set just before addRequest and cleared by the network, not-modified and error callbacks.
     * Cache callbacks pass isCache=true, so they leave it set. While it is true, onRefresh and
     * onLoadMore only stop the list's indicator.
     */
    boolean requestFlag = false;
    /**
     * While true, the next non-cached head load with data clears the list before adding rows. On
     * the favourites tab it also selects the fav_new URL for head requests and the tab api for
     * load-more. The refresh button and the follow-removal events set it back to true.
     */
    private boolean newest = true;
    /**
     * Handed to the adapter when the adapter is built; onClick indexes into this field.
     */
    List<MatchEntity> matchList;
    private MatchPinnedSectionListView listview;
    /**
     * Read from arguments or saved state; its api is the base URL for date paging, and its type is
     * normalised to non-null in onActivityCreated.
     */
    private TabsDbModel mTab;
    private TournameNewAdapter newAdapter;
    /**
     * Dates returned by the server for the next head and tail requests. Empty means
     * requestNewGameList falls back to yesterday or tomorrow. An empty preDate also makes both
     * handlers clear the list before merging.
     */
    private String preDate;
    private String nextDate;
    /**
     * While true, a response sets both paging directions. After the first non-empty response it is
     * false, and only the direction just loaded is updated.
     */
    private boolean mCanLoaction = true;
    private ImageView refreshMatch;
    private int refreshPosition;
    private EmptyView mEmptyView;
    /**
     * Match to scroll to after the first head load; getLong returns 0 when the argument is absent,
     * which selects the default scroll rule.
     */
    private long jumpMatchId;
    private boolean mIsShowing = false;
    /**
     * Match id that anchors ad positions in joinAd; 0 stops ad insertion.
     */
    private long mAdInsertListMatchId;
    /**
     * Last response delivered from cache, replayed by the not-modified callback.
     */
    private MatchListEntity mCacheMatchListEntity;
    /**
     * Ads from the latest network response; joinAd removes each ad it places, so one response's ad
     * is inserted at most once.
     */
    private List<AdModel> mAdModels;
    /**
     * Holds only the favourites paging links (has_prev, prev, has_next, next); the callback
     * parameters named mMatchListModel shadow this field.
     */
    private MatchListEntity mMatchListModel = new MatchListEntity();
    private long mStart, mEnd;
    /**
     * True for each new view; the first network response clears the adapter list, and favourites
     * head requests use fav_new while it is true.
     */
    private boolean isFirst;
    /**
     * Remembered so clearFavCache can drop that response from the request cache.
     */
    private String mFavNewUrl;

    /*
     * (non-Javadoc)
     *
     * @see com.quaderel.news.fragment.BaseFragment#onCreate(android.os.Bundle
     * )
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.quaderel.news.fragment.BaseFragment#onCreateView(android.view.LayoutInflater
     * , android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset per view, so a recreated view starts with a fresh first load and no request marked
        // in flight.
        isFirst = true;
        requestFlag = false;
        return inflater.inflate(R.layout.tournament_common_list_layout, null);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.quaderel.news.fragment.BaseFragment#onActivityCreated(android
     * .os.Bundle)
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state wins over arguments, but onSaveInstanceState stores only "tab", which is why
        // matchId below is always read from getArguments.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        mTab = args.getParcelable("tab");
        // Without a tab, no adapter or views are set up.
        if (mTab != null) {
            if (mTab.type == null) {
                // Later code calls mTab.type.equals(...) everywhere, so a null type is replaced
                // with an empty string first.
                mTab.type = "";
            }
            jumpMatchId = getArguments().getLong("matchId");
            matchList = new ArrayList<MatchEntity>();
            AppSharePreferences.init(getActivity());
            newAdapter = new TournameNewAdapter(getActivity(), this.matchList, this, mTab.type, mTab.getLeague_id());
            // setupViews reads getView(), which exists by onActivityCreated; the adapter must
            // already be built because setupViews attaches it.
            setupViews();
            // Enables the onEventMainThread handlers below; the matching unregister is in
            // onDestroyView.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class-name key, so the analytics page
        // time covers the resumed period.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (newAdapter != null) {
            // The list contents are dropped along with the view; the next onCreateView sets
            // isFirst, and the first response repopulates it.
            newAdapter.getMatchList().clear();
            newAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Use this factory to open the tab scrolled to a specific match; the id goes to jumpMatchId.
     */
    public static CommonTournamentFragment newInstance(TabsDbModel mTab, long matchid) {
        CommonTournamentFragment mCommonTournamentFragment = new CommonTournamentFragment();
        Bundle args = new Bundle();
        args.putParcelable("tab", mTab);
        args.putLong("matchId", matchid);
        mCommonTournamentFragment.setArguments(args);
        return mCommonTournamentFragment;
    }

    /**
     * Without "matchId", jumpMatchId reads as 0, and the first head load scrolls to the first
     * upcoming or live match instead.
     */
    public static CommonTournamentFragment newInstance(TabsDbModel mTab) {
        CommonTournamentFragment mCommonTournamentFragment = new CommonTournamentFragment();
        Bundle args = new Bundle();
        args.putParcelable("tab", mTab);
        mCommonTournamentFragment.setArguments(args);
        return mCommonTournamentFragment;
    }

    /**
     * Changes the value seen by every instance, since the field is static.
     */
    public static void setCurrentItem(int currentItem) {
        CommonTournamentFragment.currentItem = currentItem;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the tab is saved; list rows and paging state are reloaded after recreation.
        outState.putParcelable("tab", mTab);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        // Wires the list to this fragment as the pull-refresh/load-more listener, the row click
        // listener and the empty-view owner. It also hooks up the manual refresh button. It
        // depends on getView() being non-null.
        View view = getView();
        listview = (MatchPinnedSectionListView) view.findViewById(R.id.new_tourname_list);
        mEmptyView = (EmptyView) view.findViewById(R.id.view_list_empty_layout);
        listview.setEmptyView(mEmptyView);
        listview.setXListViewListener(this);
        listview.setRecyclerListener(newAdapter);
        listview.setOnItemClickListener(this);
        listview.setPullLoadEnable(2);
        listview.setFooterReady(true);
        listview.setAdapter(this.newAdapter);
        listview.setVisibility(View.VISIBLE);
        refreshMatch = (ImageView) view.findViewById(R.id.refreshMatch);
        refreshMatch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The spin keeps running until a handler or the error callback calls
                // clearAnimation on refreshMatch.
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh_route);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (operatingAnim != null) {
                    v.startAnimation(operatingAnim);
                }
                // newest=true plus initDate makes the request ask for the default date, and its
                // result replaces the whole list.
                newest = true;
                initDate();
                onRefresh();
            }
        });
        // Called after the adapter and listeners are attached, so the list's refresh reports back
        // to this fragment.
        listview.refresh(this);
        // The program tab shows the no-more-data footer text from the start.
        if (mTab.type.equals(CommonTournamentFragment.TYPE_PROGRAM)) {
            listview.setMessage(getString(R.string.xlistview_footer_hint_notdata));
        }
    }

    /**
     * Returns paging to its initial state: the next requests use yesterday or tomorrow, and the
     * next response sets both preDate and nextDate.
     */
    public void initDate() {
        preDate = "";
        nextDate = "";
        mCanLoaction = true;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.quaderel.news.fragment.BaseFragment#setUserVisibleHint(boolean)
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only acts once the view exists; the hint can arrive before onCreateView.
        if (isVisibleToUser) {
            if (getView() != null) {
                resetDate();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // List positions are one ahead of adapter indexes, and position 0 is treated as position
        // 1. For example, a tap at position 3 reads entity 2, and a tap at 0 reads entity 0.
        // Header rows and rows with an empty relate_type do nothing. Ad rows open their URL, and
        // every other type opens the match detail screen.
        if (newAdapter.getCount() > 0) {
            if (position == 0) {
                position = 1;
            }
            int m = position - 1;
            if (newAdapter.getMatchList() != null && m < newAdapter.getMatchList().size()) {
                MatchEntity entity = newAdapter.getMatchList().get(m);
                if (null != entity) {
                    if (!TextUtils.isEmpty(entity.relate_type) && !entity.relate_type.equals("head")) {
                        if (entity.relate_type.equals("ad")) {
                            if (TextUtils.isEmpty(entity.url)) {
                                return;
                            }
                            String cate = null;
                            // UrlRouter gets the first chance to map the ad URL. If it yields
                            // nothing, only URLs starting with "http" (any case) fall back to the
                            // in-app web screen; other URLs do nothing.
                            Intent intent = UrlRouter.resolveIntent(getContext(), entity.url, cate,
                                    true);
                            if (intent == null) {
                                if (entity.url.toLowerCase().startsWith("http")) {
                                    intent = WebActivity.getIntent(getContext(), entity.url, null);
                                }
                            }
                            if (intent != null) {
                                String type;
                                // Maps the tab type to the stat label: favourites to "follow",
                                // lottery to "lottey", program to "program", and every other type,
                                // including league, to "important".
                                if (mTab.type.equals(TYPE_FAV)) {
                                    type = "follow";
                                } else if (mTab.type.equals(TYPE_LOTTERY)) {
                                    type = "lottey";
                                } else if (mTab.type.equals(TYPE_PROGRAM)) {
                                    type = "program";
                                } else {
                                    type = "important";
                                }
                                AppService.trackStat(getContext(), String.valueOf(entity.getMatch_id()),
                                        "match", String.valueOf(entity.getPosition()),
                                        type, "click");
                                // The ad's third-party click URL is hit only when the ad actually
                                // opens something.
                                if (!TextUtils.isEmpty(entity.adClickUrl)) {
                                    AppService.requestStatUrl(getContext(), entity.adClickUrl);
                                }
                                // If the target is MainActivity and this fragment already lives in
                                // MainActivity, nothing is started, so the activity is not stacked
                                // on itself.
                                if (intent.getComponent() != null &&
                                        intent.getComponent().compareTo(new ComponentName(getContext(), MainActivity.class)) == 0) {
                                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                                        return;
                                    }
                                }
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = TournamentDetailActivity.getIntent(getActivity(), entity);
                            startActivity(intent);
                        }
                    }
                }
                // Logged for every in-range row except ads that returned early above.
                AppUtils.onEvent("live_match_click");
            }
        }
    }

    /**
     * Method description 滑动到顶部刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down always loads the head (earlier) side, starting from preDate.
        if (!requestFlag) {
            requestNewGameList(getActivity(), true);
        } else {
            listview.stopRefresh();
        }
        AppUtils.onEvent("live_match_main_refresh");
    }

    @Override
    public void onLoadMore() {
        if (!requestFlag) {
            // While newest is still true, a pull-up also issues a head request, so the list is
            // first filled from the earlier side.
            if (newest) {
                requestNewGameList(getActivity(), true);
            } else {
                requestNewGameList(getActivity(), false);
            }
        } else {
            listview.stopLoadMore();
        }
        AppUtils.onEvent("live_match_main_loadmore");
    }

    public void resetDate() {
        // On the favourites tab the list is reloaded whenever it becomes visible while newest is
        // true, which the follow-removal events set. Other tabs only redraw, or build the adapter
        // and views if they are missing.
        if (mTab.type.equals(TYPE_FAV) && newest) {
            requestNewGameList(getActivity(), true);
        } else {
            if (newAdapter != null) {
                newAdapter.notifyDataSetChanged();
            } else {
                newAdapter = new TournameNewAdapter(getActivity(), matchList, this, mTab.type, mTab.getLeague_id());
                setupViews();
            }
        }
    }

    private String getRefreshTimeKey(int position) {
        String timeString;
        // Position 0 maps to the today key, 1 to the attention key, and any other value to the
        // lottery key.
        switch (position) {
            case 0:
                timeString = "today_refresh_time";
                break;
            case 1:
                timeString = "attention_refresh_time";
                break;
            default:
                timeString = "lottery_refresh_time";
                break;
        }
        return timeString;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The row index comes from the view's Integer tag. Without a network connection only a
        // toast is shown. Otherwise the follow state flips: a followed item is unfollowed and its
        // local fav record deleted. An unfollowed one is followed and stored, then a push tip is
        // shown (program wording on the program tab) and success events are logged.
        if (matchList.size() <= v.getId() + 1 && v.getId() >= 0
                && v.getTag() != null && v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            MatchEntity entity = matchList.get(position);
            if (null != entity) {
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    AppUtils.showToast(getActivity(), getString(R.string.please_connect_network));
                } else {
                    if (BaseApplication.isFollowed(Long.valueOf(entity.relate_id))) {
                        AppUtils.removeFollow(getActivity(), entity.relate_id, entity.relate_type);
                        UserDao.deleteFav(getActivity(), entity.relate_id);
                    } else {
                        FavModel fm = new FavModel();
                        fm.id = entity.relate_id + "";
                        fm.type = entity.relate_type;
                        AppUtils.addFollow(getActivity(), entity.relate_id, entity.relate_type);
                        UserDao.insertFav(getActivity(), fm);
                        if (mTab.type.equals(TYPE_PROGRAM)) {
                            AppUtils.showPushTip(getActivity(), this.getActivity().getString(R.string.push_program));
                        } else {
                            AppUtils.showPushTip(getActivity(), getActivity().getResources().getString(R.string.match_push));
                        }
                        AppsFlyerLib.getInstance().trackEvent(getActivity(), "favorite_match_successed", null);
                        AppEventsLogger.newLogger(getActivity()).logEvent("favorite_match_successed");
                    }
                    MobclickAgent.onEvent(BaseApplication.getInstance(), "live_subcribe_click");
                    AppEventsLogger.newLogger(getActivity()).logEvent("live_subcribe_click");
                }
            }
        }
    }

    private void joinAd(List<MatchEntity> matchs) {
        // Nothing is inserted without rows, without ads, or without an anchor match id; pending
        // ads stay in mAdModels for a later call.
        if (matchs == null || matchs.isEmpty() || mAdModels == null || mAdModels.isEmpty() || mAdInsertListMatchId == 0) {
            return;
        }
        int size = matchs.size();
        final int adBasePositon;
        int adBaseIndex = 0;
        // The anchor index is the last row whose match_id equals mAdInsertListMatchId; if none
        // matches, it stays 0 and ad positions count from the top.
        for (int i = 0; i < size; i++) {
            MatchEntity mMatchEntity = matchs.get(i);
            if (mMatchEntity != null) {
                if (mMatchEntity.getMatch_id() != 0) {
                    if (mMatchEntity.getMatch_id() == mAdInsertListMatchId) {
                        adBaseIndex = i;
                    }
                }
            }
        }
        adBasePositon = adBaseIndex;
        Iterator<AdModel> iterAdModel = mAdModels.iterator();
        while (iterAdModel.hasNext()) {
            AdModel adModelItem = iterAdModel.next();
            if (adModelItem == null) {
                iterAdModel.remove();
                continue;
            }
            // Each ad's position counts non-header rows from the anchor. Only ads whose target
            // index, anchor plus position, is not past the list size are tried.
            if (adModelItem.position + adBasePositon <= matchs.size()) {
                boolean isInsertAd = false;
                int realIndex = adBasePositon;
                int startIndex = adBasePositon;
                int endIndex = matchs.size();
                int realAdPositon = 0;
                // realIndex starts at the anchor and grows by one per non-header row. Example:
                // anchor 5, position 2, rows 5 and 6 are matches, row 7 a header, row 8 a match.
                // realIndex is 5 at row 5 and 6 at row 6; row 7 is skipped; at row 8 it reaches 7,
                // and because row 7 is a header, the ad goes to index 7, above that day's header.
                for (int i = startIndex; i < endIndex; i++) {
                    MatchEntity entity = matchs.get(i);
                    if (entity == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(entity.relate_type) || !"head".equals(entity.relate_type)) {
                        if (realIndex == adModelItem.position + adBasePositon) {
                            realAdPositon = i;
                            if (i - 1 >= 0) {
                                MatchEntity entity1 = matchs.get(i - 1);
                                if (entity1 != null && !TextUtils.isEmpty(entity1.relate_type) && "head".equals(entity1.relate_type)) {
                                    realAdPositon = i - 1;
                                    isInsertAd = true;
                                    // The ad is added directly to the list being walked, and the
                                    // loop breaks immediately. Later ads rescan the updated list,
                                    // where this ad row counts as a non-header row.
                                    matchs.add(realAdPositon, parseAdModel(adModelItem));
                                    iterAdModel.remove();
                                    break;
                                }
                            }
                            isInsertAd = true;
                            matchs.add(realAdPositon, parseAdModel(adModelItem));
                            iterAdModel.remove();
                            break;
                        }
                        realIndex++;
                    }
                }
                // If the walk ran off the end exactly one row short of the target, the ad is
                // appended to the end instead; otherwise it stays pending.
                if (!isInsertAd) {
                    int lastAdindex = adBasePositon;
                    if (realIndex + 1 == lastAdindex + adModelItem.position) {
                        matchs.add(parseAdModel(adModelItem));
                        iterAdModel.remove();
                    }
                }
            }
        }
    }

    /**
     * Converts an ad into a list row. relate_type "ad" is what onItemClick and joinAd key on. A
     * non-numeric id only prints a stack trace and leaves match_id at the entity's default.
     */
    private MatchEntity parseAdModel(AdModel mAdModel) {
        MatchEntity entity = new MatchEntity();
        try {
            entity.setMatch_id(Long.parseLong(mAdModel.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        entity.adClickUrl = mAdModel.third_stat_url;
        entity.setPosition(mAdModel.position);
        entity.relate_type = "ad";
        entity.url = mAdModel.redirect_url;
        entity.img_url = mAdModel.img;
        return entity;
    }

    /**
     * Method description 处理数据
     *
     * @param mMatchListModel MatchListEntity
     * @param isHead          boolean
     * @param isCache         boolean
     */
    private void handleNewsGameList(MatchListEntity mMatchListModel,
                                    boolean isHead, boolean isCache) {
        if (getActivity() == null) {
            return;
        }
        if (newAdapter != null && newAdapter.getCount() > 0 && isCache) {
        } else {
            // An empty preDate means this is the first page after initDate or a fresh view, so old
            // rows are discarded before merging.
            if (newAdapter.getMatchList() != null) {
                if (newAdapter.getMatchList().size() > 0 && TextUtils.isEmpty(preDate)) {
                    newAdapter.getMatchList().clear();
                }
            }
            int firstPosition = 0;
            List<MatchEntity> matchs = null;
            if (mMatchListModel != null) {
                matchs = mMatchListModel.matchList;
                // Until the first non-empty result, both dates are taken. Afterwards only the edge
                // just loaded moves, so paging one way leaves the other edge in place.
                if (mCanLoaction) {
                    preDate = mMatchListModel.prevDate;
                    nextDate = mMatchListModel.nextDate;
                } else {
                    if (isHead) {
                        preDate = mMatchListModel.prevDate;
                    } else {
                        nextDate = mMatchListModel.nextDate;
                    }
                }
            }
            if (matchs == null || matchs.isEmpty()) {

                // On the favourites tab an empty result hides the list and shows the favourites
                // empty message.
                if (mTab.type.equals(TYPE_FAV)) {
                    newAdapter.getMatchList().clear();
                    newAdapter.notifyDataSetChanged();
                    mEmptyView.onEmpty(getString(R.string.attent_emptyview));
                    listview.setVisibility(View.INVISIBLE);
                }
                if (listview != null && !isCache) {
                    // An empty result with rows already shown only stops the indicator; with no
                    // rows the no-data message is shown.
                    if (newAdapter.getMatchList() != null && !newAdapter.getMatchList().isEmpty()) {
                        if (isHead) {
                            listview.stopRefresh();
                        } else {
                            listview.stopLoadMore();
                        }
                    } else {
                        mEmptyView.onEmpty(getResources().getString(R.string.no_data));
                    }
                }
            } else {
                if (isHead) {
                    // Scans the new batch from its end for the last row with a non-zero match_id,
                    // which becomes the ad anchor unless the jump logic below picks another.
                    int validFirstPosition = matchs.size() - 1;
                    for (int i = validFirstPosition; i >= 0; i--) {
                        //自定义的HeadView可能存在
                        if (matchs.get(i) != null && matchs.get(i).getMatch_id() != 0) {
                            mAdInsertListMatchId = matchs.get(i).getMatch_id();
                            break;
                        }
                    }
                    // Head batches are prepended, so their indexes equal adapter indexes.
                    // Selecting batch size keeps the previously first row in view; tail loads
                    // leave firstPosition at 0 and do not scroll.
                    firstPosition = matchs.size();
                }
                if (null != listview) {
                    listview.setVisibility(View.VISIBLE);
                    if (isHead) {
                        if (jumpMatchId == 0) {
                            boolean jumpPosition = true;
                            // Start times are turned into local time, then parsed with this
                            // pattern. An empty or unparseable time leaves 0, which yields a huge
                            // age and never qualifies.
                            SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long mCurrentTime = System.currentTimeMillis();//当前系统时间

                            for (int i = 0; i < matchs.size(); i++) {
                                MatchEntity mMatchEntity = matchs.get(i);
                                if (mMatchEntity != null) {
                                    long mStartPlayTime = 0;
                                    if (!TextUtils.isEmpty(mMatchEntity.getStart_play())) {
                                        try {
                                            mStartPlayTime = mSdf.parse(DateUtil.toLocalTime(mMatchEntity.getStart_play())).getTime();//开赛时间
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Integer hours since kick-off. For example, 5 h ago gives 5
                                    // and fails the test below, 3.5 h ago gives 3, and a future
                                    // kick-off gives a negative value; the last two both qualify.
                                    long mCacheTime = (mCurrentTime - mStartPlayTime) / 60 / 60 / 1000;
                                    if (mCacheTime < 4) {//目前定义4小时以内才定位主动插入广告的位置，然后开始跳转到第一个未开赛或正在比赛的比赛处
                                        // The first qualifying Fixture or Playing match becomes
                                        // the ad anchor and the scroll target. If the row before
                                        // it has a null status, that row, usually its date header,
                                        // is selected instead so the header shows.
                                        if (!TextUtils.isEmpty(mMatchEntity.getStatus()) && (mMatchEntity.getStatus().equals("Fixture") || mMatchEntity.getStatus().equals("Playing"))) {
                                            if (jumpPosition) {
                                                jumpPosition = false;
                                                mAdInsertListMatchId = mMatchEntity.getMatch_id();
                                                if (null == matchs.get(i - 1).getStatus()) {
                                                    firstPosition = i - 1;
                                                } else {
                                                    firstPosition = i;
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // With a requested match, that match becomes the ad anchor. The scroll
                            // target is index i+1 when a non-null row follows it, otherwise i, and
                            // 0 when it is the first row.
                            for (int i = 0; i < matchs.size(); i++) {
                                MatchEntity mMatchEntity = matchs.get(i);
                                if (mMatchEntity != null && mMatchEntity.getMatch_id() == jumpMatchId) {
                                    mAdInsertListMatchId = mMatchEntity.getMatch_id();

                                    if (i == 0) {//第一个比赛就是定位
                                        firstPosition = 0;
                                    } else if (i + 1 < matchs.size() && matchs.get(i + 1) != null) {//将待插入广告位置+1
                                        firstPosition = i + 1;
                                    } else {
                                        firstPosition = i;
                                    }
                                    break;
                                }
                            }

                        }
                    }
                }
                if (isHead) {
                    // Replacing happens only for a non-cached head load on the favourites tab or
                    // while newest is true. newest then turns false, so later head loads prepend.
                    if ((mTab.type.equals(TYPE_FAV) || newest) && !isCache) {
                        newAdapter.getMatchList().clear();
                        refreshMatch.clearAnimation();
                        newest = false;
                    }
                    newAdapter.getMatchList().addAll(0, matchs);
                } else {
                    newAdapter.getMatchList().addAll(matchs);
                }

                // joinAd runs over the whole adapter list after each merge; ads placed earlier
                // were removed from mAdModels and are not added twice.
                joinAd(newAdapter.getMatchList());

                newAdapter.notifyDataSetChanged();

                if (firstPosition != 0 && getActivity() != null) {
                    final int position = firstPosition;
                    // For lists over 100 rows the selection is posted via mMainHandler, so it runs
                    // after this data change is handled. It rechecks activity and list in case the
                    // fragment detached meanwhile. The top offset is 28 dp either way.
                    if (newAdapter.getCount() > 100) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null && listview != null) {
                                    listview.setSelectionFromTop(position, AppUtils.dip2px(getActivity(), 28.0F));
                                }
                            }
                        });
                    } else {
                        listview.setSelectionFromTop(firstPosition, AppUtils.dip2px(getActivity(), 28.0F));
                    }

                }

                if (listview != null && !isCache) {
                    if (isHead) {
                        listview.stopRefresh();
                    } else {
                        listview.stopLoadMore();
                    }
                }
                // After the first non-empty result, only one paging date changes per response.
                mCanLoaction = false;
            }
            // Only a real network, or not-modified, result ends the request and sets the list's
            // pull modes; the mode chosen depends on direction and the response's finish flag.
            if (!isCache) {
                // 解放请求标志
                requestFlag = false;
                if (!mTab.type.equals(TYPE_FAV)) {
                    if (!isHead && mMatchListModel.isFinishFlag()) {
                        listview.setPullLoadEnable(1);
                    } else if (!isHead && !mMatchListModel.isFinishFlag()) {
                        listview.setPullLoadEnable(3);
                    } else if (isHead && mMatchListModel.isFinishFlag()) {
                        listview.setPullRefreshEnable(true);
                        listview.setPullLoadEnable(1);
                    } else if (isHead && !mMatchListModel.isFinishFlag()) {
                        listview.setPullRefreshEnable(false);
                        listview.setPullLoadEnable(1);
                    }
                } else {
                    // 关注板块刷新
                    listview.setPullLoadEnable(2);
                }
                refreshMatch.clearAnimation();
            }
        }
    }

    /**
     * Favourites-tab merge step. Paging follows server-supplied prev/next links copied into
     * this.mMatchListModel rather than dates. Like the news path, a cache delivery is ignored when
     * rows already exist.
     */
    private void handleFavGameList(MatchListEntity mMatchListModel, boolean isHead, boolean isCache) {
        if (getActivity() == null) {
            return;
        }
        if (newAdapter != null && newAdapter.getCount() > 0 && isCache) {
        } else {
            if (newAdapter.getMatchList() != null) {
                if (newAdapter.getMatchList().size() > 0 && TextUtils.isEmpty(preDate)) {
                    newAdapter.getMatchList().clear();
                }
            }
            List<MatchEntity> matchs = null;
            if (mMatchListModel != null) {
                matchs = mMatchListModel.matchList;
                // On the first load or while newest is true, all four link fields are copied;
                // otherwise only the side matching the load direction is updated.
                if (mCanLoaction || newest) {
                    this.mMatchListModel.has_prev = mMatchListModel.has_prev;
                    this.mMatchListModel.prev = mMatchListModel.prev;
                    this.mMatchListModel.has_next = mMatchListModel.has_next;
                    this.mMatchListModel.next = mMatchListModel.next;
                } else {
                    if (isHead) {
                        this.mMatchListModel.has_prev = mMatchListModel.has_prev;
                        this.mMatchListModel.prev = mMatchListModel.prev;
                    } else {
                        this.mMatchListModel.has_next = mMatchListModel.has_next;
                        this.mMatchListModel.next = mMatchListModel.next;
                    }
                }
            }

            if (matchs == null || matchs.isEmpty()) {

                // An empty favourites result clears the list, hides it and shows the favourites
                // empty message.
                if (mTab.type.equals(TYPE_FAV)) {
                    newAdapter.getMatchList().clear();
                    newAdapter.notifyDataSetChanged();
                    mEmptyView.onEmpty(getString(R.string.attent_emptyview));
                    listview.setVisibility(View.INVISIBLE);
                }
                if (listview != null && !isCache) {
                    if (isHead) {
                        listview.stopRefresh();
                    } else {
                        listview.stopLoadMore();
                    }
                }
            } else {
                int firstPosition = 0;
                if (isHead) {

                    // Only a non-cached head load while newest is true replaces the list; cached
                    // or later head loads prepend.
                    if (newest && !isCache) {
                        newAdapter.getMatchList().clear();
                        refreshMatch.clearAnimation();
                        newest = false;
                    }
                    firstPosition = matchs.size();
                    newAdapter.getMatchList().addAll(0, matchs);
                } else {
                    newAdapter.getMatchList().addAll(matchs);
                }
                newAdapter.notifyDataSetChanged();

                if (isHead) {
                    // Keeps the previously first row in view after prepending; the jump logic
                    // below may override this selection.
                    listview.setSelectionFromTop(firstPosition, AppUtils.dip2px(getActivity(), 28.0F));
                }
                if (null != listview) {
                    listview.setVisibility(View.VISIBLE);
                    if (isHead) {
                        if (jumpMatchId == 0) {
                            boolean jumpPosition = true;
                            for (int i = 0; i < matchs.size(); i++) {
                                MatchEntity entity = matchs.get(i);
                                // Without a requested match, the first row whose status is set and
                                // is not Played, Postponed, Cancelled or Suspended is selected. If
                                // the row before it has a null status, that row is selected
                                // instead, so its header shows.
                                if (!TextUtils.isEmpty(entity.getStatus())
                                        && !entity.getStatus().equals("Played")
                                        && !entity.getStatus().equals("Postponed")
                                        && !entity.getStatus().equals("Cancelled")
                                        && !entity.getStatus().equals("Suspended")) {
                                    if (jumpPosition) {
                                        jumpPosition = false;

                                        if (null == matchs.get(i - 1).getStatus()) {
                                            listview.setSelectionFromTop(i - 1, AppUtils.dip2px(getActivity(), 28.0F));
                                        } else {
                                            listview.setSelectionFromTop(i, AppUtils.dip2px(getActivity(), 28.0F));
                                        }

                                        break;
                                    }
                                }
                            }

                        } else {
                            // 跳转
                            for (int i = 0; i < matchs.size(); i++) {
                                MatchEntity entity = matchs.get(i);
                                if (null != entity) {
                                    if (entity.getMatch_id() == jumpMatchId) {
                                        // A found match past index 0 is selected one row further
                                        // down (i+1); at index 0 the top row is selected.
                                        if (i > 0) {
                                            i++;
                                        }
                                        listview.setSelectionFromTop(i,
                                                AppUtils.dip2px(getActivity(), 28.0F));
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (DateUtil.getDateByOffset(0).equals(preDate) && isHead && !mTab.type.equals(TYPE_FAV)) {
                            // 时间-1变为今天
                            listview.setSelectionFromTop(matchs.size(), AppUtils.dip2px(getActivity(), 28.0F));
                        }
                    }
                    if (!isCache) {
                        if (isHead) {
                            listview.stopRefresh();
                        } else {
                            listview.stopLoadMore();
                        }
                    }
                }
                mCanLoaction = false;
            }
            // The favourites path always resets to pull mode 1 after a real result, regardless of
            // the finish flag.
            if (!isCache) {
                // 解放请求标志
                requestFlag = false;
                // 关注板块刷新
                listview.setPullLoadEnable(1);
                refreshMatch.clearAnimation();

            }
        }
    }

    /**
     * Method description 从服务器获取数据
     *
     * @param context Context
     * @param isHead  boolean true 下拉刷新过去数据 false 上拉刷新未来数据
     */
    private void requestNewGameList(final Context context, final boolean isHead) {
        String date;
        if (isHead) {
            // 时间-1
            if (TextUtils.isEmpty(preDate)) {
                date = DateUtil.getDateByOffset(-1);
            } else {
                date = preDate;
            }
        } else {
            // 时间+1
            if (TextUtils.isEmpty(nextDate)) {
                date = DateUtil.getDateByOffset(1);
            } else {
                date = nextDate;
            }

        }

        try {
            date = URLEncoder.encode(date, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String w = "?start=";
        if (mTab.api.contains("?")) {
            w = "&start=";
        }
        String url;
        // Non-favourites tabs always page by date against the tab api.
        if (!mTab.type.equals(TYPE_FAV)) {
            url = mTab.api + w + date;
        } else {
            if (isHead) {
                // Favourites head loads hit the fav_new endpoint on a fresh view or after a reset,
                // and remember that URL. Later head loads follow the server's prev link, or just
                // stop the refresh when there is none.
                if (newest || isFirst) {
                    url = ApiConfig.baseUrl + "/data/tab/fav_new?start=" + date;
                    mFavNewUrl = url;
                } else {
                    if (mMatchListModel.has_prev && !TextUtils.isEmpty(mMatchListModel.prev)) {
                        url = mMatchListModel.prev;
                    } else {
                        listview.stopRefresh();
                        return;
                    }
                }
            } else {
                // Favourites tail loads use the tab api by date while newest is true, then the
                // server's next link. Without a next link, the no-data footer is shown and no
                // request is sent.
                if (newest) {
                    url = mTab.api + w + date;
                } else {
                    if (mMatchListModel.has_next && !TextUtils.isEmpty(mMatchListModel.next)) {
                        url = mMatchListModel.next;
                    } else {
                        listview.setMessage(getString(R.string.xlistview_footer_hint_notdata));
                        listview.setPullLoadEnable(3);
                        return;
                    }
                }
            }
        }
        // A head request on a non-favourites tab while newest is true gets init=1 added, using "&"
        // or "?" depending on the existing query.
        if (isHead && newest && !mTab.type.equals(TYPE_FAV) && url != null) {
            if (url.contains("?")) {
                url += ("&init=1");
            } else {
                url += ("?init=1");
            }
        }

        Logger.log(TAG, url);
        cancelRequests();
        mStart = System.currentTimeMillis();
        System.currentTimeMillis();

        final String tempUrl = url;
        GsonRequest<MatchListEntity> gsonRequest = new GsonRequest<MatchListEntity>(Request.Method.GET, url, MatchListEntity.class, AppUtils.getRequestHeaders(getContext()), null, new Response.Listener<MatchListEntity>() {

            @Override
            public void onResponse(MatchListEntity mMatchListModel) {
                if (getActivity() == null) {
                    return;
                }
                mEnd = System.currentTimeMillis();
                List<MatchEntity> filterMatchList = filterList(context, mMatchListModel.list);

                mMatchListModel.matchList = filterMatchList;

                mAdModels = mMatchListModel.ad;

                if (isFirst) {
                    isFirst = false;
                    if (newAdapter.getMatchList() != null) {
                        newAdapter.getMatchList().clear();
                    }
                }
                if (mTab.type.equals(TYPE_FAV)) {
                    handleFavGameList(mMatchListModel, isHead, false);
                } else {
                    handleNewsGameList(mMatchListModel, isHead, false);
                }

                String tag = isHead ? "refresh" : "loadmore";

                if (mTab != null) {
                    AppsFlyerLib.getInstance().trackEvent(getActivity(), "data_tab_" + mTab.label + "_show_" + tag, null);
                    AppEventsLogger.newLogger(getActivity()).logEvent("data_tab_" + mTab.label + "_show_" + tag);
                }
                AppsFlyerLib.getInstance().trackEvent(getActivity(), "data_tab_show", null);
                AppEventsLogger.newLogger(getActivity()).logEvent("data_tab_show");

                AppUtils.logRequestTime(getActivity(), mStart, mEnd, tempUrl);
            }
        }, new BaseRequest.CacheListener<MatchListEntity>() {

            @Override
            public void onResponse(MatchListEntity response) {
                if (getActivity() == null) {
                    return;
                }
                List<MatchEntity> filterMatchList = filterList(context, response.list);
                response.matchList = filterMatchList;
                mCacheMatchListEntity = response;
                if (mTab.type.equals(TYPE_FAV)) {
                    handleFavGameList(response, isHead, true);
                } else {
                    handleNewsGameList(response, isHead, true);
                }
            }

        }, new BaseRequest.NotModifiedListener() {

            @Override
            public void onNotModify() {
                if (getActivity() == null) {
                    return;
                }
                requestFlag = false;
                isFirst = false;
                listview.setPullLoadEnable(1);
                refreshMatch.clearAnimation();
                if (mTab.type.equals(TYPE_FAV)) {
                    handleFavGameList(mCacheMatchListEntity, isHead, false);
                } else {
                    handleNewsGameList(mCacheMatchListEntity, isHead, false);
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) {
                    return;
                }
                mEnd = System.currentTimeMillis();
                AppUtils.logRequestTime(getActivity(), mStart, mEnd, tempUrl);
                requestFlag = false;
                refreshMatch.clearAnimation();
                listview.stopRefresh();
                if (AppUtils.isNetworkError(error) && newAdapter.getCount() < 1) {
                    mEmptyView.showNothingData(R.drawable.no_network, getString(R.string.network_disable), getString(R.string.refresh_retry));
                    mEmptyView.setmOnRefresh(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mEmptyView.show(true);
                            onRefresh();
                        }
                    });
                } else if (mTab.type.equals(TYPE_FAV)) {
                    mEmptyView.onEmpty(getString(R.string.attent_emptyview));
                } else if (newAdapter.getCount() > 0) {
                    listview.stopRefresh();
                    listview.setPullLoadEnable(1);
                } else {
                    mEmptyView.onEmpty();
                }
            }
        });
        // With no stored favourites, the favourites tab shows its empty message and returns before
        // requestFlag is set, so no request is sent.
        if (mTab.type.equals(TYPE_FAV)) {
            List<FavModel> list = AppState.favouriteList;
            if (null == list || list.isEmpty()) {
                refreshMatch.clearAnimation();
                mEmptyView.onEmpty(getString(R.string.attent_emptyview));
                return;
            }
            gsonRequest.setHeaders(AppUtils.getRequestHeaders(context));
        }
        initRequestTag();
        // Cache-first delivery is enabled only when the list is empty or will be replaced, since
        // cached rows are ignored once rows exist.
        if (newAdapter.getCount() <= 0 || newest) {
            gsonRequest.setNeedCacheFirst(true);
            gsonRequest.setShouldCache(true);
        }
        requestFlag = true;
        addRequest(gsonRequest);
    }

    /**
     * Inserts a date header before the first match and between matches of different days.
     *
     * @param context Context
     * @param results List<MatchEntity>
     * @return List<MatchEntity>
     */
    public List<MatchEntity> filterList(Context context, List<MatchEntity> results) {
        List<MatchEntity> matchs = null;
        if (null != results) {
            matchs = new ArrayList<MatchEntity>();
            if (results.size() > 0) {
                String startTime = null;
                for (MatchEntity model : results) {
                    if (null != model && !TextUtils.isEmpty(model.getStart_play())) {
                        startTime = model.getStart_play();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(startTime)) {
                    matchs.add(new MatchEntity("head", DateUtil.formatHeadDate(context, DateUtil.toLocalTime(startTime))));
                }
            }

            for (int i = 0; i < results.size(); i++) {
                MatchEntity item = results.get(i);
                if (null != item) {
                    matchs.add(item);
                    if (i == results.size() - 1) {
                        continue;
                    }
                    MatchEntity model2 = results.get(i + 1);

                    if (null != model2 && !TextUtils.isEmpty(item.getStart_play()) && !TextUtils.isEmpty(model2.getStart_play())) {
                        String time1 = DateUtil.toLocalTime(item.getStart_play()).split(" ")[0];
                        String time2 = DateUtil.toLocalTime(model2.getStart_play()).split(" ")[0];
                        if (!time1.equals(time2)) {
                            matchs.add(new MatchEntity("head", DateUtil.formatHeadDate(context, DateUtil.toLocalTime(model2.getStart_play()))));
                        }
                    }
                }
            }
        }
        return matchs;
    }

    /**
     * Method description 更新插入过广告后的比分数据
     *
     * @param List
     */
    public void updateMatchInfo(List<MatchEntity> List) {
        if (List != null && !List.isEmpty() && newAdapter != null) {
            List<MatchEntity> updateList = newAdapter.getMatchList();
            if (updateList != null && !updateList.isEmpty()) {
                boolean isRefresh = false;
                int size = List.size();
                int first = listview.getFirstVisiblePosition();
                int last = listview.getLastVisiblePosition();
                for (int i = 0; i < size; i++) {
                    MatchEntity matchEntity = List.get(i);
                    if (matchEntity != null) {
                        int location = updateList.indexOf(matchEntity);
                        if (location != -1) {
                            MatchEntity entity = updateList.get(location);
                            if (entity != null) {
                                boolean changed = false;
                                // fs_A counts as unchanged when both values are empty or the
                                // stored value equals the new one; anything else copies the new
                                // value.
                                if ((TextUtils.isEmpty(matchEntity.getFs_A()) && TextUtils.isEmpty(entity.getFs_A())) || (!TextUtils.isEmpty(entity.getFs_A()) && entity.getFs_A().equals(matchEntity.getFs_A()))) {
                                } else {
                                    changed = true;
                                    entity.setFs_A(matchEntity.getFs_A());
                                }

                                if (!TextUtils.isEmpty(matchEntity.getFs_B()) || !TextUtils.isEmpty(entity.getFs_B())) {
                                    if (TextUtils.isEmpty(entity.getFs_B()) || !entity.getFs_B().equals(matchEntity.getFs_B())) {
                                        changed = true;
                                        entity.setFs_B(matchEntity.getFs_B());
                                    }
                                }

                                if (!TextUtils.isEmpty(matchEntity.getPlaying_time()) || !TextUtils.isEmpty(entity.getPlaying_time())) {
                                    if (TextUtils.isEmpty(entity.getPlaying_time()) || !entity.getPlaying_time().equals(matchEntity.getPlaying_time())) {
                                        changed = true;
                                        entity.setPlaying_time(matchEntity.getPlaying_time());
                                    }
                                }
                                if (changed && location >= first && location <= last) {
                                    isRefresh = true;
                                }
                            }
                        }
                    }
                }
                if (isRefresh) {
                    newAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Drops cached fav_new and paging-link responses, so the next favourites load reaches the
     * server instead of replaying stale rows.
     */
    private void clearFavCache() {
        if (!TextUtils.isEmpty(mFavNewUrl)) {
            BaseApplication.getInstance().getRequestQueue().getCache().remove(mFavNewUrl);
        }

        if (!TextUtils.isEmpty(mMatchListModel.prev)) {
            BaseApplication.getInstance().getRequestQueue().getCache().remove(mMatchListModel.prev);
        }
        if (!TextUtils.isEmpty(mMatchListModel.next)) {
            BaseApplication.getInstance().getRequestQueue().getCache().remove(mMatchListModel.next);
        }
    }

    public void onEventMainThread(BaseApplication.FavRemoveEvent event) {
        // A detached fragment ignores the event, so the cache is not cleared and newest is not
        // set.
        if (isDetached()) {
            return;
        }
        if (!mTab.type.equals(TYPE_FAV)) {
            // Non-favourites tabs only redraw, so follow markers reflect the change.
            if (newAdapter != null && newAdapter.getMatchList() != null && !newAdapter.getMatchList().isEmpty()) {
                // 从关注界面到其它界面后，通知数据更新
                newAdapter.notifyDataSetChanged();
            }
        } else {
            // 取消关注
            if (newAdapter != null && newAdapter.getMatchList() != null && !newAdapter.getMatchList().isEmpty()) {
                // Removes the first row with the event's match id; the loop stops right after
                // removal, so the iterator is not advanced over the modified list.
                for (MatchEntity mMatchEntity : newAdapter.getMatchList()) {
                    if (mMatchEntity.getMatch_id() == event.matchId) {
                        newAdapter.getMatchList().remove(mMatchEntity);
                        newAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // The favourites tab drops its cached pages and marks the next load to replace the list.
        if (mTab.type.equals(TYPE_FAV)) {
            clearFavCache();
            newest = true;
        }
    }

    public void onEventMainThread(BaseApplication.RelateRemoveEvent event) {
        // Cache clearing happens even when detached, unlike the rest of this handler.
        if (mTab.type.equals(TYPE_FAV)) {
            clearFavCache();
        }
        if (isDetached()) {
            return;
        }
        if (!mTab.type.equals(TYPE_FAV)) {
            // 从关注界面到其它界面后，通知数据更新
            if (newAdapter != null && newAdapter.getMatchList() != null && !newAdapter.getMatchList().isEmpty()) {
                newAdapter.notifyDataSetChanged();
            }
        } else {
            // 取消关注
            if (newAdapter != null && newAdapter.getMatchList() != null && newAdapter.getMatchList().size() > 0) {
                // Removes the first row with the event's relate_id, then drops date headers that
                // would be left with no rows. For example, [headA, m1, headB, m2] minus m1 becomes
                // [headA, headB, m2], and the two adjacent headers cause headA to be removed,
                // giving [headB, m2]. A trailing header after a removed last row is dropped, and
                // so is a single leftover row.
                for (int i = 0; i < newAdapter.getMatchList().size(); i++) {

                    if (newAdapter.getMatchList().get(i).relate_id == event.relateId) {

                        newAdapter.getMatchList().remove(i);
                        if (i - 1 >= 0 && i < newAdapter.getMatchList().size() && newAdapter.getMatchList().get(i - 1).relate_type.equals("head")
                                && newAdapter.getMatchList().get(i).relate_type.equals("head")) {
                            newAdapter.getMatchList().remove(i - 1);
                        }

                        if (i - 1 == newAdapter.getMatchList().size() - 1) {
                            if (newAdapter.getMatchList().get(i - 1).relate_type.equals("head"))
                                newAdapter.getMatchList().remove(i - 1);
                        }
                        newest = true;
                        if (newAdapter.getMatchList().size() == 1) {
                            newAdapter.getMatchList().remove(0);
                        }
                        newAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // When nothing remains, a fresh load is started with newest set, so its result
                // replaces the list.
                if (newAdapter.getMatchList().size() == 0) {

                    newest = true;
                    onRefresh();
                }
            }
        }
    }

    /**
     * 获取头部已经完成比赛的列表
     *
     * @param mAllMatchList
     */
    private List<MatchEntity> getTopPlayedItemList(List<MatchEntity> mAllMatchList) {

        List<MatchEntity> result = new ArrayList<MatchEntity>();
        if (mAllMatchList != null) {

            for (int i = 0; i < mAllMatchList.size(); i++) {
                MatchEntity mMatchEntity = mAllMatchList.get(i);
                if ((mMatchEntity.relate_type != null && mMatchEntity.relate_type.equals("head")) || "Played".equals(mMatchEntity.getStatus())) {
                    result.add(mMatchEntity);
                } else {
                    return result;
                }
            }
        }
        return result;
    }


    /**
     * 移除所有已经完成比赛的元素
     *
     * @param mAllMatchList
     */
    private List<MatchEntity> removePlayedItemList(List<MatchEntity> mAllMatchList) {

        // Keeps every row whose status is not Played, then removes as many rows from its front as
        // the leading header/Played run is long, minus one. Example: [head, played, head, fixture]
        // has a 3-row run; the filter gives [head, head, fixture], and two removals leave
        // [fixture].
        List<MatchEntity> result = new ArrayList<MatchEntity>();
        List<MatchEntity> insertList = getTopPlayedItemList(mAllMatchList);
        if (mAllMatchList != null) {

            for (int i = 0; i < mAllMatchList.size(); i++) {
                MatchEntity mMatchEntity = mAllMatchList.get(i);
                if (!"Played".equals(mMatchEntity.getStatus())) {
                    result.add(mMatchEntity);
                }
            }
        }
        for (int i = 0; i < insertList.size() - 1; i++) {
            result.remove(0);
        }
        return result;
    }


    public void setIsShowing(boolean isShowing) {
        mIsShowing = isShowing;
    }


    public void log(final Object ob) {
        // Logs only while the shared currentItem is 0.
        if (currentItem == 0)
            Logger.logObject(TAG, "-==" + ob.toString());
    }

    @Override
    public String initRequestTag() {
        return getUniqueRequestTag();
    }


}
