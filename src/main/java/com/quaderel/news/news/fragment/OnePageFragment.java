/*
 * Shows one feed tab or one author's posts as a RecyclerView list, with ad rows mixed in by a
 * wrapping ad adapter, and lets the user like, follow, hide, vote on, comment on and share items.
 * When mType is 0, the list comes from the local OnepageDatabase through one-shot LiveData
 * observers. A network refresh through the presenter only re-queries that database, and live match
 * scores, impression timing and impression reports are handled here too. Any other mType pages
 * straight from the network by following the "next" URL of each response. EventBus events keep
 * rows in step with changes made on other screens, and react to tab reselection, ad refresh and
 * the parent being hidden. Visibility combines setUserVisibleHint with ParentHiddenEvent, and
 * drives impression timers, video autoplay and the first automatic refresh.
 */
package com.quaderel.news.news.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.news.adapter.OnePageAdapter;
import adsevent.AdsRefreshEvent;
import adlayout.AdLayoutProvider;
import app.ads.AdsCache;
import app.ads.AdsSdk;
import animator.OnePageItemAnimator;
import app.config3.AppState;
import app.config3.ServerUrls;
import contract.OnePagePresenter;
import news.contract.OnePageUpdateListener;
import contract.OnePageView;
import io.reactivex.disposables.Disposable;
import error.ErrorMessageHelper;
import app.event.PageHolder;
import event.ParentHiddenEvent;
import event.TabReselectEvent;
import news.presenter.CreateCommentPresenter;
import news.presenter.OnePageOptionPresenter;
import news.presenter.ScoreVotePresenter;
import app.realtime.RealTimeMatchHelper;
import app.route.OnePageDetailRoute;
import app.route.ShareRoute;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.intent.SchemeHelper;
import app.listener.OnePageViewHolder2;
import app.listener.OnePageListener;
import app.listener.OnePageViewHolder;

import com.admob.core.AdMobConfig;
import com.admob.core.AdMobRecyclerAdapter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.news.R;
import com.quaderel.news.news.db.OnepageDatabase;
import com.quaderel.news.news.db.RealTimeMatchDatabase;
import com.quaderel.news.news.model.ImpressionModel;
import com.quaderel.news.news.model.ImpressionTraceModel;
import com.quaderel.news.news.model.OnePageListModel;
import com.quaderel.news.news.model.RealTimeMatchModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.news.view.CommentShareView;
import com.quaderel.news.news.view.OnePageRecommendView;
import com.quaderel.news.news.view.OnePageSingleRecommendView;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.quaderel.news.view.recyclerview.SimpleDividerItemDecoration;
import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fragment of one page
 */
public class OnePageFragment extends MvpFragment<OnePageView, OnePagePresenter> implements OnePageView, OnePageUpdateListener {
    /**
     * Used both as the logging tag and as the request tag handed to ScoreVotePresenter.
     */
    private final String tag = "OnePageFragment";
    private OnePageAdapter mAdapter;
    /**
     * Read from the "AUTHOR_ID" argument, default 0; when no URL was passed, a non-zero value
     * makes onCreate build the author-tweets URL instead of the home feed URL.
     */
    private int mAuthorId;
    private EmptyView mEmptyView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Next-page URL taken from the last non-empty network response; used only when mType is not 0,
     * and an empty value turns load-more off.
     */
    private String mNextUrl;
    /**
     * Base refresh URL: for mType 0 refresh appends "?from=", for other types it appends "&from=",
     * so for those types the URL is expected to already carry a query string.
     */
    private String mRefreshUrl;
    private TextView mUpdateCountTextView;
    private ViewGroup mParent;
    /**
     * Set when a network next page is requested and cleared when that page arrives; while true,
     * checkAutoPlayVideo returns early.
     */
    private boolean mIsLoadingMore = false;
    /**
     * The visibility last passed to onFragmentVisibleChanged; comparing against it lets that
     * method act only on real hidden/visible transitions.
     */
    private boolean mIsFragmentVisible = false;
    /**
     * False while a ParentHiddenEvent reports the parent as hidden; starts true, so a fragment
     * that never gets that event counts its parent as showing.
     */
    private boolean mParentFragmentShowing = true;
    private ScoreVotePresenter mScorePresenter;
    private CreateCommentPresenter mCreateCommentPresenter;
    private OnePageOptionPresenter mOnePageOptionPresenter;
    /**
     * On-screen rectangle of the list, captured after the first layout and again each time the
     * fragment becomes visible; a video player counts as fully shown only when its rectangle lies
     * strictly inside this one.
     */
    private final Rect mRecyclerViewRect = new Rect();
    private int mRecyclerViewHeight;
    /**
     * Index from the "INDEX" argument; the default -1 means TabReselectEvent never matches this
     * fragment.
     */
    private int mTabPosition = -1;
    /**
     * Mode switch read from "TYPE": 0 means the database-backed feed with impressions and live
     * match updates; any other value means plain network paging.
     */
    private int mType;
    private Handler mHandler;
    /**
     * Ids of loaded match items, registered with RealTimeMatchHelper for this tab and used to
     * query the real-time match table; refresh rebuilds it and load-more appends to it.
     */
    private final List<Long> mMatchIds = new ArrayList<>();
    /**
     * Only match models, kept parallel to mMatchIds for real-time updates. The live-score pass
     * walks it on an IO thread, so it is synchronized.
     */
    private final List<OnePageModel> mMatchCaches = Collections.synchronizedList(new ArrayList<OnePageModel>());
    /**
     * Per-item exposure records, found with contains/indexOf on an ImpressionModel built from the
     * tab id and item id. Seeded from stored impressions on the first database load, handed to the
     * presenter and reported on each mType 0 refresh, then cleared.
     */
    private final ArrayList<ImpressionModel> mImpressionModels = new ArrayList();
    private final ArrayList<ImpressionTraceModel> mImpressionTraceModels = new ArrayList();
    private final ArrayList<ImpressionTraceModel> mCurImpressionTraceModels = new ArrayList();
    private final List<ImpressionTraceModel> mTempTraceModels = new ArrayList();
    private int mTabId;
    private String mTabName;
    /**
     * Focus handshake after onShow: 1 is set when onShow starts a smooth scroll, the first idle
     * scroll state moves it to 2, and the next idle state focuses the parent and resets it to 0.
     */
    private int mRecyclerViewAutoMovingStatus;

    /**
     * Guards the single automatic refresh done the first time the tab is visible; the impression
     * observer and onFragmentVisibleChanged both set it, whichever runs first.
     */
    private boolean mFirstLoaded = false;

    /**
     * Start of the current report window: reportImpressions sends only records whose
     * report_timestamp is at or after this value, then moves it to the current time.
     */
    private long mReportTimestamp = System.currentTimeMillis();

    /**
     * Every LiveData here is watched with observeForever, which has no lifecycle owner, so each
     * observer must be removed by hand, both when the query is replaced and in onDestroy.
     */
    private LiveData<List<RealTimeMatchModel>> mRealTimeMatchLiveData;

    private LiveData<List<OnePageModel>> mOnePageRefreshLiveData;
    private LiveData<List<OnePageModel>> mOnePageLoadMoreLiveData;

    /**
     * Sent as the "from" query value to say what triggered a refresh: "refresh", "timeline",
     * "bottom", "empty", "error" or "timeout".
     */
    private String mRefreshFrom;

    /**
     * Callbacks from the item views; the header, footer, cover and comment-up clicks all go to
     * onOptionClicked with codes 1, 2, 0 and 3.
     */
    private final OnePageListener mTwitterListener = new OnePageListener() {
        @Override
        public void onHeaderClick(View view) {
            onOptionClicked(view, 1);
        }

        @Override
        public void onPageBound(final OnePageModel model) {
            // A comment is shared as an image. A share view is built off-screen from the quoted
            // text, the comment text, the author and the large photos, and is then captured once
            // it has rendered.
            if ("comment".equals(model.type)) {
                final CommentShareView view = (CommentShareView) LayoutInflater.from(getContext()).inflate(R.layout.view_news_comment_share, mParent, false);
                mParent.addView(view);
                // INVISIBLE rather than GONE keeps the view laid out and drawn, so its drawing
                // cache has content, while the user does not see it.
                view.setVisibility(View.INVISIBLE);
                final ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.show();
                NewsGsonModel gsonModel = new NewsGsonModel();
                gsonModel.title = model.quoted_status.text;
                final CommentEntity comment = new CommentEntity();
                comment.content = model.text;
                if (model.author != null) {
                    comment.user = new UserEntity();
                    comment.user.setUsername(model.author.name);
                    comment.user.setAvatar(model.author.avatar);
                }
                if (model.entities != null) {
                    OnePageModel.EntitiesModel.MediaModel media = model.entities.media;
                    if (media != null) {
                        List<OnePageModel.EntitiesModel.MediaModel.PhotoModel> photoModels = media.photo;
                        if (photoModels != null) {
                            comment.attachments = new ArrayList<>();
                            for (OnePageModel.EntitiesModel.MediaModel.PhotoModel photoModel : photoModels) {
                                AttachmentEntity attachment = new AttachmentEntity();
                                attachment.thumb = photoModel.large.url;
                                attachment.width = photoModel.large.w;
                                attachment.height = photoModel.large.h;
                                comment.attachments.add(attachment);
                            }
                        }
                    }
                }
                gsonModel.comment_info = new ArrayList<CommentEntity>() {{
                    add(comment);
                }};
                view.setupData(gsonModel, null, new CommentShareView.OnViewRenderedListener() {
                    @Override
                    public void onRendered() {
                        // After render, the app waits 1000 ms before the drawing cache is saved as
                        // a JPEG at quality 100 and shared. The view and dialog are removed and
                        // the bitmap is recycled only after that. A screen closed by then shares
                        // nothing.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) {
                                    return;
                                }
                                Bitmap imagePath = view.getDrawingCache();
                                String path = AppUtils.saveBitmap(getContext(), imagePath, "share", System.currentTimeMillis() + ".jpg", false, 100);
                                Intent intent = new ShareRoute.Builder()
                                        .setTitle(getString(R.string.news_comment_share_desc))
                                        .setType("tweet")
                                        .setItemType(model.type)
                                        .setImagePath(path)
                                        .build()
                                        .buildIntent(getContext());
                                if (intent != null) {
                                    getContext().startActivity(intent);
                                }
                                mParent.removeView(view);
                                progressDialog.cancel();
                                imagePath.recycle();
                            }
                        }, 1000);
                    }
                });
            } else if (!TextUtils.isEmpty(model.share_url)) {
                Intent intent = new ShareRoute.Builder()
                        .setTitle(model.text)
                        .setItemType(model.type)
                        .setUrl(model.share_url)
                        .setType("tweet")
                        .setIdFromLong(model.id)
                        .build()
                        .buildIntent(getContext());
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        }

        @Override
        public void onFooterClick(View view) {
            onOptionClicked(view, 2);
        }

        @Override
        public void onCoverClick(View view) {
            onOptionClicked(view, 0);
        }

        @Override
        public void onPageSelected(OnePageModel model) {
            // For a comment, the detail screen opens on the quoted post rather than on the comment
            // itself.
            if ("comment".equals(model.type)) {
                model = model.quoted_status;
            }
            Intent intent = new OnePageDetailRoute.Builder().setId(model.id)
                    .setOnePageModel(model)
                    .setPosition(0)
                    .build()
                    .toIntent(getContext());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }

        @Override
        public void onCommentUp(View view) {
            onOptionClicked(view, 3);
        }

        // Submits the rating, then bumps a counter in preferences while it is 3 or lower. A stored
        // 3 becomes 4, and from 4 on the early return leaves it unchanged, so the counter stops at
        // 4.
        @Override
        public void onScoreConfirm(OnePageModel model, String url, Map<String, String> params) {
            OnePageFragment.this.onScoreConfirm(model, url, params);
            int time = AppSharePreferences.getAfOnePageVoteShowTime(getContext());
            if (time > 3) {
                return;
            } else {
                AppSharePreferences.setAfOnePageVoteShowTime(getContext(), time + 1);
            }
        }

        @Override
        public void onShow(View view, int offset) {
            OnePageFragment.this.onShow(view, offset);
        }

        @Override
        public void onVoteConfirm(OnePageModel model, String url, List<String> params) {
            OnePageFragment.this.onVoteConfirm(model, url, params);
        }

        @Override
        public void sendComment(String twitterId, String content) {
            OnePageFragment.this.sendComment(twitterId, content);
        }
    };

    /**
     * Receives live match rows for the ids in mMatchIds and applies newer versions to the stored
     * page rows and to the visible list.
     */
    private final Observer<List<RealTimeMatchModel>> mRealTimeMatchListObserver = new Observer<List<RealTimeMatchModel>>() {
        @Override
        public void onChanged(@Nullable final List<RealTimeMatchModel> realTimeMatchModels) {
            // With observeForever the observer is not removed on destroy by itself, so a dead
            // fragment detaches it here.
            if (!isAlive()) {
                if (mRealTimeMatchLiveData != null) {
                    mRealTimeMatchLiveData.removeObserver(mRealTimeMatchListObserver);
                }
                return;
            }

            // Nothing to merge when no matches are cached or no live rows arrived.
            if (mMatchCaches.isEmpty() || realTimeMatchModels == null || realTimeMatchModels.isEmpty()) {
                return;
            }

            // The work runs on the IO scheduler because it reads and writes OnepageDatabase. Each
            // changed model comes back to the main thread with the model it replaces, and only
            // there are the adapter and the cache changed.
            Observable.create(new ObservableOnSubscribe<Map<OnePageModel, OnePageModel>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<OnePageModel, OnePageModel>> e) {
                    if (!isAlive()) {
                        return;
                    }
                    Map<OnePageModel, OnePageModel> changes = new HashMap<>();
                    // Main-thread refresh and load-more clear and add to the cache while this
                    // pass walks it, so the walk holds the list's own lock.
                    synchronized (mMatchCaches) {
                        Iterator<OnePageModel> iterator = mMatchCaches.iterator();
                        while (iterator.hasNext()) {
                            OnePageModel model = iterator.next();
                            // Entries that are not matches, or that lack match info, are dropped
                            // from the cache during the walk, so later passes skip them.
                            if (model == null || !"match".equals(model.type)) {
                                iterator.remove();
                                continue;
                            }

                            if (model.exposed_match == null || model.exposed_match.match_info == null) {
                                iterator.remove();
                                continue;
                            }

                            MatchEntity matchEntity = model.exposed_match.match_info;

                            for (RealTimeMatchModel realTimeMatchModel : realTimeMatchModels) {
                                // Compares by match id. If the cached match_version is older than
                                // the live ver, for example 5 against 6, the stored row is updated
                                // and recorded and the scan of live rows goes on. If the ids match
                                // but the version is not older, for example 6 against 6, the inner
                                // loop stops.
                                if (matchEntity.match_id == realTimeMatchModel.id) {
                                    if (model.exposed_match.match_version < realTimeMatchModel.ver) {
                                        // The fresh row is read from the database by item type,
                                        // tab id and item id, and the live data is applied to that
                                        // copy rather than to the cached model. The cached model
                                        // is swapped on the main thread later.
                                        OnePageModel changedModel = OnepageDatabase.getDatabase(getContext()).onePageDao().loadByKeyAndTypeAndStatus(model.type, mTabId, model.id);
                                        realTimeMatchModel.update(changedModel.exposed_match);
                                        OnepageDatabase.getDatabase(getContext()).onePageDao().update(changedModel);
                                        changes.put(model, changedModel);
                                        continue;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Nothing is emitted when no row changed, so onNext runs only with a non-empty
                    // map.
                    if (!changes.isEmpty()) {
                        e.onNext(changes);
                    }

                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Map<OnePageModel, OnePageModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Map<OnePageModel, OnePageModel> changes) {
                            if (!isAlive()) {
                                return;
                            }

                            if (changes != null && !changes.isEmpty()) {
                                for (Map.Entry<OnePageModel, OnePageModel> change : changes.entrySet()) {
                                    // The position is looked up here on the main thread, because
                                    // the adapter may have changed since the background pass.
                                    int position = mAdapter.indexOfItem(change.getKey());
                                    // The position is checked against the adapter size because the
                                    // item may have been removed or replaced after the background
                                    // pass.
                                    if (position >= 0 && position < mAdapter.getItemCount()) {
                                        mAdapter.updateItem(change.getValue(), position);
                                        // Swapping the cache entry to the updated model matters:
                                        // otherwise the cache keeps the old match_version, and
                                        // every later live update would reload and rewrite the
                                        // same row.
                                        int matchCachePosition = mMatchCaches.indexOf(change.getKey());
                                        if (matchCachePosition >= 0 && matchCachePosition < mMatchCaches.size()) {
                                            mMatchCaches.set(matchCachePosition, change.getValue());
                                        }
                                        mAdapter.notifyItemChanged(position);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    };

    /**
     * Handles one emission of the newest stored rows for the tab. It replaces the list,
     * re-registers matches, adds the "new since" divider and ads, and then removes itself.
     */
    private final Observer<List<OnePageModel>> mOnePageRefreshObserver = new Observer<List<OnePageModel>>() {
        @Override
        public void onChanged(@Nullable final List<OnePageModel> onePageModels) {
            if (!isAlive()) {
                if (mOnePageRefreshLiveData != null) {
                    mOnePageRefreshLiveData.removeObserver(this);
                }
                return;
            }

            // On the first emission the stored impressions for this tab are read once. When they
            // arrive and the tab is visible, the first network refresh starts, with loading true
            // when the database had nothing to show.
            if (!mFirstLoaded) {
                final LiveData<List<ImpressionModel>> liveData = OnepageDatabase.getDatabase(getContext()).impressionDao().getByChat(mTabId);
                liveData.observeForever(new Observer<List<ImpressionModel>>() {
                    @Override
                    public void onChanged(@Nullable List<ImpressionModel> impressionModels) {
                        if (!isAlive()) {
                            return;
                        }

                        if (impressionModels != null && !impressionModels.isEmpty()) {
                            mImpressionModels.addAll(impressionModels);
                        }
                        if (getUserVisibleHint() && !mFirstLoaded) {
                            refresh(onePageModels == null || onePageModels.isEmpty());
                            mFirstLoaded = true;
                        }
                        // The impression query is also one-shot: the observer removes itself after
                        // its first callback.
                        liveData.removeObserver(this);
                    }
                });

            }

            // An empty database result leaves the current list as it is; the observer stays
            // attached for the next emission.
            if (onePageModels == null || onePageModels.isEmpty()) {
                return;
            }

            if (mEmptyView.isShowing()) {
                mEmptyView.show(false);
            }

            int size = 0;

            boolean hasMatch = false;

            // hasMatch remembers that matches had been registered, so registration runs again
            // below even if the new list holds no matches, which replaces the old set.
            if (!mMatchIds.isEmpty()) {
                mMatchIds.clear();//先直接清掉，后面再重新填入返回的比赛
                mMatchCaches.clear();
                hasMatch = true;
            }

            int timeMarkIndex = -1;

            // A single pass collects match ids (only for mType 0) and finds where the time mark
            // falls. That is the first item whose sort_timestamp is at or below the stored mark.
            for (OnePageModel model : onePageModels) {
                if (mType == 0) {
                    if ("match".equals(model.type) && model.exposed_match != null && model.exposed_match.match_info != null) {
                        mMatchIds.add((long) model.id);//记录比赛id，后面注册用
                        mMatchCaches.add(model);
                    }
                }

                // Example: with a mark of 1000 and items sorted at 1500, 1200 and 900, the index
                // becomes 2. The mark is then zeroed, so only one divider is placed per refresh.
                if (mTimestampMark > 0 && mTimestampMark >= model.sort_timestamp) {
                    timeMarkIndex = size;
                    mTimestampMark = 0;
                }

                size++;
            }

            // A blank OnePageModel acts as the time-mark row. Refresh requires an index above 0,
            // so no divider goes above the very first item, while load-more accepts 0.
            if (timeMarkIndex > 0) {
                onePageModels.add(timeMarkIndex, new OnePageModel());
            }

            // Ads are inserted into the same list before it reaches the adapter, so the adapter
            // holds them as ordinary rows with adsModel set.
            addAds(onePageModels);

            if (mType == 0 && (hasMatch || !mMatchIds.isEmpty())) {
                RealTimeMatchHelper.getInstance(getContext()).registerMatchIds(mMatchIds, mTabId);
            }

            // Load-more is re-enabled here because a fresh first page may follow a page that had
            // turned it off.
            mAdapter.setLoadMoreEnabled(true);
            mAdapter.replaceData(onePageModels);

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAlive()) {
                        return;
                    }
                    record();
                }
            });

            // Points the live match query at the rebuilt id list; an empty list only removes the
            // old observer.
            if (mType == 0) {
                query(mMatchIds);
            }

            // Removing the observer after a non-empty result makes the refresh query one-shot, so
            // later database writes, such as live match updates, do not reload the whole list.
            // Each network success calls queryLatest again.
            if (mOnePageRefreshLiveData != null) {
                mOnePageRefreshLiveData.removeObserver(this);
            }
        }
    };


    /**
     * Handles one page read from the database for load-more. The observer removes itself before
     * any other check, so it fires once per loadMore call even if the fragment is gone.
     */
    private final Observer<List<OnePageModel>> mOnePageLoadMoreObserver = new Observer<List<OnePageModel>>() {
        @Override
        public void onChanged(@Nullable List<OnePageModel> onePageModels) {
            if (mOnePageLoadMoreLiveData != null) {
                mOnePageLoadMoreLiveData.removeObserver(this);
            }

            if (!isAlive()) {
                return;
            }

            // An empty page means the end of stored data: load-more is turned off and the last row
            // is rebound.
            if (onePageModels == null || onePageModels.isEmpty()) {
                mAdapter.setLoadMoreEnabled(false);
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
            } else {
                int size = 0;

                boolean hasMatch = false;

                int timeMarkIndex = -1;

                // Same scan as in refresh, except that match ids and cache entries are appended to
                // the existing lists rather than replacing them.
                for (OnePageModel model : onePageModels) {
                    if (mType == 0) {
                        if ("match".equals(model.type) && model.exposed_match != null && model.exposed_match.match_info != null) {
                            mMatchIds.add((long) model.id);/*记录比赛id，后面注册用*/
                            mMatchCaches.add(model);
                            hasMatch = true;
                        }
                    }

                    if (mTimestampMark > 0 && mTimestampMark >= model.sort_timestamp) {
                        timeMarkIndex = size;
                        mTimestampMark = 0;
                    }

                    size++;
                }

                if (timeMarkIndex >= 0) {
                    onePageModels.add(timeMarkIndex, new OnePageModel());
                }

                mAdapter.addData(onePageModels);

                if (mType == 0) {
                    query(mMatchIds);
                }

                // Registration runs only when this page added matches, and it sends the whole
                // accumulated id list, not just the new ids.
                if (hasMatch) {
                    RealTimeMatchHelper.getInstance(getContext()).registerMatchIds(mMatchIds, mTabId);
                }
            }
        }
    };

    /**
     * Remembers the mute state of the playing video in AppState.isVisible, which autoPlay reads so
     * the next video starts with the same mute state.
     */
    private final NiceVideoPlayerController.VideoSilenceListener mVideoSilenceListener = new NiceVideoPlayerController.VideoSilenceListener() {
        @Override
        public void onStateChanged(boolean silence) {
            AppState.isVisible = silence;
        }
    };

    /**
     * Ad placements from the latest requestAds response. Refresh sets it to null first, so addAds
     * uses only a response that arrived before the database emits.
     */
    private List<AdsModel> mAdsModels;
    /**
     * The stored "seen up to" timestamp, loaded from preferences on each mType 0 refresh; 0 means
     * no divider is pending.
     */
    private long mTimestampMark = 0;
    private AdMobRecyclerAdapter mAdMobRecyclerAdapter;

    private final String mAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_page;
    }

    /**
     * Builds the list. The feed adapter is wrapped in the ad adapter, so every RecyclerView
     * position is a wrapped position and must go through toDataPosition before it is used with
     * mAdapter.
     */
    @Override
    public void initView(View view) {
        mParent = (ViewGroup) view;
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // A user pull starts a refresh tagged "refresh".
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshFrom = "refresh";
                refresh();
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLinearLayoutManager = new BaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new OnePageAdapter(getContext(),
                mTwitterListener,
                mOnItemClickListener,
                String.valueOf(mTabId),
                mTabName) {
            // The adapter reports row attach and detach, which start and stop the impression timer
            // for that row.
            @Override
            public void onItemDetached(int position) {
                impressionEnd(position);
            }

            @Override
            public void onItemAttached(int position) {
                impressionStart(position);
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            // Tapping the time-mark row jumps to the top, shows the spinner and refreshes with the
            // "timeline" tag.
            @Override
            public void onTimeMarkClick() {
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                mRefreshFrom = "timeline";
                refresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        };

        // The wrapping adapter places an ad slot every 8 feed rows and at most 10 ad slots in all.
        AdMobConfig configBuilder = new AdMobConfig();
        configBuilder.setAdInterval(8);
        configBuilder.setMaxAdCount(10);

        mAdMobRecyclerAdapter = new AdMobRecyclerAdapter(getActivity(), mAdapter, configBuilder);

        mAdMobRecyclerAdapter.setAdLayoutProvider(new AdLayoutProvider(R.layout.ads_admonb_news_latest));

        mRecyclerView.setAdapter(mAdMobRecyclerAdapter);
        // Ad slots are only offered to users who are not VIP and for whom AdsCache does not skip
        // ads.
        if (!AppUtils.isVip(getContext()) && !AdsCache.shouldSkipAds(getContext())) {
            AdsModel adsModel = new AdsModel();
            adsModel.sdk_id = mAdUnitId;
            mAdMobRecyclerAdapter.addAdsModel(adsModel);
        }

        // Change animations are switched off so that notifyItemChanged, used for live scores and
        // for like and follow sync, redraws rows without a cross-fade.
        OnePageItemAnimator itemAnimator = new OnePageItemAnimator();
        itemAnimator.setAddDuration(500);
        itemAnimator.setRemoveDuration(500);
        itemAnimator.setSupportsChangeAnimations(false);

        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1f, 0xffeff1f4));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Each time scrolling stops, the list is checked for a fully visible video to
                // autoplay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAutoPlayVideo();
                }

                // Second half of the onShow handshake: the first idle state after the programmatic
                // scroll is skipped, and the next one gives focus back to the parent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mParent.isFocused()) {
                    if (mRecyclerViewAutoMovingStatus == 1) {
                        mRecyclerViewAutoMovingStatus = 2;
                    } else if (mRecyclerViewAutoMovingStatus == 2) {
                        mParent.requestFocus();
                        mRecyclerViewAutoMovingStatus = 0;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Posted so the rectangle is read after the first layout; before that it would be empty.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.getGlobalVisibleRect(mRecyclerViewRect);
            }
        });

        // mType 0 first shows what is stored locally, and the network refresh waits until the tab
        // is visible. Other types fetch from the network at once.
        if (mType == 0) {
            queryLatest();
        } else {
            refresh();
        }

        // The spinner stays on until the first response or error stops it.
        mSwipeRefreshLayout.setRefreshing(true);

        mUpdateCountTextView = (TextView) view.findViewById(R.id.update_count);

        if (!TextUtils.isEmpty(mAdUnitId) && !AppUtils.isVip(getContext()) && !AdsCache.shouldSkipAds(getContext())) {
            AdsModel newsAdsModel = new AdsModel();
            newsAdsModel.sdk_id = mAdUnitId;
            mAdMobRecyclerAdapter.addAdsModel(newsAdsModel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAB_ID defaults to 0 when it is absent, as for author lists. The default URL then
        // depends on the author id.
        if (getArguments() != null) {
            mTabPosition = getArguments().getInt("INDEX", -1);
            mAuthorId = getArguments().getInt("AUTHOR_ID", 0);
            mType = getArguments().getInt("TYPE", 0);
            mRefreshUrl = getArguments().getString("URL");
            mTabId = getArguments().getInt("TAB_ID");
            mTabName = getArguments().getString("TAB_NAME", "OTHER");
            if (TextUtils.isEmpty(mRefreshUrl)) {
                if (mAuthorId == 0) {
                    mRefreshUrl = ServerUrls.articleHost + "/App/tweet/home";
                } else {
                    mRefreshUrl = ServerUrls.articleHost + "/app/author/tweets?id=" + mAuthorId;
                }
            }
        }

        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime, even while its view is hidden.
        EventBus.getDefault().register(this);

        // Created on the main thread in onCreate, so every runnable posted to it runs on the main
        // thread, including those from onOnePageUpdated.
        mHandler = new Handler();

        AdsSdk.requestAds(new AdsSdk.AdsCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(AdsResponseModel responseModel) {
                isAlive();
            }
        }, "OnePageFragment", new AdsRequestModel.Builder().type("tab").typeId("2").id(mTabId).build());
    }

    /**
     * Detaches all forever-observers, the presenters and the ad adapter, and releases the live
     * match registration kept for this tab in mType 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mOnePageOptionPresenter != null) {
            mOnePageOptionPresenter.detachView();
        }

        if (mRealTimeMatchLiveData != null) {
            mRealTimeMatchLiveData.removeObserver(mRealTimeMatchListObserver);
        }

        if (mOnePageRefreshLiveData != null) {
            mOnePageRefreshLiveData.removeObserver(mOnePageRefreshObserver);
        }

        if (mOnePageLoadMoreLiveData != null) {
            mOnePageLoadMoreLiveData.removeObserver(mOnePageLoadMoreObserver);
        }

        if (mType == 0) {
            RealTimeMatchHelper.release(mTabId);
        }

        if (mScorePresenter != null) {
            mScorePresenter.detachView();
        }

        if (mCreateCommentPresenter != null) {
            mCreateCommentPresenter.detachView();
        }

        if (mAdMobRecyclerAdapter != null) {
            mAdMobRecyclerAdapter.destroy();
        }
    }

    /**
     * Inserts one ad row per placement, in list order, at that placement's position when the
     * position is below the current size. Each insert shifts later rows. With placements 3 and 7
     * in 10 items, the first goes in at 3 (11 rows) and the second at 7 of the grown list.
     */
    private void addAds(List<OnePageModel> list) {
        if (mAdsModels == null || mAdsModels.isEmpty()) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            int lastAdPosition = 0;
            int count = mAdsModels.size();
            for (int i = 0; i < count; i++) {
                AdsModel adsModel = mAdsModels.get(i);
                if (adsModel != null && adsModel.position < list.size()) {
                    OnePageModel onePageModel = new OnePageModel();
                    onePageModel.adsModel = adsModel;
                    list.add(adsModel.position, onePageModel);
                    if (lastAdPosition < adsModel.position + 1) {
                        lastAdPosition = adsModel.position + 1;
                    }
                }
            }
        }
    }

    private void record() {
    }

    /**
     * Starts playback through the controller, applies the remembered mute state, and reports that
     * there is never a next video.
     */
    private void autoPlay(NiceVideoPlayer player) {
        player.getController().autoPlay();
        player.setSilence(AppState.isVisible);
        player.getController().setVideoSilenceListener(mVideoSilenceListener);
        player.getController().showSilenceView(true, AppState.isVisible);
        player.getController().setVideoControllerListener(new NiceVideoPlayerController.PlayerStateListener() {
            @Override
            public void onPlayStateChanged(TxVideoPlayerController controller, int type) {
            }

            @Override
            public boolean hasNextVideo() {
                return false;
            }

            @Override
            public void onBarsVisibilityChanged(boolean state) {

            }
        });
    }

    /**
     * Autoplays at most one video. It returns early when autoplay is off in settings, the parent
     * is hidden, AppUtils.getNetworkType does not return 0, or a refresh or load-more is running.
     */
    private void checkAutoPlayVideo() {
        if (!AppUtils.isAutoPlayEnabled(getContext())) {
            return;
        }

        if (!mParentFragmentShowing) {
            return;
        }

        int nt = AppUtils.getNetworkType(getContext());
        if (nt != 0) {
            return;
        }

        if (mSwipeRefreshLayout.isRefreshing() || mIsLoadingMore) {
            return;
        }

        // A playing video is kept only while its row is still in the list and its rectangle lies
        // strictly inside the list's; otherwise it is released and the scan below picks a new one.
        if (com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() != null && com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isPlaying()) {//1、已经有视频在播放了，就不检查，除非不在列表中了，或者不完全显示了
            View child = mLinearLayoutManager.findContainingItemView(com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
            if (child == null) {
                com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            } else {
                Rect rect = new Rect();
                com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().getGlobalVisibleRect(rect);
                if (rect.top > mRecyclerViewRect.top && rect.bottom < mRecyclerViewRect.bottom) {
                    return;
                } else {
                    com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        }

        // Both positions are wrapped positions, so ad rows are skipped and the others are mapped
        // to data positions.
        int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();

        for (int i = 0, size = lastVisibleItemPosition - firstVisibleItemPosition; i <= size; i++) {
            int adapterPosition = firstVisibleItemPosition + i;
            if (mAdMobRecyclerAdapter.isAdPosition(adapterPosition)) {
                continue;
            }
            // Relies on child index i being the row at firstVisible + i, which matches how a
            // linear layout manager orders its attached children.
            View itemView = mRecyclerView.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            OnePageModel onePageModel = mAdapter.getItem(mAdMobRecyclerAdapter.toDataPosition(adapterPosition));
            if (onePageModel == null) {
                continue;
            }
            // A row qualifies when its own video, or the video of the post it quotes, has
            // android_mode "player".
            boolean canContinue = false;
            if (onePageModel.entities != null && onePageModel.entities.media != null
                    && onePageModel.entities.media.video != null) {
                if ("player".equals(onePageModel.entities.media.video.android_mode)) {
                    canContinue = true;
                }
            }
            if (!canContinue && onePageModel.quoted_status != null && onePageModel.quoted_status.entities != null
                    && onePageModel.quoted_status.entities.media != null
                    && onePageModel.quoted_status.entities.media.video != null) {
                if ("player".equals(onePageModel.quoted_status.entities.media.video.android_mode)) {
                    canContinue = true;
                }
            }

            if (!canContinue) {
                continue;
            }

            // Only OnePageViewHolder rows carry a player. The first whose player lies strictly
            // inside the list starts, and the break keeps the count at one.
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(itemView);
            if (holder instanceof OnePageViewHolder) {
                OnePageViewHolder pageViewHolder = (OnePageViewHolder) holder;
                if (pageViewHolder.binding.mediaLayout.getPlayer() != null) {
                    Rect rect = new Rect();
                    pageViewHolder.binding.mediaLayout.getPlayer().getGlobalVisibleRect(rect);
                    if (rect.top > mRecyclerViewRect.top && rect.bottom < mRecyclerViewRect.bottom) {
                        NiceVideoPlayer player = pageViewHolder.binding.mediaLayout.getPlayer();
                        if (player.getController() != null) {
                            autoPlay(player);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the timer for a row in mType 0. A stretch counts only when it was started, lasted at
     * least 100 ms and beat the longest stretch recorded so far. So time keeps the longest single
     * showing, not a total.
     */
    private void impressionEnd(int adapterPosition) {
        if (mType != 0) {
            return;
        }
        OnePageModel model = mAdapter.getItem(adapterPosition);
        if (model == null) {
            return;
        }

        ImpressionModel impressionModel = new ImpressionModel(mTabId, model.id);

        if (mImpressionModels.contains(impressionModel)) {
            ImpressionModel markImpressionModel = mImpressionModels.get(mImpressionModels.indexOf(impressionModel));
            markImpressionModel.report_timestamp = System.currentTimeMillis();
            // Example: started at uptime 10000 and detached at 10450 gives 450 ms. With a stored
            // time of 300 it becomes 450; with 600 this stretch is dropped.
            long time = SystemClock.uptimeMillis() - markImpressionModel.start_timestamp;
            // Both the discard path and the commit path reset start_timestamp to -1, so a second
            // detach without a new attach is ignored.
            if (markImpressionModel.start_timestamp == -1 || time < 100 || time < markImpressionModel.time) {
                markImpressionModel.curr_position = -1;
                markImpressionModel.start_timestamp = -1;
                return;
            }
            markImpressionModel.time = time;
            markImpressionModel.start_timestamp = -1;
            // A position recorded at the latest attach is committed only when the stretch counted,
            // so position follows the longest showing.
            if (markImpressionModel.curr_position != -1) {
                markImpressionModel.position = markImpressionModel.curr_position;
                markImpressionModel.curr_position = -1;
            }
        }
    }

    /**
     * Starts the timer for a row in mType 0. A known item restarts its clock and keeps the new
     * position pending in curr_position; a new item gets a record with type, position and start
     * time.
     */
    private void impressionStart(int adapterPosition) {
        if (mType != 0) {
            return;
        }
        OnePageModel model = mAdapter.getItem(adapterPosition);
        if (model == null) {
            return;
        }

        ImpressionModel impressionModel = new ImpressionModel(mTabId, model.id);

        if (mImpressionModels.contains(impressionModel)) {
            ImpressionModel markImpressionModel = mImpressionModels.get(mImpressionModels.indexOf(impressionModel));
            markImpressionModel.start_timestamp = SystemClock.uptimeMillis();
            markImpressionModel.curr_position = adapterPosition;
            markImpressionModel.report_timestamp = System.currentTimeMillis();
        } else {
            impressionModel.start_timestamp = SystemClock.uptimeMillis();
            impressionModel.position = adapterPosition;
            impressionModel.type = model.type;
            impressionModel.report_timestamp = System.currentTimeMillis();
            mImpressionModels.add(impressionModel);
            if (mImpressionModels.size() > 200) {
                Collections.sort(mImpressionModels);
                mImpressionModels.subList(mImpressionModels.size() - 201, mImpressionModels.size() - 50);
            }
        }
    }

    /**
     * Opens the tapped item. Every return path calls the click-tracking helper.
     */
    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Only views tagged with an OnePageModel open anything; all other clicks are only
            // tracked.
            if (!(view.getTag() instanceof OnePageModel)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            OnePageModel model = (OnePageModel) view.getTag();

            // Comments open only through their scheme; when no intent can be built from it, the
            // tap does nothing.
            if ("comment".equals(model.type)) {
                Intent intent = SchemeHelper.createIntentFromScheme(getContext(), model.scheme);
                if (intent == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                // Other items prefer their scheme and carry the model along as "ONE_PAGE_MODEL";
                // without a scheme intent they fall back to the detail screen route.
                Intent intent = SchemeHelper.createIntentFromScheme(getContext(), model.scheme);
                if (intent == null) {
                    intent = new OnePageDetailRoute.Builder().setId(model.id)
                            .setPosition(0)
                            .setOnePageModel(model)
                            .build()
                            .toIntent(view.getContext());
                } else {
                    intent.putExtra("ONE_PAGE_MODEL", model);
                }
                if (intent == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    };

    /**
     * get instance for an author's tweets
     */
    public static OnePageFragment getInstance(int authorId, int position, int type) {
        // Author variant: no URL, tab id or tab name is set, so onCreate builds the author-tweets
        // URL, mTabId stays 0 and mTabName becomes "OTHER".
        OnePageFragment fragment = new OnePageFragment();
        Bundle args = new Bundle();
        args.putInt("INDEX", position);
        args.putInt("TYPE", type);
        args.putInt("AUTHOR_ID", authorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * get instance for a tab
     */
    public static OnePageFragment getInstance(String url, String name, int id, int index, int type) {
        // Tab variant: the given URL is used as is, and the id keys the database queries,
        // impressions, ads and live match registration.
        OnePageFragment fragment = new OnePageFragment();
        Bundle args = new Bundle();
        args.putInt("INDEX", index);
        args.putInt("TAB_ID", id);
        args.putString("TAB_NAME", name);
        args.putInt("TYPE", type);
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void onEvent(TabReselectEvent holder) {
        // Acts only when the reselected tab is this one and no refresh is already running.
        if (mTabPosition != -1 && holder.value == mTabPosition && !mSwipeRefreshLayout.isRefreshing()) {
            // Scrolling is posted and the position re-read at that time. Past row 10 the list
            // jumps to the top, because a smooth scroll would take long; from row 2 to 10 it
            // scrolls smoothly; at row 0 or 1 it does not move.
            if (mLinearLayoutManager.findFirstVisibleItemPosition() > 1) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLinearLayoutManager.findFirstVisibleItemPosition() > 10) {
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }
                });
            }
            mSwipeRefreshLayout.setRefreshing(true);
            mRefreshFrom = "bottom";
            refresh();
        }
    }

    /**
     * Drops every ad slot from the wrapping adapter and redraws the whole list.
     */
    public void onEvent(AdsRefreshEvent event) {
        mAdMobRecyclerAdapter.clearAds();
        mAdMobRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * refresh list
     */
    private void refresh() {
        refresh(false);
    }

    /**
     * Starts a network refresh. For mType 0 it first records the visible rows as impressions,
     * loads the time mark, sends the impressions along and starts a new report window. Every path
     * then resets the ads.
     */
    private void refresh(boolean loading) {
        if (mType == 0) {
            if (mAdapter.getItemCount() > 0) {
                int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();

                // Skips the impression pass when nothing is laid out (-1) or the layout is ahead
                // of the adapter.
                if (firstVisiblePosition < 0 || lastVisiblePosition >= mAdMobRecyclerAdapter.getItemCount()) {
                    // Do nothing
                } else if (firstVisiblePosition <= lastVisiblePosition) {
                    for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                        if (mAdMobRecyclerAdapter.isAdPosition(i)) {
                            continue;
                        }
                        int position = mAdMobRecyclerAdapter.toDataPosition(i);
                        if (position >= 0 && position < mAdapter.getItemCount()) {
                            OnePageModel model = mAdapter.getItem(position);
                            if (model == null) {
                                continue;
                            }
                            // Every row still visible at refresh counts as seen for at least 2000
                            // ms. New records get exactly 2000; running ones get the larger of
                            // their elapsed time and their stored time, raised to 2000 if lower.
                            ImpressionModel impressionModel = new ImpressionModel(mTabId, model.id);
                            if (!mImpressionModels.contains(impressionModel)) {
                                // The position stored here is the wrapped position i, which counts
                                // ad rows.
                                impressionModel.time = 2000;
                                impressionModel.position = i;
                                impressionModel.type = model.type;
                                impressionModel.report_timestamp = System.currentTimeMillis();
                                mImpressionModels.add(impressionModel);
                            } else {
                                ImpressionModel markImpressionModel = mImpressionModels.get(mImpressionModels.indexOf(impressionModel));
                                markImpressionModel.report_timestamp = System.currentTimeMillis();
                                if (markImpressionModel.start_timestamp != -1) {
                                    long time = SystemClock.uptimeMillis() - markImpressionModel.start_timestamp;
                                    if (time > markImpressionModel.time) {
                                        markImpressionModel.time = time;
                                    }
                                    if (markImpressionModel.time < 2000) {
                                        markImpressionModel.time = 2000;
                                    }
                                    markImpressionModel.position = i;
                                }
                            }
                        }
                    }
                }
            }

            mTimestampMark = AppSharePreferences.getAfOnePageTimestampMark(getContext());

            if (mImpressionModels.size() > 200) {
                Collections.sort(mImpressionModels);
                mImpressionModels.subList(mImpressionModels.size() - 201, mImpressionModels.size() - 1);
            }

            // The presenter receives the records and reportImpressions then sends them. Only after
            // both steps is the list cleared, so the next window starts empty.
            getMvpPresenter().loadTweets(mImpressionModels, mRefreshUrl + "?from=" + mRefreshFrom, 0, true, loading);
            reportImpressions();
            mImpressionModels.clear();
        } else {
            // Non-zero types page from the network; method 0 marks a first page in
            // onResponseSuccess.
            getMvpPresenter().loadPage(null, mRefreshUrl + "&from=" + mRefreshFrom, 0, true);
        }

        // Old placements are dropped at once, and new ones come from requestAds only if its answer
        // arrives before the list is rebuilt.
        mAdsModels = null;
        if (!TextUtils.isEmpty(mAdUnitId) && !AppUtils.isVip(getContext()) && !AdsCache.shouldSkipAds(getContext())) {
            requestAds();
            AdsModel newsAdsModel = new AdsModel();
            newsAdsModel.sdk_id = mAdUnitId;
            mAdMobRecyclerAdapter.addAdsModel(newsAdsModel);
        }
    }

    /**
     * Creates the option presenter on first use. The calls below use action 0 for like, 1 for
     * unlike, 2 for follow, 3 for unfollow and 4 for hide.
     */
    private void requestOptions(String type, int id, int action) {
        if (mOnePageOptionPresenter == null) {
            mOnePageOptionPresenter = new OnePageOptionPresenter();
            mOnePageOptionPresenter.attachView(this);
        }
        mOnePageOptionPresenter.performAction(type, id, action);
    }

    /**
     * request more
     */
    private void loadMore() {
        // mType 0 pages through the database from the last row's sort_timestamp, 20 rows at a
        // time, and hands the last row to DataBaseWorker with action 5 and as a trace. Other types
        // follow mNextUrl.
        if (mType == 0) {
            OnePageModel model = mAdapter.getLastItem();
            if (model == null) {
                return;
            }
            if (mOnePageLoadMoreLiveData != null) {
                mOnePageLoadMoreLiveData.removeObserver(mOnePageLoadMoreObserver);
            }
            // The previous load-more observer is removed first, so only one page query is watched
            // at a time.
            mOnePageLoadMoreLiveData = OnepageDatabase.getDatabase(getContext()).onePageDao().loadLiveByTabIdSince(mTabId, model.sort_timestamp, 20);
            mOnePageLoadMoreLiveData.observeForever(mOnePageLoadMoreObserver);
            DataBaseWorker.enqueueAction(BaseApplication.currentApplication(), model, 5);
            DataBaseWorker.enqueueTrace(BaseApplication.currentApplication(), model);
        } else {
            // With no next URL the end is reached: load-more is turned off and the last row is
            // rebound when there is one.
            if (TextUtils.isEmpty(mNextUrl)) {
                mAdapter.setLoadMoreEnabled(false);
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                }
                return;
            }
            // Method 1 tells onResponseSuccess to append this page and clear mIsLoadingMore.
            getMvpPresenter().loadPage(mNextUrl, 1, false);
            mIsLoadingMore = true;
        }
    }

    /**
     * Points the live match observer at a new id list. The old observer is removed even when the
     * list is empty, so an empty list stops live updates.
     */
    private void query(List<Long> matchIds) {
        if (mRealTimeMatchLiveData != null) {
            mRealTimeMatchLiveData.removeObserver(mRealTimeMatchListObserver);
        }

        if (matchIds == null || matchIds.isEmpty()) {
            return;
        }

        mRealTimeMatchLiveData = RealTimeMatchDatabase.getDatabase(getContext()).realTimeMatchDao().loadLiveByIds(matchIds);

        mRealTimeMatchLiveData.observeForever(mRealTimeMatchListObserver);
    }

    /**
     * Re-reads the newest stored rows for the tab (the DAO gets the tab id and 20) with a fresh
     * one-shot observer; this is the only way mType 0 picks up refreshed data.
     */
    private void queryLatest() {
        if (mOnePageRefreshLiveData != null) {
            mOnePageRefreshLiveData.removeObserver(mOnePageRefreshObserver);
        }
        mOnePageRefreshLiveData = OnepageDatabase.getDatabase(getContext()).onePageDao().loadLiveByTabIdAndType(mTabId, 20);
        mOnePageRefreshLiveData.observeForever(mOnePageRefreshObserver);
    }

    @Override
    public void setListener() {

    }

    @Override
    public OnePagePresenter createMvpPresenter() {
        return new news.presenter.OnePagePresenter(mType, mTabId);
    }

    /**
     * Called with the number of new items. Work is posted to the main-thread handler, and liveness
     * is checked again there because the fragment may be gone by then.
     */
    @Override
    public void onOnePageUpdated(final int count) {
        if (!isAlive()) {
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAlive()) {
                    return;
                }
                // Zero new items and an empty list show the retry view, tagged "empty"; the
                // spinner is left as it is on that path.
                if (mAdapter.getItemCount() == 0 && count == 0) {
                    mEmptyView.showNothingData(com.quaderel.news.res.R.drawable.no_network,
                            getString(com.quaderel.news.res.R.string.request_fail),
                            getString(com.quaderel.news.res.R.string.refresh_retry));
                    mEmptyView.setOnRefresh(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            mEmptyView.show(true);
                            mRefreshFrom = "empty";
                            refresh();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return;
                }

                // Otherwise the banner shows either "no new data" or the count, and slides in and
                // out.
                mSwipeRefreshLayout.setRefreshing(false);
                if (count == 0) {
                    mUpdateCountTextView.setText(R.string.one_page_no_data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mUpdateCountTextView.setText(getString(R.string.one_page_content_updated, count));
                }

                startFirstAnimation();
            }
        });
    }

    /**
     * Handles network pages. mType 0 only re-reads the database, and the spinner stops only for
     * non-cached responses, so a cached answer keeps it spinning until fresh data arrives.
     */
    @Override
    public void onResponseSuccess(OnePageListModel body, final int method, boolean cached) {
        if (!isAlive()) {
            return;
        }
        if (mSwipeRefreshLayout.isRefreshing() && !cached) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mType == 0) {
            queryLatest();
        } else {
            // Non-zero types use the body directly. Method 0 replaces the list and checks autoplay
            // one second later for fresh data; method 1 appends the page.
            if (body != null && body.data != null && body.data.tweets != null && !body.data.tweets.isEmpty()) {
                mNextUrl = body.data.next;
                mAdapter.setLoadMoreEnabled(!TextUtils.isEmpty(mNextUrl));
                if (method == 0) {
                    mAdapter.replaceData(body.data.tweets);
                    if (!cached) {
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) {
                                    return;
                                }
                                checkAutoPlayVideo();
                            }
                        }, 1000);
                    }
                } else {
                    mIsLoadingMore = false;
                    mAdapter.addData(body.data.tweets);
                }
                mEmptyView.show(false);
            } else if (body == null || !"0".equals(body.errno)) {
                AppUtils.showToastRes(R.string.no_data);
            } else {
                // A successful empty page turns load-more off and either shows the retry view for
                // an empty list or rebinds the last row.
                mAdapter.setLoadMoreEnabled(false);
                if (mAdapter.getItemCount() == 0) {
                    mEmptyView.showNothingData(com.quaderel.news.res.R.drawable.no_network,
                            getString(com.quaderel.news.res.R.string.request_fail),
                            getString(com.quaderel.news.res.R.string.refresh_retry));
                    mEmptyView.setOnRefresh(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            mEmptyView.show(true);
                            refresh(mType == 0 && mAdapter.getItemCount() == 0);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Request tag 0 is a refresh. It stops the spinner and, for mType 0, drops the pending
     * database read, so the refresh observer no longer replaces the list after the failure.
     */
    @Override
    public void onResponseError(VolleyError volleyError, int requestTag) {
        if (!isAlive()) {
            return;
        }
        if (requestTag == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (mType == 0) {
                if (mOnePageRefreshLiveData != null) {
                    mOnePageRefreshLiveData.removeObserver(mOnePageRefreshObserver);
                }
            }
        }

        // A failed refresh of an empty list shows the retry view, tagged "error"; any other
        // failure only shows a toast with the error message.
        if (requestTag == 0 && mAdapter.getItemCount() == 0) {
            mEmptyView.showNothingData(com.quaderel.news.res.R.drawable.no_network,
                    getString(com.quaderel.news.res.R.string.request_fail),
                    getString(com.quaderel.news.res.R.string.refresh_retry));
            mEmptyView.setOnRefresh(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mEmptyView.show(true);
                    mRefreshFrom = "error";
                    refresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            AppUtils.showToast(getActivity(), ErrorMessageHelper.getErrorMessage(volleyError, getActivity()));
        }
    }

    public void onResponseOptionError(final VolleyError volleyError, final int method) {

    }

    public void onResponseOptionSuccess(final int method) {
    }

    @Override
    public void onResponseCreateCommentOk(final String result) {

    }

    @Override
    public void onResponseCreateCommentError(final VolleyError volleyError) {

    }

    /**
     * Reacts to a comment like only while the tab is showing. errCode 200 shows the "liked" toast,
     * 40007 shows the server message when there is one, and other codes show nothing.
     */
    @Override
    public void onResponseCommentUpOk(final String response) {
        if (!isAlive()) {
            return;
        }
        if (!mIsFragmentVisible) {
            return;
        }
        try {
            JSONObject object = JSON.parseObject(response);
            if (object == null || !object.containsKey("errCode")) {
                return;
            }
            final int code = object.getInteger("errCode");
            if (code == 200) {
                AppUtils.showToast(getActivity(), getResources().getString(R.string.Liked));
            } else if (code == 40007) {
                if (object.containsKey("message") && !TextUtils.isEmpty(object.getString("message"))) {
                    AppUtils.showToast(getActivity(), object.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's error message when the body parses with a non-zero errCode and a
     * non-empty message; otherwise a generic failure toast.
     */
    @Override
    public void onResponseCommentUpFailed(VolleyError volleyError) {
        if (!isAlive()) {
            return;
        }
        // The do/while(false) lets each missing-data check break out to the generic toast below.
        do {
            if (volleyError == null || volleyError.networkResponse == null) {
                break;
            }
            byte[] data = volleyError.networkResponse.data;
            if (data == null) {
                break;
            }
            try {
                // The response bytes become a String with the platform default charset before JSON
                // parsing.
                ErrorEntity errorEntity = JSON.parseObject(new String(data), ErrorEntity.class);
                if (errorEntity != null && errorEntity.getErrCode() != 0 && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    AppUtils.showToast(getActivity(), errorEntity.getMessage());
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } while (false);


        AppUtils.showToast(getActivity(), getString(R.string.request_fail));
    }

    /**
     * Maps the clicked view to its row, converting the wrapped position to a data position. Code 2
     * hides the row, 0 toggles like, 1 toggles follow and 3 likes a comment.
     */
    public void onOptionClicked(View view, int position) {
        View viewContainer = mRecyclerView.findContainingItemView(view);
        if (viewContainer == null) {
            return;
        }

        int adapterPosition = mRecyclerView.getChildAdapterPosition(viewContainer);

        adapterPosition = mAdMobRecyclerAdapter.toDataPosition(adapterPosition);

        if (adapterPosition < 0 || adapterPosition >= mAdapter.getItemCount()) {
            return;
        }

        OnePageModel model = mAdapter.getItem(adapterPosition);
        if (model == null) {
            return;
        }
        // The row is removed locally first; an ad row stops there, without any request.
        if (position == 2) {
            mAdapter.removeItem(adapterPosition);

            if (model.adsModel != null) {
                return;
            }

            // The hide request targets the channel for channel recommendations, the author (or the
            // item when there is none) for person recommendations, and the item itself otherwise.
            // The page is also handed to DataBaseWorker to save.
            String requestType;
            int requestId;
            if ("recommend_channel".equals(model.type) && model.author instanceof OnePageModel.ChannelModel) {
                OnePageModel.ChannelModel channelModel = (OnePageModel.ChannelModel) model.author;
                requestType = channelModel.type;
                requestId = channelModel.id;
            } else if ("recommend".equals(model.type)) {
                requestType = model.type;
                if (model.author != null) {
                    requestId = model.author.id;
                } else {
                    requestId = model.id;
                }
            } else {
                requestType = model.type;
                requestId = model.id;
            }
            requestOptions(requestType, requestId, 4);

            DataBaseWorker.enqueueSavePage(getContext(), model);
            return;
        }

        // Like is optimistic. The request is chosen from the old state (favorited sends 1,
        // otherwise 0), then the flag and count flip and the row redraws without waiting for the
        // server.
        if (position == 0 && ("comment".equals(model.type) || "tweet".equals(model.type))) {
            if (model.favorited) {
                requestOptions(model.type, model.id, 1);
                model.favorited = false;
                model.favorite_count--;
            } else {
                requestOptions(model.type, model.id, 0);
                model.favorited = true;
                model.favorite_count++;
            }
            if ("comment".equals(model.type)) {
                ((OnePageViewHolder2) mRecyclerView.getChildViewHolder(viewContainer)).updateFavoriteState(model);
            } else {
                ((OnePageViewHolder) mRecyclerView.getChildViewHolder(viewContainer)).updateLikeButton(model);
            }

            // Action 0 goes to DataBaseWorker along with the updated model.
            DataBaseWorker.enqueueAction(getContext(), model, 0);
        } else if (position == 1) {
            if ("recommend".equals(model.type)) {
                if (model.author == null) {
                    return;
                }
                // The status flips first and the action is taken from the new value: "follow"
                // becoming "following" sends 2, "following" becoming "follow" sends 3.
                model.author.follow_status = "following".equals(model.author.follow_status) ? "follow" : "following";
                requestOptions(model.type, model.author.id, !"following".equals(model.author.follow_status) ? 3 : 2);
            } else if ("recommend_channel".equals(model.type)) {
                if (model.author instanceof OnePageModel.ChannelModel) {
                    OnePageModel.ChannelModel channelModel = (OnePageModel.ChannelModel) model.author;
                    channelModel.follow_status = "following".equals(channelModel.follow_status) ? "follow" : "following";
                    // The last argument is true when the new status is "follow", that is when the
                    // channel is being unfollowed. The local followed-channel table is updated to
                    // match.
                    getMvpPresenter().toggleFollow(getContext(), channelModel.type, String.valueOf(channelModel.id), "follow".equals(model.author.follow_status));
                    if ("following".equals(model.author.follow_status)) {
                        FollowedChannelModel channelModel1 = new FollowedChannelModel();
                        channelModel1.setThumb(channelModel.avatar);
                        channelModel1.setType(channelModel.type);
                        channelModel1.setId(channelModel.id);
                        channelModel1.name = channelModel.name;
                        channelModel1.setChannel_id(channelModel.channel_id);
                        channelModel1.setSort(System.currentTimeMillis());
                        FollowedChannelDatabase.getInstance().followedChannelDao().insert(channelModel1);
                    } else {
                        FollowedChannelDatabase.getInstance().followedChannelDao().deleteByChannelId(channelModel.channel_id);
                    }
                }
            } else {
                // Other items toggle the author's follow state, with the request chosen from the
                // old state; only tweet rows redraw their follow button here.
                if ("following".equals(model.author.follow_status)) {
                    requestOptions(model.type, model.author.id, 3);
                    model.author.follow_status = "follow";
                } else {
                    requestOptions(model.type, model.author.id, 2);
                    model.author.follow_status = "following";
                }
                if ("tweet".equals(model.type)) {
                    ((OnePageViewHolder) mRecyclerView.getChildViewHolder(viewContainer)).updateFollowButton(model);
                }
            }

            // Action 1 goes to DataBaseWorker for every follow branch, including a channel card
            // that is not a ChannelModel.
            DataBaseWorker.enqueueAction(getContext(), model, 1);
        } else if (position == 3 && ("comment".equals(model.type) || "tweet".equals(model.type))) {
            // The comment to like must be the view's tag; without a CommentEntity tag the click is
            // ignored.
            if (!(view.getTag() instanceof CommentEntity)) {
                return;
            }
            CommentEntity entity = (CommentEntity) view.getTag();
            if (entity == null) {
                return;
            }
            getMvpPresenter().commentUp(getContext(), String.valueOf(entity.id));
        }

    }

    /**
     * Applies a change made on another screen to the matching rows, with holder.index picking the
     * kind of change: 0 like, 1 follow, 2 comment count, 3 like and comments, 4 vote or score, 5
     * full replace, 6 remove, 7 remove an author.
     */
    public void onEventMainThread(PageHolder holder) {
        if (mType != 0 || mAdapter.getItemCount() == 0 || holder.page == null) {
            return;
        }

        // The event is skipped while this list is the one on screen unless holder.enabled is set.
        if (mIsFragmentVisible && mParentFragmentShowing && !holder.enabled) {
            return;
        }

        if (holder.index == 0) {
            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }
                if (model.id == holder.page.id) {
                    model.favorited = holder.page.favorited;
                    model.favorite_count = holder.page.favorite_count;
                    // The loops run over data positions, so toAdapterPosition is needed before
                    // looking up a visible holder; rows off screen only get their model updated.
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(i));
                    if (viewHolder instanceof OnePageViewHolder) {
                        ((OnePageViewHolder) viewHolder).updateLikeButton(model);
                    }
                    break;
                }
            }
        } else if (holder.index == 1) {
            // Follow changes need the author's new status; without an author the event is ignored.
            if (holder.page.author == null) {
                return;
            }

            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }

                // Recommendation cards update every matching author entry and redraw the whole
                // card, with mode 1 for channel cards and 0 for person cards.
                if ("recommend".equals(model.type) || "recommend_channel".equals(model.type)) {
                    List<OnePageModel.AuthorModel> authorModelList = model.authors;
                    if (authorModelList == null || authorModelList.isEmpty()) {
                        continue;
                    }
                    boolean hasModified = false;
                    for (OnePageModel.AuthorModel authorModel : model.authors) {
                        if (authorModel == null || authorModel.id != holder.page.author_id) {
                            continue;
                        }
                        authorModel.follow_status = holder.page.author.follow_status;
                        hasModified = true;
                    }

                    if (hasModified) {
                        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(i));
                        if (viewHolder != null) {
                            if (viewHolder.itemView instanceof OnePageRecommendView) {
                                ((OnePageRecommendView) viewHolder.itemView).setupView(mTwitterListener, model, !"recommend".equals(model.type) ? 1 : 0);
                            } else if (viewHolder.itemView instanceof OnePageSingleRecommendView) {
                                ((OnePageSingleRecommendView) viewHolder.itemView).setupView(mTwitterListener, model, !"recommend".equals(model.type) ? 1 : 0);
                            }
                        }
                    }
                } else if ( model.author != null
                        && model.author.id == holder.page.author.id
                        && !TextUtils.isEmpty(model.author.follow_status)) {
                    // Plain items take the new status only when they already had a non-empty one.
                    model.author.follow_status = holder.page.author.follow_status;
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(i));
                    if (viewHolder instanceof OnePageViewHolder) {
                        ((OnePageViewHolder) viewHolder).updateFollowButton(model);
                    }
                }
            }
        } else if (holder.index == 2) {
            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }
                if (model.id == holder.page.id) {
                    model.comment_count = holder.page.comment_count;
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(i));
                    if (viewHolder instanceof OnePageViewHolder) {
                        ((OnePageViewHolder) viewHolder).updateComments(model);
                    }
                    break;
                }
            }
        } else if (holder.index == 3) {
            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }
                if (model.id == holder.page.id) {
                    model.favorited = holder.page.favorited;
                    model.favorite_count = holder.page.favorite_count;
                    model.comment_count = holder.page.comment_count;
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(i));
                    if (viewHolder instanceof OnePageViewHolder) {
                        ((OnePageViewHolder) viewHolder).updateLikeButton(model);
                        ((OnePageViewHolder) viewHolder).updateComments(model);
                    }
                    break;
                }
            }
        } else if (holder.index == 4) {
            // Vote and score sync needs entities carrying a vote or a score; the model's entities
            // are then replaced as a whole.
            if (holder.page.entities == null || (holder.page.entities.vote == null && holder.page.entities.score == null)) {
                return;
            }
            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }
                if (model.id == holder.page.id) {
                    model.entities = holder.page.entities;
                    RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(i));
                    if (viewHolder instanceof OnePageViewHolder) {
                        ((OnePageViewHolder) viewHolder).updateStats(model);
                    }
                    break;
                }
            }
        } else if (holder.index == 5) {
            // Index 5 swaps in the whole model and rebinds that row; index 6 removes it. Both stop
            // at the first match.
            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }
                if (model.id == holder.page.id) {
                    mAdapter.updateItem(holder.page, i);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (holder.index == 6) {
            for (int i = 0, size = mAdapter.getItemCount(); i < size; i++) {
                OnePageModel model = mAdapter.getItem(i);
                if (model == null) {
                    continue;
                }
                if (model.id == holder.page.id) {
                    mAdapter.removeItem(i);
                    mAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        } else if (holder.index == 7) {
            // Removes an author everywhere: author_id 0 is ignored, matching entries leave
            // recommendation cards, a card left with no authors is removed, and plain items by the
            // author are removed.
            if (holder.page.author_id == 0) {
                return;
            }
            int effectedCount = 0;
            Iterator<OnePageModel> iterator = mAdapter.getData().iterator();
            while (iterator.hasNext()) {
                OnePageModel model = iterator.next();
                if (model == null) {
                    continue;
                }
                if ("recommend".equals(model.type)) {
                    List<OnePageModel.AuthorModel> authorModelList = model.authors;
                    if (authorModelList == null || authorModelList.isEmpty()) {
                        continue;
                    }
                    boolean hasChanged = false;
                    Iterator<OnePageModel.AuthorModel> iterator1 = model.authors.iterator();
                    while (iterator1.hasNext()) {
                        OnePageModel.AuthorModel authorModel = iterator1.next();
                        if (authorModel == null || authorModel.id != holder.page.author_id) {
                            continue;
                        }
                        iterator1.remove();
                        hasChanged = true;
                        effectedCount++;
                    }
                    if (hasChanged && model.authors.isEmpty()) {
                        iterator.remove();
                    }
                } else if (model.author_id == holder.page.author_id) {
                    iterator.remove();
                    effectedCount++;
                }
            }
            // One full redraw after all removals, and only when something changed.
            if (effectedCount > 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts a comment with "id" and "content" through a comment presenter created on first use;
     * does nothing once the activity is gone or the fragment is detached.
     */
    public void sendComment(final String twitterId, final String content) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("id", twitterId);
        params.put("content", content);
        if (mCreateCommentPresenter == null) {
            mCreateCommentPresenter = new CreateCommentPresenter(getRequestTag());
            mCreateCommentPresenter.attachView(this);
        }
        mCreateCommentPresenter.createComment(twitterId, params, 1);
    }

    /**
     * Slides the update banner down from minus its height to 0 over 200 ms, holds it for 1500 ms,
     * then runs the slide back up.
     */
    private void startFirstAnimation() {
        mUpdateCountTextView.setVisibility(View.VISIBLE);
        int dimen = mUpdateCountTextView.getHeight();
        ObjectAnimator topDownAnimator = ObjectAnimator.ofFloat(mUpdateCountTextView, "translationY", -dimen, 0);
        topDownAnimator.setDuration(200);
        topDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isAlive()) {
                    return;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAlive()) {
                            return;
                        }
                        startSecAnimation();
                    }
                }, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        topDownAnimator.start();
    }

    /**
     * Slides the banner back up to minus its height over 200 ms and hides it, so the next
     * startFirstAnimation starts from a hidden banner.
     */
    private void startSecAnimation() {
        mUpdateCountTextView.setVisibility(View.VISIBLE);
        int dimen = mUpdateCountTextView.getHeight();
        ObjectAnimator buttomUpAnimator = ObjectAnimator.ofFloat(mUpdateCountTextView, "translationY", 0, -dimen);
        buttomUpAnimator.setDuration(200);
        buttomUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isAlive()) {
                    return;
                }
                mUpdateCountTextView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        buttomUpAnimator.start();
    }

    /**
     * Both vote paths share one presenter created on first use and report action 4 to
     * DataBaseWorker.
     */
    public void onScoreConfirm(OnePageModel model, String url, Map<String, String> params) {
        if (mScorePresenter == null) {
            mScorePresenter = new ScoreVotePresenter(tag);
        }
        mScorePresenter.submitRating(getContext(), url, params);
        DataBaseWorker.enqueueAction(getContext(), model, 4);
    }

    public void onVoteConfirm(OnePageModel model, String url, List<String> options) {
        if (mScorePresenter == null) {
            mScorePresenter = new ScoreVotePresenter(tag);
        }
        mScorePresenter.submitPoll(getContext(), url, options);
        DataBaseWorker.enqueueAction(getContext(), model, 4);
    }

    /**
     * Ignored until the view exists. A change counts only while the parent is showing, and
     * becoming visible also re-reads the list rectangle.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            if (mParentFragmentShowing) {
                onFragmentVisibleChanged(true);
            }
            mRecyclerView.getGlobalVisibleRect(mRecyclerViewRect);
            if (mAdapter.getItemCount() > 0) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        record();
                    }
                });
            }
        } else if (mParentFragmentShowing) {
            onFragmentVisibleChanged(false);
        }

    }

    /**
     * A true flag means the parent was hidden. Only real changes of mParentFragmentShowing are
     * handled, and they reach onFragmentVisibleChanged only while this tab is user-visible.
     */
    public void onEvent(ParentHiddenEvent holder) {
        if (holder == null) {
            return;
        }

        if (holder.flag && mParentFragmentShowing) {
            mParentFragmentShowing = false;
            if (getUserVisibleHint()) {
                onFragmentVisibleChanged(false);
            }
        } else if (!holder.flag && !mParentFragmentShowing) {
            mParentFragmentShowing = true;
            if (getUserVisibleHint()) {
                onFragmentVisibleChanged(true);
            }
        }
    }

    /**
     * Starts or stops the impression timers and the topic-comment loops of the visible rows. On a
     * real change it then checks autoplay or reports and saves impressions, triggers the first
     * refresh once, and suspends video when hidden.
     */
    private void onFragmentVisibleChanged(boolean visible) {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = mLinearLayoutManager.findLastVisibleItemPosition();

            // Same guard as in refresh: nothing is laid out, or the layout is ahead of the
            // adapter.
            if (firstVisiblePosition < 0 || lastVisiblePosition >= mAdMobRecyclerAdapter.getItemCount()) {
                // Do nothing
            } else {
                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                    if (mAdMobRecyclerAdapter.isAdPosition(i)) {
                        continue;
                    }
                    int position = mAdMobRecyclerAdapter.toDataPosition(i);
                    if (position >= 0 && position < mAdapter.getItemCount()) {
                        if (visible) {
                            impressionStart(position);
                        } else {
                            impressionEnd(position);
                        }
                        OnePageModel onePageModel = mAdapter.getItem(position);
                        if (onePageModel != null && "tweet".equals(onePageModel.type)
                                && onePageModel.entities != null && onePageModel.entities.topic_comment != null) {
                            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                            if (viewHolder instanceof OnePageViewHolder) {
                                if (visible) {
                                    ((OnePageViewHolder) viewHolder).binding.mediaLayout.startLoop();
                                } else {
                                    ((OnePageViewHolder) viewHolder).binding.mediaLayout.stopLoop();
                                }
                            }
                        }
                    }
                }
            }
        }

        // Comparing with the stored flag means autoplay and reporting run only on real
        // transitions, while the timer loop above runs on every call.
        if (!mIsFragmentVisible && visible) {
            checkAutoPlayVideo();
        } else if (mIsFragmentVisible && !visible) {
            reportImpressions();
            saveImpressionData();
        }
        mIsFragmentVisible = visible;

        // The first time the tab shows, it refreshes with the "timeout" tag, using loading mode
        // when the list is still empty.
        if (mIsFragmentVisible && !mFirstLoaded) {
            mRefreshFrom = "timeout";
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                refresh(true);
            } else {
                refresh();
            }

            mFirstLoaded = true;
        }

        if (!mIsFragmentVisible) {
            com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        }
    }

    /**
     * Scrolls so the given view sits above a bottom offset. y = list height - bottom +
     * AppState.newsPage - row bottom + (row height - bottom of the view's parent). Example: 1600 -
     * 800 + 0 - 1400 + (500 - 450) = -550, so the list scrolls 550 px down.
     */
    public void onShow(View view, int bottom) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        View viewContainer = mRecyclerView.findContainingItemView(view);
        if (viewContainer == null) {
            return;
        }
        int y = mRecyclerView.getHeight() - bottom + AppState.newsPage - viewContainer.getBottom() + (viewContainer.getHeight() - ((ViewGroup) view.getParent()).getBottom());
        mRecyclerView.smoothScrollBy(0, -y);
        // Starts the focus handshake handled in the scroll listener.
        mRecyclerViewAutoMovingStatus = 1;
    }

    /**
     * Persists impressions for mType 0 while the list has rows, then reports again. The earlier
     * report moved the window start to the current time, so this call only sends records touched
     * since then.
     */
    private void saveImpressionData() {
        if (mType != 0) {
            return;
        }
        if (mAdapter == null || mAdapter.getItemCount() == 0 || mLinearLayoutManager == null) {
            return;
        }

        if (mImpressionModels.size() > 200) {
            Collections.sort(mImpressionModels);
            mImpressionModels.subList(mImpressionModels.size() - 201, mImpressionModels.size() - 1);
        }

        if (!mImpressionModels.isEmpty()) {
            DataBaseWorker.saveImpressions(getContext(), mImpressionModels);
        }

        reportImpressions();
    }

    /**
     * Builds one "type_id_time_position," entry per record. Example: a tweet with id 42 seen for
     * 2300 ms at row 3 gives "tweet_42_2300_3,".
     */
    private void reportImpressions() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ImpressionModel impressionModel : mImpressionModels) {
            if (impressionModel == null) {
                continue;
            }

            Logger.debug(tag, "reportImpressions:" + (impressionModel.report_timestamp - mReportTimestamp));

            // Skips records shown for less than 100 ms, records with id 0, and records untouched
            // since the window start, so each window sends only fresh exposures.
            if (impressionModel.time < 100 || impressionModel.id == 0) {
                continue;
            }

            if (impressionModel.report_timestamp == 0 || impressionModel.report_timestamp < mReportTimestamp) {
                continue;
            }

            stringBuilder.append(impressionModel.type);
            stringBuilder.append("_");
            stringBuilder.append(impressionModel.id);
            stringBuilder.append("_");
            stringBuilder.append(impressionModel.time);
            stringBuilder.append("_");
            stringBuilder.append(impressionModel.position);
            stringBuilder.append(",");
        }
        String report = stringBuilder.toString();
        if (TextUtils.isEmpty(report)) {
            return;
        }
        // The window moves only when something was queued, so skipped records stay eligible until
        // a report goes out.
        mReportTimestamp = System.currentTimeMillis();
        AppWorker.enqueueOnePageImpression(getContext(), report);
    }

    /**
     * Asks for ad placements for this tab; only a non-empty answer replaces mAdsModels, and a
     * failure leaves it null, so the next list has no inserted ads.
     */
    private void requestAds() {

        AdsSdk.requestAds(new AdsSdk.AdsCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(AdsResponseModel responseModel) {
                if (responseModel != null && responseModel.getAddata() != null && !responseModel.getAddata().isEmpty()) {
                    mAdsModels = responseModel.getAddata();
                }
            }
        }, getRequestTag(), new AdsRequestModel.Builder().type("article").typeId("2").id(mTabId).build());
    }
}
