/*
 * Shows one statistics page for a RankingGsonModel handed in through the fragment arguments, and
 * acts as the view that a StatisticsRankingPresenter drives. initView checks the model, sets up
 * the lists and season button, asks the presenter for the season tab and ranking, then starts the
 * first load. Every load goes through request, which hands the URL, a request type and the
 * fragment's request tag to the presenter. The presenter answers through the RankingView
 * callbacks, which fill or reuse list adapters and can open a narrow side list that shrinks the
 * main content width. The chosen season name and URL are saved per model id, so a later visit
 * reopens the same season.
 */
package com.quaderel.news.stats.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.data.DataScheduleModel;
import com.quaderel.news.model.data.EuroScoreUIModel;
import com.quaderel.news.model.data.FifaUIModel;
import com.quaderel.news.model.data.RankingTabModel;
import com.quaderel.news.model.data.RankingTypeModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.view.DataScheduleChooseDialog;
import com.quaderel.news.stats.view.DataSeasonChooseDialog;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.DataTabButtonLayout;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import app.event.IntHolderD;
import app.presenter.StatisticsRankingPresenter;
import app.ranking.AssistRankAdapter;
import app.ranking.EuroScoreAdapter;
import app.ranking.FifaAdapter;
import app.ranking.RankingAdapter;
import app.ranking.RankingTypeAdapter;
import app.ranking.TeamScheduleAdapter;
import app.stats.view.RankingPresenter;
import app.stats.view.RankingView;
import app.ui.football.ScheduleRoundsViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements both RankingView for the presenter and the click listener for the season button;
 * setListener dereferences mSeasonBtn, which only initView assigns, so it relies on running after
 * initView.
 */
public class CommonDataFragment extends MvpFragment<RankingView, RankingPresenter> implements RankingView, View.OnClickListener {

    private ViewStub mViewStub;
    private EmptyView mEmptyView;
    private RecyclerView mRecyclerView, mTypeRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BaseLinearLayoutManager mLinearLayoutManager;
    private ProgressDialog dialog;
    private int mTypeRecyclerViewWidth;//第二列的宽
    private int mScreenWidth;//屏幕宽度
    /**
     * Starts at the full screen width and drops to mScreenWidth minus mTypeRecyclerViewWidth while
     * the side list is shown; every content adapter is built or updated with this value.
     */
    private int mContentRecyclerViewWidth;//主view的宽度
    private DataTabButtonLayout mTitleLayout;
    /**
     * Read from arguments or saved state under the "COMMON_DATA" key; when it is null, initView
     * shows the no-data state and stops.
     */
    private RankingGsonModel mRankingGsonModel;
    /**
     * Season name shown on the season button, taken from saved preferences, the button's own text,
     * or the season chooser dialog.
     */
    private String mCurrentSelect;

    private LocaleTextView mSeasonBtn;
    /**
     * Set in onCreate and zeroed by clearStatsStartTime; onResume uses it only when the shared
     * start time is zero.
     */
    private long mStatsStartTimestamp;

    public CommonDataFragment() {

    }

    /**
     * Stores the model under "COMMON_DATA", the same key onCreate reads and onSaveInstanceState
     * writes, so creation and restore share one path.
     */
    public static CommonDataFragment getInstance(RankingGsonModel model) {
        CommonDataFragment instance = new CommonDataFragment();
        Bundle args = new Bundle();
        args.putParcelable("COMMON_DATA", model);
        instance.setArguments(args);
        return instance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatsStartTimestamp = System.currentTimeMillis();
        // Registration is paired with the unregister in onDestroy; the onEvent(IntHolderD) method
        // below is the handler this registration finds.
        EventBus.getDefault().register(this);
        Bundle bundle = null;
        // Arguments win over saved state; saved state is read only when no arguments were set.
        if (getArguments() != null) {
            bundle = getArguments();
        } else if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            mRankingGsonModel = (RankingGsonModel) bundle.getParcelable("COMMON_DATA");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_data;
    }

    @Override
    public void initView(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        // Worked example: a 1080 px wide screen gives a 216 px side list, and the content keeps
        // all 1080 px until the side list appears, then 864 px.
        mTypeRecyclerViewWidth = mScreenWidth / 5;
        mContentRecyclerViewWidth = mScreenWidth;
        mSeasonBtn = (LocaleTextView) getView().findViewById(R.id.season);
        mEmptyView = (EmptyView) getView().findViewById(R.id.view_list_empty_layout);
        mEmptyView.setEmptyBackgroundColor(getResources().getColor(R.color.lib_color_bg5));
        mEmptyView.getTextView().setTextColor(getResources().getColor(R.color.lib_color_font6));
        // A null model, or a non-special model with no sub-tabs, ends setup here; mTitleLayout,
        // mRecyclerView and mSwipeRefreshLayout then stay unassigned.
        if (mRankingGsonModel == null) {
            mEmptyView.onEmpty(getString(R.string.no_data));
            return;
        } else {
            if (mRankingGsonModel.sub_tabs == null || mRankingGsonModel.sub_tabs.isEmpty()) {
                if (!mRankingGsonModel.isSpecial){
                    mEmptyView.onEmpty(getString(R.string.no_data));
                    return;
                }
            }
        }
        mTitleLayout = (DataTabButtonLayout) getView().findViewById(R.id.common_data_title_layout);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        mLinearLayoutManager = new BaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mSwipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh reloads through the presenter rather than through request.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMvpPresenter().refreshRanking();
            }
        });
        // The side list stays an uninflated stub until showTypeRecyclerView first needs it.
        mViewStub = (ViewStub) getView().findViewById(R.id.type_recycler_view);
        // Loading is shown until the presenter reports data, emptiness or failure.
        mEmptyView.showLoading(true);
        // The season button stays visible only when the model has a season with a non-empty URL;
        // otherwise it is hidden.
        if (mRankingGsonModel.season != null) {
            if (!TextUtils.isEmpty(mRankingGsonModel.season.url)){
                String title = mRankingGsonModel.season.title;
                if (!TextUtils.isEmpty(title)) {
                    mSeasonBtn.setText(getString(R.string.switch_season) + mRankingGsonModel.season.title);
                } else {
                    // With no season title, the label falls back to the current four-digit year,
                    // formatted in the app's chosen locale.
                    String format = new SimpleDateFormat("yyyy", LanguageUtils.getLocale(getActivity())).format(new Date(System.currentTimeMillis()));
                    mSeasonBtn.setText(getString(R.string.switch_season) + format);
                }
                // The false flag differs from the true passed by the season button click in
                // onClick.
                getMvpPresenter().showSeasonTab(mRankingGsonModel.season.url,false);
            }else{
                mSeasonBtn.setVisibility(View.GONE);
            }
        } else {
            mSeasonBtn.setVisibility(View.GONE);
        }
        // The ranking is set up with the presenter before any URL is requested below.
        getMvpPresenter().showRanking(mRankingGsonModel);
        initTitleLayout();
        // Special models hide the title view and load their own api URL, skipping saved seasons
        // and sub-tabs.
        if (mRankingGsonModel.isSpecial){
            getView().findViewById(R.id.title).setVisibility(View.GONE);
            request(mRankingGsonModel.api,0);
        }else{
            Map<String, String> mSnMap = AppSharePreferences.getDataSeasonName(getActivity());
            if (mSnMap != null) {
                // Preferences are keyed by the model id as a string; with no saved name, the
                // button text set above is used instead.
                mCurrentSelect = mSnMap.get("" + mRankingGsonModel.getId());
                if (TextUtils.isEmpty(mCurrentSelect)) {
                    mCurrentSelect = mSeasonBtn.getText().toString();
                }
                String title = mCurrentSelect;
                int switch_season = R.string.switch_season;
                // The prefix check avoids doubling it: a saved name without the prefix gets it
                // added, while the fallback button text, which already starts with it, is used as
                // is.
                if (title.contains(getString(switch_season))) {
                    mSeasonBtn.setText(title);
                } else {
                    mSeasonBtn.setText(getString(switch_season) + title);
                }

            }
            // A saved season URL for this model wins; otherwise the first sub-tab is loaded, which
            // exists here because the non-special path already returned on null or empty sub_tabs.
            Map<String, String> mUrlMap = AppSharePreferences.getDataSeasonUrl(getActivity());
            if (mUrlMap != null && !TextUtils.isEmpty(mUrlMap.get("" + mRankingGsonModel.getId()))) {
                request(mUrlMap.get("" + mRankingGsonModel.getId()),0);
            } else {
                request(mRankingGsonModel.sub_tabs.get(0).url,0);
            }
        }

    }

    /**
     * Builds the tab row from sub_tabs, which may be null or empty for special models.
     */
    private void initTitleLayout(){
        mTitleLayout.setListener(mTitleClickListener);
        mTitleLayout.setupView(mRankingGsonModel.sub_tabs);
        mTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Tab taps with an empty URL are ignored; others load with request type 0 and the progress
     * dialog.
     */
    private final DataTabButtonLayout.OnDataTabClickListener mTitleClickListener = new DataTabButtonLayout.OnDataTabClickListener() {
        @Override
        public void onClicked(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            request(url,0);
        }
    };

    /**
     * Default overload that shows the progress dialog.
     */
    private void request(String url, int requestType) {
        request(url, requestType, true);
    }

    /**
     * The same request tag was given to the presenter in createMvpPresenter, linking these loads
     * to that presenter.
     */
    private void request(String url, int requestType, boolean isShowProgress) {
        getMvpPresenter().setEmptyViewClick2(url, requestType, isShowProgress,getRequestTag());
    }

    @Override
    public boolean getVisibleHint() {
        return getUserVisibleHint();
    }

    @Override
    public RankingPresenter createMvpPresenter() {
        return new StatisticsRankingPresenter(getRequestTag());
    }

    /**
     * Reuses the current adapter only when it is already an EuroScoreAdapter; any other adapter,
     * including one of another kind, is replaced by a new one. The adapter setters below follow
     * the same pattern.
     */
    @Override
    public void setEuroScoreAdapter(List<EuroScoreUIModel> euroScoreModelList) {
        EuroScoreAdapter adapter = null;
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof EuroScoreAdapter) {
            adapter = (EuroScoreAdapter) mRecyclerView.getAdapter();
        }
        if (adapter == null) {
            EuroScoreAdapter euroScoreAdapter = new EuroScoreAdapter(getContext(), euroScoreModelList, mContentRecyclerViewWidth);
            mRecyclerView.setAdapter(euroScoreAdapter);
        } else {
            adapter.setData(euroScoreModelList, mContentRecyclerViewWidth);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setStatisticDataAdapter(List<StatisticUIModel> statisticModelList, int type) {
        AssistRankAdapter adapter = null;
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof AssistRankAdapter) {
            adapter = (AssistRankAdapter) mRecyclerView.getAdapter();
        }
        if (adapter == null) {
            // Side list visibility is passed only when the adapter is created; updateData does not
            // receive it.
            AssistRankAdapter assistRankAdapter = new AssistRankAdapter(getContext(), statisticModelList, mContentRecyclerViewWidth, isSidebarVisible(),type);
            mRecyclerView.setAdapter(assistRankAdapter);
        } else {
            adapter.updateData(statisticModelList, mContentRecyclerViewWidth,type);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFifaDataAdapter(List<FifaUIModel> fifaUIModelList) {
        FifaAdapter adapter = null;
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof FifaAdapter) {
            adapter = (FifaAdapter) mRecyclerView.getAdapter();
        }
        if (adapter == null) {
            FifaAdapter fifaAdapter = new FifaAdapter(getContext(), fifaUIModelList, mContentRecyclerViewWidth);
            mRecyclerView.setAdapter(fifaAdapter);
        } else {
            adapter.setData(fifaUIModelList, mContentRecyclerViewWidth);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTeamScheduleAdapter(List<RoundsUIModel> roundsModelList) {
        TeamScheduleAdapter adapter = null;
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof TeamScheduleAdapter) {
            adapter = (TeamScheduleAdapter) mRecyclerView.getAdapter();
        }
        if (adapter == null) {
            // The schedule adapter gets mListener so round links and the round picker feed back
            // into request.
            TeamScheduleAdapter teamScheduleAdapter = new TeamScheduleAdapter(getContext(), mListener, roundsModelList, mContentRecyclerViewWidth);
            mRecyclerView.setAdapter(teamScheduleAdapter);
        } else {
            adapter.updateData(roundsModelList, mContentRecyclerViewWidth);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Round navigation uses request type 2 and starts the refresh spinner, whether the URL comes
     * from a direct tap or from the round picker dialog.
     */
    private final ScheduleRoundsViewHolder.ScheduleRoundsListener mListener = new ScheduleRoundsViewHolder.ScheduleRoundsListener() {
        @Override
        public void onUrlClick(View view, String url) {
            mSwipeRefreshLayout.setRefreshing(true);
            request(url, 2);
        }

        @Override
        public void onRoundsCenterClick(View view, List<DataScheduleModel.ScheduleRoundsModel> roundsList) {
            showChooseDialog(roundsList);
        }
    };


    /**
     * Skipped when the fragment is not attached to an activity.
     */
    private void showChooseDialog(List<DataScheduleModel.ScheduleRoundsModel> roundsList) {
        if (getActivity() == null) {
            return;
        }
        new DataScheduleChooseDialog(getActivity(), roundsList) {
            @Override
            public void onConfirm(String url) {
                request(url, 2);
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }.show();
    }

    @Override
    public void setRankingAdapter(List<RoundsUIModel> roundsUIModels) {
        RankingAdapter adapter = null;
        if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof RankingAdapter) {
            adapter = (RankingAdapter) mRecyclerView.getAdapter();
        }
        if (adapter == null) {
            RankingAdapter rankingAdapter = new RankingAdapter(getContext(), roundsUIModels, mContentRecyclerViewWidth);
            mRecyclerView.setAdapter(rankingAdapter);
            // The item listener is attached only to a newly created adapter; a reused adapter
            // keeps the one it already has.
            rankingAdapter.setListener2(new RankingItemListener());
        } else {
            adapter.setData(roundsUIModels, mContentRecyclerViewWidth);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Time from the stats start to the latest onResume, read by the presenter through
     * getPageConsumeTime.
     */
    private long mPageConsumeTime;

    @Override
    public void onResume() {
        super.onResume();
        // The shared start time wins over this fragment's own. Example: a start of 10000 ms and a
        // resume at 12500 ms give 2500. When both are zero, the previous value is kept.
        if (BaseStandingsFragment.sMainStatsStartTimestamp != 0){
            mPageConsumeTime = System.currentTimeMillis() - BaseStandingsFragment.sMainStatsStartTimestamp;
        }else if (mStatsStartTimestamp != 0) {
            mPageConsumeTime = System.currentTimeMillis() - mStatsStartTimestamp;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * The dialog is built once and reused; setting requesting lets a cancel by the user abort the
     * pending requests.
     */
    @Override
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setOnCancelListener(onCancelListener);
            dialog.setCanceledOnTouchOutside(false);
        }
        requesting.set(true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Marks that a progress-dialog request is pending, so only the first cancel calls
     * cancelRequests.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);
    private final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (requesting.get()) {
                cancelRequests();
                requesting.set(false);
            }
        }
    };

    @Override
    public void dissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the model under the same key so onCreate can restore it.
        outState.putParcelable("COMMON_DATA", mRankingGsonModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Expects a non-empty list, since the first element is read. showTypeRecyclerView runs first
     * so the side list exists before its adapter is read.
     */
    @Override
    public void setRankingTypeAdapter(List<RankingTypeModel> typeModels) {
        showTypeRecyclerView(true);
        RankingTypeAdapter adapter = null;
        if (mTypeRecyclerView.getAdapter() != null && mTypeRecyclerView.getAdapter() instanceof RankingTypeAdapter) {
            adapter = (RankingTypeAdapter) mTypeRecyclerView.getAdapter();
            // Identical data changes nothing and starts no load.
            if (adapter.isSameData(typeModels)) {
                return;
            } else {
                // A new first entry means a new default type, so its URL loads quietly (type 1, no
                // progress dialog); an entry without a URL shows a failure toast only while the
                // page is visible.
                if (!adapter.isFirstItemSame(typeModels)) {
                    RankingTypeModel typeModel = typeModels.get(0);
                    if (typeModel != null && !TextUtils.isEmpty(typeModel.url)){
                        request(typeModel.url, 1, false);
                    } else {
                        if (getUserVisibleHint()){
                            AppUtils.showToast(getContext(), getResources().getString(R.string.request_fail));
                        }
                    }
                }
                adapter.setData(typeModels);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A new side list always loads its first entry, with the same quiet request and the
            // same failure toast.
            RankingTypeModel typeModel = typeModels.get(0);
            if (typeModel != null && !TextUtils.isEmpty(typeModel.url)){
                request(typeModel.url, 1, false);
            } else {
                if (getMvpView().getVisibleHint()){
                    AppUtils.showToast(getContext(), getResources().getString(R.string.request_fail));
                }
            }
            RankingTypeAdapter typeAdapter = new RankingTypeAdapter(getContext(), typeModels, mOnRankingTypeClickListener);
            mTypeRecyclerView.setAdapter(typeAdapter);
        }
    }

    /**
     * Empty handler; it is the only onEvent method here, so it is what the EventBus registration
     * in onCreate attaches to.
     */
    public void onEvent(IntHolderD holderD) {

    }

    /**
     * Taps on the side list load that type with request type 1 and the progress dialog.
     */
    private final RankingTypeAdapter.TypeClickListener mOnRankingTypeClickListener = new RankingTypeAdapter.TypeClickListener() {
        @Override
        public void onTypeClick(View view, String url) {
            request(url, 1);
        }
    };

    /**
     * Reports false before the refresh layout exists or after the fragment leaves its activity.
     */
    @Override
    public boolean isRefreshing() {
        return mSwipeRefreshLayout != null && getActivity() != null ? mSwipeRefreshLayout.isRefreshing() : false;
    }

    /**
     * Only adapters that implement Clearable are emptied; the recycled view pool and item cache
     * are also cleared so no old rows are reused.
     */
    @Override
    public void clearRecyclerViewData() {
        if (mRecyclerView.getAdapter() != null) {
            if (mRecyclerView.getAdapter() instanceof Clearable) {
                ((Clearable) mRecyclerView.getAdapter()).clear();
                mRecyclerView.getRecycledViewPool().clear();
                mRecyclerView.setItemViewCacheSize(0);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (mSwipeRefreshLayout != null && getActivity() != null) {
            mSwipeRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    public void showEmptyView(boolean show) {
        mEmptyView.show(show);
    }

    @Override
    public void showNothingData(int drawableRes, int strRes, int btnString) {
        // A zero resource id becomes an empty string instead of being passed to getString.
        if (mEmptyView != null && getActivity() != null) {
            mEmptyView.showNothingData(drawableRes,strRes == 0?"": getString(strRes),btnString == 0?"":getString(btnString));
        }
    }

    @Override
    public void onEmpty(String message) {
        // Always shows the fixed no-data text, not the passed message.
        if (mEmptyView != null && getActivity() != null) {
            mEmptyView.onEmpty(getString(R.string.no_data));
        }
    }

    /**
     * The dialog opens with the current button text so the current season can be marked.
     */
    @Override
    public void showSeasonDialog(List<RankingGsonModel> mdata) {
        if (getActivity() == null) {
            return;
        }
        if (mdata != null) {
            new DataSeasonChooseDialog(getActivity(), mdata, mSeasonBtn.getText().toString()) {
                @Override
                public void onConfirm(String seasonName, List<RankingTabModel> tabModels) {
                    // The confirm callback can arrive after the fragment has left, so it checks
                    // that it is still attached first.
                    if (getActivity() != null && !isDetached()) {
                        if (tabModels != null && tabModels.size() > 0) {
                            // Picking a season loads its first tab, rebuilds the tab row, then
                            // saves the name and first URL under the model id for initView to
                            // restore next time.
                            RankingTabModel model = tabModels.get(0);
                            if (model != null){
                                request(model.url, 0);
                                mTitleLayout.setupView(tabModels);
                                mCurrentSelect = seasonName;
                                mSeasonBtn.setText(getString(R.string.switch_season) + seasonName);
                                AppSharePreferences.putDataSeasonName(BaseApplication.getInstance(), "" + mRankingGsonModel.getId(), seasonName);
                                AppSharePreferences.putDataSeasonUrl(BaseApplication.getInstance(), "" + mRankingGsonModel.getId(), tabModels.get(0).url);
                                mSwipeRefreshLayout.setRefreshing(true);
                            }
                        }
                    }
                }
            }.show();
        }
    }

    /**
     * Tapping the empty view retries the last request with the same URL, type and progress
     * setting, then reports the click to analytics.
     */
    @Override
    public void setEmptyViewClick(String url, int requestType, boolean isShowProgressDialog) {
        if (mEmptyView != null && getActivity() != null) {
            mEmptyView.setOnRefresh(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    request(url, requestType, isShowProgressDialog);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void showToast(int res) {
        // Toasts are skipped once the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        AppUtils.showToast(getActivity(), getString(res));
    }

    @Override
    public void track(String name) {

    }

    /**
     * The presenter reads and clears these start times; after clearStatsStartTime, onResume
     * ignores this fragment's own start time.
     */
    @Override
    public long getStatsStartTime() {
        return mStatsStartTimestamp;
    }

    @Override
    public void clearStatsStartTime() {
        mStatsStartTimestamp = 0;
    }

    @Override
    public long getPageConsumeTime() {
        return mPageConsumeTime;
    }

    @Override
    public void setListener() {
        mSeasonBtn.setOnClickListener(this);
    }

    /**
     * A season tap asks the presenter for the season tab with the true flag, then the click is
     * tracked for analytics.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.season) {
            if (mRankingGsonModel != null && mRankingGsonModel.season != null) {
                getMvpPresenter().showSeasonTab(mRankingGsonModel.season.url,true);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Showing and hiding the side list both move the content width between the full screen and the
     * screen minus the side list, and apply it to the refresh layout and the empty view.
     */
    @Override
    public void showTypeRecyclerView(boolean isShow) {
        if (isShow) {
            // A ViewStub can be inflated only once, so the inflated list is kept and reused;
            // auto-measure is turned off and its width is fixed at one fifth of the screen.
            if (mTypeRecyclerView == null) {
                mTypeRecyclerView = (RecyclerView) mViewStub.inflate();
                RecyclerView.LayoutManager layoutManager = new BaseLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
                layoutManager.setAutoMeasureEnabled(false);
                mTypeRecyclerView.setLayoutManager(layoutManager);
                mTypeRecyclerView.getLayoutParams().width = mTypeRecyclerViewWidth;
            }
            if (mTypeRecyclerView.getVisibility() != View.VISIBLE) {
                mTypeRecyclerView.setVisibility(View.VISIBLE);
            }
            mContentRecyclerViewWidth = mScreenWidth - mTypeRecyclerViewWidth;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            params.width = mContentRecyclerViewWidth;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyView.getLayoutParams();
            layoutParams.width = mContentRecyclerViewWidth;
        } else {
            // Hiding only acts on a visible side list: its Clearable adapter is emptied and the
            // content width is restored to the full screen.
            if (mTypeRecyclerView != null && mTypeRecyclerView.getVisibility() == View.VISIBLE) {
                if (mTypeRecyclerView.getAdapter() != null && mTypeRecyclerView.getAdapter() instanceof Clearable){
                    ((Clearable) mTypeRecyclerView.getAdapter()).clear();
                    mTypeRecyclerView.getAdapter().notifyDataSetChanged();
                }
                mContentRecyclerViewWidth = mScreenWidth;
                mTypeRecyclerView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
                params.width = mContentRecyclerViewWidth;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mEmptyView.getLayoutParams();
                layoutParams.width = mContentRecyclerViewWidth;
            }
        }
    }

    /**
     * True only when the main list has an adapter with at least one item.
     */
    @Override
    public boolean isRecyclerViewHasData() {
        return mRecyclerView != null && mRecyclerView.getAdapter() != null
                && mRecyclerView.getAdapter().getItemCount() > 0;
    }

    @Override
    public void onRequestFail(String e) {
        if (getActivity() == null) {
            return;
        }
        // An empty error message falls back to the generic request-failure text.
        AppUtils.showToast(getActivity(), TextUtils.isEmpty(e) ? getString(R.string.request_message_fail) : e);
    }

    /**
     * Shared static start time, read before this fragment's own start time in onResume.
     */
    @Override
    public void clearMainStatsStartTime() {
        BaseStandingsFragment.sMainStatsStartTimestamp = 0L;
    }

    @Override
    public long getMainStatsStartTime() {
        return BaseStandingsFragment.sMainStatsStartTimestamp;
    }


    /**
     * Visible side list means it has been inflated and is not hidden.
     */
    private boolean isSidebarVisible() {
        return mTypeRecyclerView != null && mTypeRecyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Passes the int from a ranking item click to the presenter's showRankingType.
     */
    public class RankingItemListener implements RankingAdapter.KnockOutListener {

        @Override
        public void onItemClick(int groupName) {
            getMvpPresenter().showRankingType(groupName);
        }
    }

    /**
     * Adapters that implement this can be emptied by clearRecyclerViewData and
     * showTypeRecyclerView.
     */
    public interface Clearable {
        void clear();
    }
}
