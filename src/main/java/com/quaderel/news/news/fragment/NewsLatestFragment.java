package com.quaderel.news.news.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import news.presenter.CreateCommentPresenter;
import news.presenter.NewsLatestPresenterImpl;

import com.admob.core.AdConfig;
import com.admob.core.AdMobRecyclerAdapter;
import com.alibaba.fastjson.JSON;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.listener.ItemStateListener;
import com.quaderel.news.model.ChatRoomStateModel;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.HotNewsModel;
import com.quaderel.news.model.MessageModel;
import com.quaderel.news.model.NewsExpandMatchListModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.ModulesArticlesModel;
import com.quaderel.news.model.gson.ModulesTitleModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.mvp.base.fragment.MvpFragment;
import com.quaderel.news.news.R;
import com.quaderel.news.news.activity.NewsModuleListActivity;
import com.quaderel.news.news.db.ChatMessageDatabase;
import com.quaderel.news.news.model.ImpressionModel;
import com.quaderel.news.news.model.ImpressionTraceModel;
import com.quaderel.news.news.view.NewsMatchExportView;
import com.quaderel.news.news.view.NewsScoreSingleView;
import com.quaderel.news.news.view.NewsTopicView;
import com.quaderel.news.news.view.NewsVoteTwoView;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppsFlyerEventBuilder;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.ExposureTracker;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.PopupManager;
import com.quaderel.news.fragment.BaseVideoFragment;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.EmptyView;
import com.quaderel.news.view.ModuleCloseDialog;
import com.quaderel.news.view.MyRecyclerView;
import com.quaderel.news.view.NewsHeadGalleryView;
import com.quaderel.news.view.XListView;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.android.volley.VolleyError;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;
import com.ralvador.library.im.sdk.IMConversation;
import com.ralvador.library.im.sdk.IMConversationListener;
import com.ralvador.library.im.sdk.IMMessage;
import com.ralvador.library.im.sdk.IMMessagesCallback;
import com.facebook.appevents.AppEventsLogger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import app.listener.NewsListHelper;

import de.greenrobot.event.EventBus;

import app.intent.SchemeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.FollowUpdatedEvent;
import event.HomeRefreshEvent;
import app.event.ModuleCloseEvent;
import app.event.NewsVideoParams;
import event.ParentHiddenEvent;
import app.event.SettingsHolder;
import event.TabRefreshEvent;

import app.http.HttpRequestHelper;

import app.route.ColumnsRoute;
import app.route.NewsImageGallery;
import app.route.Specials;
import app.route.VideoStreamRoute;
import app.route.WebRoute;

import app.news.adapter.LatestNewsAdapter;

import contract.NewsPresenter;
import contract.NewsView;
import news.contract.OnePageUpdateListener;

import feed.RelatedFeedEvent;
import adapter.LoadMoreAdapter;
import app.ads.AdsCache;
import app.ads.AdsSdk;
import app.config2.DeepLink;
import app.config3.AppState;
import app.mvp.base.BasePresenter;
import adlayout.AdLayoutProvider;
import animator.OnePageItemAnimator;
import error.ErrorMessageHelper;
import androidx.core.app.ActivityOptionsCompat;
import adsevent.AdsRefreshEvent;

/**
 * The presenter pushes feed, match, vote and comment results back through the NewsView methods.
 * The XListView refresh and load-more callbacks are driven here by the SwipeRefreshLayout listener
 * and by a scroll listener, not by an XListView.
 */
public class NewsLatestFragment extends MvpFragment<NewsView, NewsPresenter> implements NewsView, OnePageUpdateListener, XListView.OnXListViewListener {
    private MyRecyclerView mRecyclerView;
    private AdMobRecyclerAdapter mAdMobRecyclerAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LatestNewsAdapter adapter;
    private BaseLinearLayoutManager mLayoutManager;
    /**
     * Tab index from the arguments. TabRefreshEvent and SettingsHolder compare their own value
     * against it, so only the matching tab reacts. Value 0 also enables the tab-click tracking in
     * onCreate and the headline click events.
     */
    private int position;
    /**
     * An empty extra marks a news list and a non-empty one a video list; "all" picks separate
     * event names. nextUrl is the cursor copied from model.next on each response; request uses it
     * for page 1, and an empty value ends paging with state 3.
     */
    private String extra, nextUrl;
    private String mUrl;
    /**
     * onCreate appends the tab label, or a timestamp when there is no tab model. RelatedFeedEvent
     * must carry exactly this tag to be applied here, and the click handler passes it on through
     * NewsVideoParams.
     */
    private String TAG = "NewsLatestFragment";
    /**
     * Set after request hands a tab-backed load to the presenter, and cleared by onResponseNews,
     * onNotModifyNews and onErrorResponse. While it is set, onRefresh only keeps the spinner,
     * onLoadMore sets state 4, and further requests are dropped.
     */
    private final AtomicBoolean requestRunning = new AtomicBoolean(false);
    private boolean mRecommend, mIsHotType;
    /**
     * False while a ParentHiddenEvent reports the parent hidden. Without it, onResume and
     * setUserVisibleHint would treat the tab as on screen behind a hidden parent.
     */
    private boolean mParentFragmentShowing = true;
    /**
     * Last ad response applied by addAds. It is kept when the cache returns nothing, so a refresh
     * without fresh cache data reuses the previous response.
     */
    private AdsResponseModel mAdResponse;
    private ModuleCloseDialog mDialog;
    private NewsMatchListModel mNewsMatchListModel;
    private UserEntity mUserEntity;
    private String mHomeTeamId;
    /**
     * Set by the scroll listener just before it calls onLoadMore, and cleared on response,
     * not-modified or load-more error. It keeps the last-row check from firing again while the
     * footer stays visible, and checkAutoPlayVideo skips while it is set.
     */
    private boolean isLoading = false;
    private TabsDbModel mTabsDbModel;
    private EmptyView mEmptyView;
    private final int mCurrentPosition = 0;
    /**
     * Day of the last group handled by handHot. On a load-more page whose first day equals it, the
     * date header for that day is not added again.
     */
    private String mLatestHotNewsDate;
    private View mSuspensionBar;
    private TextView mSuspensionTextView;
    private int mVideoHeight, mRecyclerViewHeight;
    private ViewGroup mSuspensionBarLayout;
    /**
     * Count of rows built on the client that sit before the first article: gallery, match card and
     * menus. reportNewsShow subtracts it so exposure positions count articles only.
     * refreshMatchData adjusts it when the match row comes or goes.
     */
    private int mOffsetIndex = 0;
    @NewsType
    private String mNewsType = "TYPE_OTHER";
    private int mSuspensionHeight;
    private ChatRoomStateModel mChatRoomInfoModel;
    /**
     * Small state machine for focus after onShow scrolls the list. 1 means that scroll has
     * started, 2 means the list went idle once, and on the next idle the parent takes focus and
     * the state returns to 0.
     */
    private int mRecyclerViewAutoMovingStatus = 0;
    /**
     * Set in onCreate and zeroed after the first timing or error report. It gives both the start
     * point for the page timing and a guard that allows one such report per fragment start.
     */
    private long mNewsStartTimestamp;
    private long mPageConsumeTime;
    /**
     * Single comment-chat row (itemType 29). It is reused across refreshes, so the LiveData
     * observer from update and the chat-count listener keep writing into the same object, and
     * indexOf can find its current row.
     */
    private NewsGsonModel mSubCommentNewsGsonModel;
    private long mQueryCommentTimestamp;
    private boolean mIsFragmentVisible = false;
    /**
     * Newest server timestamp seen for match data. checkIfMatchNeedRefresh reloads the full match
     * data only when a response carries a later one.
     */
    private long mMatchRefreshTimestamp = 0;
    private final ArrayList<ImpressionModel> mImpressionModels = new ArrayList<>();
    private final ArrayList<ImpressionTraceModel> mImpressionTraceModels = new ArrayList<>();
    private final ArrayList<ImpressionTraceModel> mCurImpressionTraceModels = new ArrayList<>();
    private final List<ImpressionTraceModel> mTempTraceModels = new ArrayList<>();
    private CreateCommentPresenter mCreateCommentPresenter;
    NewsListGsonModel.PendantModel mPendantModel;
    /**
     * Time the page was last hidden, or when the first load started. onFragmentVisibleChanged
     * compares against it to decide on the five-minute refresh.
     */
    private long mOnPauseTimeStamp;
    /**
     * These three fields time an autoplayed video: the start of the running play segment, the sum
     * of finished segments, and when autoplay began. autoPlay resets them for each new video.
     */
    private long mPlayVideoTimestamp;
    private long mPlayVideoStartTimestamp;
    private long mPlayVideoDuration;

    /**
     * Forwards a vote to the presenter. onResponseCommitFailed and onResponseCommitSuccess roll a
     * row's vote_info status from "1" back to "0" when a commit does not go through.
     */
    private final NewsVoteTwoView.OnVoteConfirmListener mOnVoteConfirmListener = new NewsVoteTwoView.OnVoteConfirmListener() {
        @Override
        public void onConfirm(String newsId, String status, List<String> data) {
            getMvpPresenter().submitPoll(getContext(), newsId, status, data);
        }
    };

    private final NewsScoreSingleView.OnScoreConfirmListener mOnScoreConfirmListener = new NewsScoreSingleView.OnScoreConfirmListener() {
        @Override
        public void onConfirm(Context context, String newsId, String status, Map<String, String> extra) {
            getMvpPresenter().commitRate(getContext(), newsId, status, extra);
        }
    };

    /**
     * Acts only when the clicked view's tag is a CommentEntity. It sends the like for that comment
     * id and records the click in the same step.
     */
    private final View.OnClickListener mAgreeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof CommentEntity) {
                CommentEntity entity = (CommentEntity) v.getTag();
                getMvpPresenter().likeComment(getContext(), String.valueOf(entity.getId()));
                new SensorStatUtils.SensorEventBuilder().put("af_comment_id", entity.getId())
                        .setEventName("af_feed_comment_up")
                        .commit(v.getContext());
            }
        }
    };

    /**
     * Removes a related row the user closed. The view's adapter position includes ad rows, so it
     * is mapped to a data index before removing from the adapter's list, while the wrapper is
     * notified with the adapter position.
     */
    private final OnItemRemoveListener mRecyclerViewRemoveListener = new OnItemRemoveListener() {
        @Override
        public void onRemove(View view) {
            int position = mRecyclerView.getChildAdapterPosition(view);
            // getChildAdapterPosition returns a negative value for a view with no position, and
            // the mapped index must fall inside the data. Otherwise nothing is removed or
            // reported.
            if (position >= 0 && mAdMobRecyclerAdapter.toDataPosition(position) < adapter.getDataCount()) {
                NewsGsonModel model = adapter.getData().remove(mAdMobRecyclerAdapter.toDataPosition(position));
                mAdMobRecyclerAdapter.notifyItemRangeRemoved(position, 1);
                if (model == null) return;
                new SensorStatUtils.SensorEventBuilder()
                        .put("af_news_id", model.id)
                        .put("af_news_parent_id", model.relate_parent_id)
                        .put("af_news_type", model.statistics_type)
                        .setEventName("af_news_relate_close")
                        .commit(getContext());
            }
        }
    };
    LinearLayout mParent;

    public NewsLatestFragment() {
    }

    private final NewsMatchExportView.OnNewsMatchExportListener mOnChatListener = new NewsMatchExportView.OnNewsMatchExportListener() {


        @Override
        public void onShow(View view, int translationY) {
            if (getActivity() == null || isDetached()) return;
            // Scrolls so the shown panel fits. For example, height 1800, translationY 600,
            // AppState.newsPage 100 and view bottom 1000 give dy = -(1800 - 600 + 100 - 1000) =
            // -300. Setting status 1 starts the focus state machine in the first scroll listener.
            mRecyclerView.smoothScrollBy(0, -(mRecyclerView.getHeight() - translationY + AppState.newsPage - view.getBottom()));
            mRecyclerViewAutoMovingStatus = 1;
        }

        @Override
        public void sendChatMessage(String message) {
            NewsLatestFragment.this.sendChatMessage(message);
        }

        @Override
        public void requestCheer(String matchId, String title, int number) {
            getMvpPresenter().requestCheer(matchId, title, number);
        }

        @Override
        public void onNewsIdsCallback(List<Long> newsIds) {
            // Replaces the ids the match card reports. A null or empty list clears them, which
            // stops the match-id filtering in the duplicate removers.
            mNewsMatchIds.clear();
            if (newsIds != null && !newsIds.isEmpty()) {
                mNewsMatchIds.addAll(newsIds);
            }
            // The cleanup is posted only when rows exist and no refresh or request is in flight. A
            // response arriving later is filtered by removeDuplicateRefreshNews and
            // removeDuplicateNews instead.
            if (!mNewsMatchIds.isEmpty() && adapter.getItemCount() > 0) {
                if (!requestRunning.get() && !swipeRefreshLayout.isRefreshing()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            removeDuplicateMatchNews();
                        }
                    });
                }
            }
        }
    };

    private final NewsTopicView.NewsTopicListener mNewsTopicListener = new NewsTopicView.NewsTopicListener() {
        @Override
        public void onShow(View view, int translationY) {
            if (getActivity() == null || isDetached()) return;
            mRecyclerView.smoothScrollBy(0, -(mRecyclerView.getHeight() - translationY + AppState.newsPage - view.getBottom()));
            mRecyclerViewAutoMovingStatus = 1;
        }

        @Override
        public void sendComment(String topicId, String content) {
            if (getActivity() == null || isDetached()) return;
            Map<String, String> map = new HashMap<>();
            map.put("id", topicId);
            map.put("content", content);
            // Created on first use with this fragment's request tag and attached to this view, so
            // onResponseCreateCommentOk/Error get the result. onDestroyView detaches it.
            if (mCreateCommentPresenter == null) {
                mCreateCommentPresenter = new CreateCommentPresenter(getRequestTag());
                mCreateCommentPresenter.attachView(NewsLatestFragment.this);
            }
            mCreateCommentPresenter.createComment(topicId, map, 0);
        }
    };
    private String mAdsId;
    private Map<String, String> mExtra;
    /**
     * Created in onAttach on the main looper. Every post, the match loop and refreshDelay use it,
     * so none of them can run before the fragment is attached.
     */
    Handler mMainHandler;
    /**
     * reportNewsShow records a match row under this id. A visible match card is then counted once
     * in mShowedNewsIds, the same way an article is.
     */
    private final static int MATCH_FAKE_NEWS_ID = -100;
    /**
     * Stores the mute choice in AppState.isVisible. autoPlay reads it for the next video, so a
     * user's mute setting carries from one autoplayed video to the next.
     */
    private final NiceVideoPlayerController.VideoSilenceListener mVideoSilenceListener = new NiceVideoPlayerController.VideoSilenceListener() {
        @Override
        public void onStateChanged(boolean state) {
            AppState.isVisible = state;
        }
    };


    /**
     * Match polling loop for the tab whose id is 1. It stops when the handler is gone or isAlive()
     * is false, and onFragmentVisibleChanged(false) removes it.
     */
    private final Runnable mMatchRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMainHandler == null || !isAlive()) {
                return;
            }
            // Removing pending runs first keeps a single loop running when
            // onFragmentVisibleChanged posts the runnable again while a delayed run is still
            // queued.
            mMainHandler.removeCallbacks(mMatchRunnable);
            requestMatchInfo();
            mMainHandler.postDelayed(mMatchRunnable, 30 * 1000L);
        }
    };

    /**
     * Takes an adapter position that counts ad rows. It returns 0 until setupViews has created the
     * wrapper.
     */
    public int getItemType(int adapterPosition) {
        if (mAdMobRecyclerAdapter != null)
            return mAdMobRecyclerAdapter.getItemViewType(adapterPosition);
        return 0;
    }

    @Override
    public NewsPresenter createMvpPresenter() {
        return new NewsLatestPresenterImpl(getRequestTag());
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_latest_layout;
    }

    @Override
    public void initView(View view1) {

    }

    /**
     * For example, a tab with id 1 yields "NewsList(1)". A list opened only by URL falls back to
     * the base name.
     */
    @Override
    public String getPageName() {
        if (mTabsDbModel == null) return super.getPageName();
        return "NewsList(" + mTabsDbModel.id + ")";
    }

    /**
     * While the header gallery handles a touch, swipe-to-refresh is disabled so the drag does not
     * start a refresh. During an active refresh the enabled state is left as it is.
     */
    private final NewsHeadGalleryView.ViewPagerInterceptTouchEventListener viewPagerInterceptTouchEventListener = new NewsHeadGalleryView.ViewPagerInterceptTouchEventListener() {
        @Override
        public void onIntercept(boolean isPoint) {
            if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setEnabled(!isPoint);
        }
    };

    /**
     * Needs setupViews to have run, because swipeRefreshLayout is null before onActivityCreated.
     */
    public boolean isRefreshing() {
        return swipeRefreshLayout.isRefreshing();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    private final OnShareCommentListener mShareCommentListener = new ShareCommentListener(this);

    /**
     * Implemented by view holders that show comment previews. RelatedFeedEvent calls it when
     * related rows are inserted under an article that had comments.
     */
    public interface CommentInfoHolder {
        void clearComments();
    }

    /**
     * Implemented by a host activity that wants the photo views used in the shared-element
     * transition. The click handler passes them after starting the gallery screen.
     */
    public interface SharedElementHost {
        void setCallback(List<View> sharedElementViews, int cropIndex);
    }

    public interface OnItemRemoveListener {
        void onRemove(View view);
    }

    public interface OnShareCommentListener {
        void onShare(NewsGsonModel gsonModel);
    }

    private static class ShareCommentListener implements OnShareCommentListener {
        private final NewsLatestFragment fragment;

        ShareCommentListener(NewsLatestFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onShare(NewsGsonModel gsonModel) {
        }
    }

    /**
     * Ids counted as exposed in the last visible window. reportNewsShow reports only ids not
     * already in it, and the list is cleared when the page is hidden so rows are reported again on
     * return.
     */
    private final List<Long> mShowedNewsIds = new ArrayList<>();
    /**
     * Ids from the latest tab-1 refresh flagged is_app_remove_duplicate == 1. Load-more pages drop
     * articles with these ids.
     */
    private final List<Long> mDuplicateNewsIds = new ArrayList<>();
    /**
     * Ids reported by the match card. Articles with these ids are removed from refreshes, from
     * load-more pages and from the shown list.
     */
    private final List<Long> mNewsMatchIds = new ArrayList<>();

    /**
     * Arguments are read back in onCreate. This variant sets no extra, so the list counts as a
     * news list.
     */
    public static NewsLatestFragment newInstance(TabsDbModel tabsDbModel, int position, boolean recommend) {
        NewsLatestFragment fragment = new NewsLatestFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", tabsDbModel);
        bundle.putInt("position", position);
        bundle.putBoolean("recommend", recommend);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For "hot" and "top_comment" tabs, flattens the day groups into one list: a date header row
     * for each day, then that day's articles, every row tagged with the day text for the floating
     * bar. For example, day A with a1, a2 and day B with b1 becomes [A, a1, a2, B, b1].
     */
    private void handHot(NewsListGsonModel model, int page) {
        if (mTabsDbModel == null) return;
        if ("hot".equals(mTabsDbModel.type) || "top_comment".equals(mTabsDbModel.type)) {
            if (model.contents != null && !model.contents.isEmpty()) {
                String hotDateFormat, date = null;
                List<NewsGsonModel> newsGsonModels = new ArrayList<>();
                for (HotNewsModel content : model.contents) {
                    if (content == null) continue;
                    date = content.day;
                    // The formatted day is kept for the articles that follow, including when the
                    // raw day is empty and no header is made.
                    hotDateFormat = DateTimeUtils.formatRelativeLocal(getContext(), content.day);
                    // Load-more pages arrive with page 1. If the first day equals the last day of
                    // the previous page, its header is skipped, so the example above becomes [a1,
                    // a2, B, b1].
                    if (!TextUtils.isEmpty(date) && !(date.equals(mLatestHotNewsDate) && page == 1)) {
                        NewsGsonModel newsGsonModel = new NewsGsonModel();
                        newsGsonModel.setHotDate(hotDateFormat);
                        newsGsonModel.setSuspensionDate(hotDateFormat);
                        newsGsonModels.add(newsGsonModel);
                    }
                    if (content.articles == null || content.articles.isEmpty()) continue;
                    for (NewsGsonModel newsGsonModel : content.articles) {
                        if (newsGsonModel == null) continue;
                        newsGsonModel.setSuspensionDate(hotDateFormat);
                        newsGsonModels.add(newsGsonModel);
                    }
                }
                // Articles are replaced only when something was built. Otherwise the response's
                // own articles stay.
                if (!newsGsonModels.isEmpty())
                    model.setArticles(newsGsonModels);
                // Holds the last group's day, the one a following page may continue.
                if (!TextUtils.isEmpty(date))
                    mLatestHotNewsDate = date;
                mIsHotType = true;
                return;
            }
        }
        mIsHotType = false;
    }

    /**
     * Runs only on a refresh (page 0) of the tab whose id is 1. It rebuilds articles in this
     * order: module blocks and the comment-chat row, then an archive header, then the plain
     * articles.
     */
    private void handleHeadLineModules(NewsListGsonModel model, int page) {
        if (mTabsDbModel == null) return;
        if (model.getId() != 1 || page != 0) return;
        // Match-card articles are stripped first, so modules left empty are dropped before any
        // headers are built for them.
        removeDuplicateRefreshNews(model);
        // The plain articles are set aside so the module rows can be placed ahead of them.
        List<NewsGsonModel> tempList = model.articles;
        model.articles = new ArrayList<>();
        if (model.modules_articles != null) {
            for (ModulesArticlesModel modulesArticlesModel : model.modules_articles) {
                if (modulesArticlesModel == null) continue;
                // Type 1 yields the comment-chat row when the preference is on. The row is created
                // and observed only once; later refreshes reuse the same object, so a single
                // LiveData observer is registered.
                if (modulesArticlesModel.type == 1) {
                    if (!AppSharePreferences.isAfCommentChatOpen(getContext())) continue;
                    if (mSubCommentNewsGsonModel != null) {
                        model.articles.add(mSubCommentNewsGsonModel);
                        continue;
                    }
                    mSubCommentNewsGsonModel = new NewsGsonModel();
                    mSubCommentNewsGsonModel.itemType = 29;
                    mSubCommentNewsGsonModel.modulesTitleModel = modulesArticlesModel.getTitleInfo();
                    model.articles.add(mSubCommentNewsGsonModel);
                    update(modulesArticlesModel.max_count);
                    continue;
                }
                ModulesTitleModel titleModel = modulesArticlesModel.getTitleInfo();
                if (titleModel == null || modulesArticlesModel.articles == null || modulesArticlesModel.articles.isEmpty())
                    continue;
                // Counts the header and its articles, with one more for a "more" row. For example,
                // 3 articles give 4, or 5 with a "more" row.
                titleModel.itemCount = modulesArticlesModel.articles.size() + 1;
                long timeMark = System.currentTimeMillis();
                NewsGsonModel newsGsonModel = new NewsGsonModel();
                // One timestamp marks the header, the articles and the "more" row of a block.
                // removeDuplicateMatchNews groups by it to drop headers whose articles are all
                // gone.
                newsGsonModel.mMark = timeMark;
                newsGsonModel.itemType = 15;
                newsGsonModel.modulesTitleModel = titleModel;
                model.articles.add(newsGsonModel);
                model.articles.addAll(modulesArticlesModel.articles);
                // A closable module marks the header and every article as canClose, so the close
                // dialog's cancel removes the whole block.
                if ("1".equals(titleModel.can_be_close)) {
                    newsGsonModel.canClose = true;
                }
                int i = 0;
                for (NewsGsonModel newsGson : modulesArticlesModel.articles) {
                    if (newsGson != null) {
                        newsGson.mMark = timeMark;
                        newsGson.setSubPosition(i++);
                        if (newsGsonModel.canClose)
                            newsGson.canClose = true;
                    }
                }
                // A "more" row (itemType 16) gets its own copy of the link, team id and text. The
                // click handler opens NewsModuleListActivity from it, and it is always closable.
                if (!TextUtils.isEmpty(titleModel.more_text)) {
                    ModulesTitleModel moduleMore = new ModulesTitleModel();
                    moduleMore.more_text = titleModel.more_text;
                    moduleMore.home_team_id = titleModel.home_team_id;
                    moduleMore.more_detail_url = titleModel.more_detail_url;
                    moduleMore.text = titleModel.text;
                    NewsGsonModel moreGsonModel = new NewsGsonModel();
                    moreGsonModel.itemType = 16;
                    moreGsonModel.modulesTitleModel = moduleMore;
                    moreGsonModel.canClose = true;
                    moreGsonModel.mMark = timeMark;
                    model.articles.add(moreGsonModel);
                    titleModel.itemCount++;
                }
            }
        }
        // The archive header is added only when plain articles follow it.
        if (model.archives_info != null && tempList != null) {
            NewsGsonModel archiveGsonModel = new NewsGsonModel();
            archiveGsonModel.itemType = 15;
            ModulesTitleModel modulesTitleModel = new ModulesTitleModel();
            modulesTitleModel.logo = model.archives_info.logo;
            modulesTitleModel.text = model.archives_info.text;
            archiveGsonModel.modulesTitleModel = modulesTitleModel;
            model.articles.add(archiveGsonModel);
        }
        if (tempList != null)
            model.articles.addAll(tempList);

    }

    /**
     * Returns the adapter's own list, not a copy, or null before setupViews.
     */
    public List<NewsGsonModel> getAdapterData() {
        return null == adapter ? null : adapter.getData();
    }

    /**
     * Cached pages take the same path as network pages with isCache set. That path ignores a
     * cached refresh when rows are already shown and skips the spinner and timing work.
     */
    @Override
    public void onCacheNews(NewsListGsonModel model, int page) {
        handleNewsRequest(model, page, true);
    }

    /**
     * The first load is posted so it runs after the RecyclerView from setupViews has been laid
     * out.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mTabsDbModel != null) {
                    adapter.setTabId(mTabsDbModel.id);
                    adapter.setPageId(mTabsDbModel.label);
                    // A tab loads at once when it is visible or when no cached response exists for
                    // its API URL. The tab with id 1 also starts a full match request.
                    if (getUserVisibleHint() || !HttpRequestHelper.getInstance().hasCache(mTabsDbModel.api)) {
                        request(NewsLatestFragment.this, 0);
                        if (mTabsDbModel.id == 1) requestMatchInfo(true);
                        swipeRefreshLayout.setRefreshing(true);
                        // Setting this now makes the five-minute check in onFragmentVisibleChanged
                        // measure from this load and not from 0.
                        mOnPauseTimeStamp = System.currentTimeMillis();
                    }
                } else {
                    // A list opened only by URL loads when nothing is cached for that URL, whether
                    // it is visible or not.
                    if (!TextUtils.isEmpty(mUrl) && !HttpRequestHelper.getInstance().hasCache(mUrl)) {
                        request(NewsLatestFragment.this, 0);
                        swipeRefreshLayout.setRefreshing(true);
                        mOnPauseTimeStamp = System.currentTimeMillis();
                    }
                }
                openCommentChat();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads arguments when present and falls back to saved state otherwise. The EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsStartTimestamp = System.currentTimeMillis();
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mTabsDbModel = bundle.getParcelable("model");
            position = bundle.getInt("position");
            extra = bundle.getString("extra");
            mRecommend = bundle.getBoolean("recommend");
            mUrl = bundle.getString("url");
            if (bundle.containsKey("news_type")) {
                mNewsType = bundle.getString("news_type");
            }
        } else if (savedInstanceState != null) {
            mTabsDbModel = savedInstanceState.getParcelable("model");
            position = savedInstanceState.getInt("position");
            extra = savedInstanceState.getString("extra");
            mRecommend = savedInstanceState.getBoolean("recommend");
            mUrl = savedInstanceState.getString("url");
            if (savedInstanceState.containsKey("news_type")) {
                mNewsType = savedInstanceState.getString("news_type");
            }
        }
        EventBus.getDefault().register(this);
        // Without a tab model the TAG gets a timestamp suffix, and the tracking and video height
        // below are skipped.
        if (mTabsDbModel == null) {
            this.TAG += System.currentTimeMillis();
            return;
        }
        this.TAG += mTabsDbModel.label;
        // The tab-click event fires only for tab position 0, with category "video" when extra is
        // set.
        if (position == 0) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("tab_name", mTabsDbModel.label);
                String category = TextUtils.isEmpty(extra) ? "news" : "video";
                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(getActivity());
                if (null != sensorsDataAPI) {
                    sensorsDataAPI.track(category + "_tab_click", properties);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Card video height is (screen width - 40dp) * 9 / 16. For example, a 1080 px screen at 3x
        // density gives (1080 - 120) * 9 / 16 = 540.
        mVideoHeight = (((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - AppUtils.dp2px(getContext(), 40.0F)) * 9 / 16;
    }

    /**
     * Unregisters first so no bus event reaches an adapter that is being released.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mAdMobRecyclerAdapter != null) mAdMobRecyclerAdapter.destroy();
        if (adapter != null) adapter.release();
        super.onDestroy();
    }

    /**
     * Stops the spinner, puts the adapter in state 6, stops the gallery and drops the list's
     * recycler listener and reference. For the tab whose id is 1 it also closes both chat
     * conversations.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecyclerView != null && null != adapter) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setState(6);
        }
        if (null != adapter) {
            adapter.hideGallery();
            adapter.clearLoadingFlag();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setRecyclerListener(null);
            mRecyclerView = null;
        }
        if (mTabsDbModel != null && mTabsDbModel.id == 1) {
            getMvpPresenter().closeMessageConversation();
            getMvpPresenter().closeChatConversation();
        }
        // Only the comment presenter created on demand is detached here.
        BasePresenter basePresenter = mCreateCommentPresenter;
        if (basePresenter != null) basePresenter.detachView();
    }

    /**
     * A refresh failure keeps existing rows. With none, it shows a retry view and reports the
     * error once per launch or fragment start. A load-more failure toasts, resets the footer and
     * clears isLoading.
     */
    @Override
    public void onErrorResponse(VolleyError error, int page) {
        if (page == 0) {
            swipeRefreshLayout.setRefreshing(false);
            // Rows that are already shown stay; only the footer goes back to state 0.
            if (adapter.getItemCount() > 0) {
                adapter.setState(0);
            } else {
                mEmptyView.showNothingData(com.quaderel.news.res.R.drawable.no_network,
                        getString(com.quaderel.news.res.R.string.request_fail),
                        getString(com.quaderel.news.res.R.string.refresh_retry));
                mEmptyView.setOnRefresh(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEmptyView.show(true);
                        onRefresh();
                    }
                });
                // Prefers the parsed error body. Otherwise it uses the HTTP status, turning -1
                // into -2 when the device is offline; any other status queues network pings for
                // diagnosis.
                int errCode = 0;
                String errorMsg = null;
                ErrorEntity errorEntity = AppUtils.parseError(error);
                if (errorEntity != null) {
                    errCode = errorEntity.getErrCode();
                    errorMsg = errorEntity.getMessage();
                } else {
                    if (error.networkResponse != null) {
                        errCode = error.networkResponse.statusCode;
                        if (errCode == -1 && !AppUtils.isNetworkConnected(getContext())) {
                            errCode = -2;
                        } else {
                            AppWorker.enqueueNetworkPing(getContext(), "api.news.example");
                            AppWorker.enqueueNetworkPing(getContext(), "www.google.com");
                        }
                    }
                    errorMsg = error.getMessage();
                }
                if (mTabsDbModel != null) {
                    if (TextUtils.isEmpty(extra)) {//新闻列表
                        // A non-zero AppState.lastSyncTime marks the first load after launch and
                        // is reported with af_init 1. Both timestamps are then zeroed, so a later
                        // failure is not reported again.
                        if (AppState.lastSyncTime != 0) {
                            new AppsFlyerEventBuilder()
                                    .put("error_code", String.valueOf(errCode))
                                    .put("error_msg", errorMsg)
                                    .put("type", "news_page")
                                    .put("tab_id", String.valueOf(mTabsDbModel.id))
                                    .put("af_init", "1")
                                    .trackEvent("af_apm_page_error");
                            AppState.lastSyncTime = 0;
                            mNewsStartTimestamp = 0;
                        } else if (mNewsStartTimestamp != 0) {
                            new AppsFlyerEventBuilder()
                                    .put("error_code", String.valueOf(errCode))
                                    .put("error_msg", errorMsg)
                                    .put("type", "news_page")
                                    .put("tab_id", String.valueOf(mTabsDbModel.id))
                                    .put("af_init", "0")
                                    .trackEvent("af_apm_page_error");
                            mNewsStartTimestamp = 0;
                        }
                    } else {//视频列表
                        if (BaseVideoFragment.sMainVideoStartTimestamp != 0) {
                            new AppsFlyerEventBuilder()
                                    .put("error_code", String.valueOf(errCode))
                                    .put("error_msg", errorMsg)
                                    .put("type", "news_page")
                                    .put("tab_id", String.valueOf(mTabsDbModel.id))
                                    .put("af_init", "1")
                                    .trackEvent("af_apm_page_error");
                            BaseVideoFragment.sMainVideoStartTimestamp = 0;
                            mNewsStartTimestamp = 0;
                        } else if (mNewsStartTimestamp != 0) {
                            new AppsFlyerEventBuilder()
                                    .put("error_code", String.valueOf(errCode))
                                    .put("error_msg", errorMsg)
                                    .put("type", "news_page")
                                    .put("tab_id", String.valueOf(mTabsDbModel.id))
                                    .put("af_init", "0")
                                    .trackEvent("af_apm_page_error");
                            mNewsStartTimestamp = 0;
                        }
                    }
                }
            }
            // The toast appears only while the tab is visible, whether rows remain or not.
            if (mIsFragmentVisible)
                AppUtils.showToast(getActivity(), getString(R.string.request_failed_retrynodata));
        } else {
            if (mIsFragmentVisible)
                AppUtils.showToast(getActivity(), ErrorMessageHelper.getMessage(error, getActivity()));
            adapter.setState(0);
            isLoading = false;
        }
        // Cleared on both branches so a new refresh or load-more can start.
        requestRunning.set(false);
    }

    /**
     * Only the tab whose position matches reacts, and not while a refresh is running. The list
     * scrolls back to the top only if the first visible row is past index 1.
     */
    public void onEvent(TabRefreshEvent holder) {
        if (holder.value != position || swipeRefreshLayout.isRefreshing())
            return;
        if (mLayoutManager.findFirstVisibleItemPosition() > 1) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            });
        }
        // The spinner shows at once, and refreshDelay calls onRefresh 800 ms later.
        swipeRefreshLayout.setRefreshing(true);
        refreshDelay();
    }

    /**
     * Inserts the related feed for the article at data index holder.position, once for each parent
     * id. The event must carry this fragment's TAG, the tab must be visible, and "top_comment"
     * tabs ignore it.
     */
    public void onEventMainThread(RelatedFeedEvent holder) {
        if (mTabsDbModel != null && "top_comment".equals(mTabsDbModel.type)) return;
        if (!getUserVisibleHint()) {
            return;
        }
        if (holder == null || holder.newsList == null || holder.newsList.isEmpty() || TextUtils.isEmpty(holder.tag) || !holder.tag.equals(TAG))
            return;
        // Parent ids that already had related rows are kept in preferences. A parent id found
        // there ends the handling.
        Set<String> strings = AppSharePreferences.getRelateArticleIds(getContext());
        if (strings == null || strings.isEmpty()) {
            strings = new HashSet<>();
        } else if (strings.contains(holder.parentId))
            return;
        boolean isAdd = false, isRemove = false;
        List<NewsGsonModel> gsonList = adapter.getData();
        List<NewsGsonModel> tempGsonList = holder.newsList;
        //清除已阅读的新闻
        for (Iterator<NewsGsonModel> it = tempGsonList.iterator(); it.hasNext(); ) {
            // Incoming rows are dropped when they are null, have id 0 or are already read. A row
            // already listed below the anchor, and not itself a related row, has its old copy
            // removed so it reappears under the anchor. Otherwise the incoming duplicate is
            // dropped.
            NewsGsonModel gsonModel = it.next();
            if (gsonModel == null || gsonModel.id == 0) {
                it.remove();
                continue;
            }
            if (NewsReadIdHelper.getInstance().isRead(gsonModel.id)) {
                it.remove();
                continue;
            }
            if (gsonList.contains(gsonModel)) {
                //去重
                int index = gsonList.indexOf(gsonModel);
                NewsGsonModel legacyGsonModel = gsonList.get(index);
                if (index > holder.position && !legacyGsonModel.isRelateModuleNews() && !legacyGsonModel.isRelateVideos() && !legacyGsonModel.isRelatePhotos()) {
                    gsonList.remove(index);
                    isRemove = true;
                } else {
                    it.remove();
                }
            }
        }
        // Insertion needs at least one row left and an anchor index inside the list.
        if (tempGsonList.size() > 0 && holder.position >= 0 && holder.position < gsonList.size()) {
            List<NewsGsonModel> relateList = null;
            List<NewsGsonModel> relateVideos = null;
            List<NewsGsonModel> relatePhotos = null;
            NewsGsonModel topicGsonModel = null;
            // Rows are grouped by cell_style, compared without case. All "topic" rows go into one
            // container row, "video" and "photo" rows stay separate, "default" rows become related
            // rows, and any other style is left out.
            for (NewsGsonModel newsGsonModel : tempGsonList) {
                newsGsonModel.relate_parent_id = holder.parentId;
                if (!TextUtils.isEmpty(newsGsonModel.cell_style) && newsGsonModel.cell_style.equalsIgnoreCase("default")) {
                    if (relateList == null) {
                        relateList = new ArrayList<>();
                    }
                    newsGsonModel.relateNewsPosition = relateList.size();
                    relateList.add(newsGsonModel);
                } else if (!TextUtils.isEmpty(newsGsonModel.cell_style) && newsGsonModel.cell_style.equalsIgnoreCase("topic")) {
                    if (topicGsonModel == null) {
                        topicGsonModel = new NewsGsonModel();
                        topicGsonModel.related_title = holder.title;
                    }
                    if (topicGsonModel.relateNewsList == null)
                        topicGsonModel.relateNewsList = new ArrayList<>();
                    newsGsonModel.relateNewsPosition = topicGsonModel.relateNewsList.size();
                    newsGsonModel.related_title = holder.title;
                    topicGsonModel.relateNewsList.add(newsGsonModel);
                } else if (!TextUtils.isEmpty(newsGsonModel.cell_style) && newsGsonModel.cell_style.equalsIgnoreCase("video")) {
                    if (relateVideos == null) {
                        relateVideos = new ArrayList<>();
                    }
                    newsGsonModel.related_title = holder.title;
                    relateVideos.add(newsGsonModel);
                } else if (!TextUtils.isEmpty(newsGsonModel.cell_style) && newsGsonModel.cell_style.equalsIgnoreCase("photo")) {
                    if (relatePhotos == null) {
                        relatePhotos = new ArrayList<>();
                    }
                    newsGsonModel.relateNewsPosition = relatePhotos.size();
                    newsGsonModel.related_title = holder.title;
                    relatePhotos.add(newsGsonModel);
                }
            }
            // Final order under the anchor: topic container, videos, photos, then default rows.
            List<NewsGsonModel> newList = new ArrayList<>();
            if (topicGsonModel != null)
                newList.add(topicGsonModel);
            if (relateVideos != null && !relateVideos.isEmpty())
                newList.addAll(relateVideos);
            if (relatePhotos != null)
                newList.addAll(relatePhotos);
            if (relateList != null && !relateList.isEmpty())
                newList.addAll(relateList);
            if (!newList.isEmpty()) {
                // The anchor's comment previews are cleared in the data and in its bound view
                // holder, if that holder is on screen.
                if (gsonList.get(holder.position) != null && gsonList.get(holder.position).comment_info != null) {
                    gsonList.get(holder.position).comment_info.clear();
                    RecyclerView.ViewHolder holderInfo = mRecyclerView.findViewHolderForAdapterPosition(mAdMobRecyclerAdapter.toAdapterPosition(holder.position));
                    if (holderInfo instanceof CommentInfoHolder) {
                        ((CommentInfoHolder) holderInfo).clearComments();
                    }
                }
                // For example, an anchor at 4 with three new rows puts them at 5, 6 and 7. An
                // anchor that is the last row simply appends.
                if (gsonList.size() - 1 == holder.position) {
                    gsonList.addAll(newList);
                } else {
                    gsonList.addAll(holder.position + 1, newList);
                }
                // The ad wrapper is told about the insertion from the adapter position after the
                // anchor.
                mAdMobRecyclerAdapter.shiftAdsFrom(mAdMobRecyclerAdapter.toAdapterPosition(holder.position) + 1);
                isAdd = true;
            }
        }
        if (isRemove || isAdd) {
            adapter.setData2(gsonList);
        }
        // The parent id is saved only when rows were inserted, and exposure is reported for the
        // new rows.
        if (isAdd) {
            strings.add(holder.parentId);
            AppSharePreferences.setRelateArticleIds(getContext(), strings);
            reportNewsShow();
        }
    }

    /**
     * If a request is still in flight the footer goes to state 4 and no request is made.
     */
    @Override
    public void onLoadMore() {
        if (requestRunning.get()) {
            adapter.setState(4);
            return;
        }
        request(this, 1);
        // Lists opened only by URL skip the load-more tracking.
        if (mTabsDbModel == null) return;
        if (TextUtils.isEmpty(extra))
            AppUtils.reportEvent("main_headline_article_loadmore");
        else if (extra.equals("all"))
            AppUtils.reportEvent("all_article_loadmore");
        else
            AppUtils.reportEvent("highlight_article_loadmore");

        try {
            JSONObject properties = new JSONObject();
            properties.put("tab_name", mTabsDbModel.label);
            String category = TextUtils.isEmpty(extra) ? "news" : "video";
            SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance(getActivity());
            if (null != sensorsDataAPI) {
                sensorsDataAPI.track(category + "_pagedown", properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotModifyNews(int page) {
        // An unchanged refresh still polls the match data on the tab whose id is 1, so the match
        // card keeps updating.
        if (page == 0) {
            if (mTabsDbModel != null && mTabsDbModel.id == 1) {
                requestMatchInfo();
            }
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.setState(4);
        }
        requestRunning.set(false);
        isLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // The page counts as leaving the screen only if it was counted as visible: parent showing
        // and user-visible hint set.
        if (mParentFragmentShowing && getUserVisibleHint()) {
            onFragmentVisibleChanged(false);
        }
        getMvpPresenter().closeChatConversation();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. Visibility is handled later by onResume in
        // that case.
        if (getView() == null) return;
        if (isVisibleToUser) {
            if (isResumed() && mParentFragmentShowing) {
                onFragmentVisibleChanged(true);
            }
            // record() is posted only when rows exist.
            if (adapter.getItemCount() > 0) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        record();
                    }
                });
            }
        } else if (isResumed() && mParentFragmentShowing) {
            onFragmentVisibleChanged(false);
        }
    }

    private void onFragmentVisibleChanged(boolean isVisible) {
        mIsFragmentVisible = isVisible;
        if (isVisible) {
            if (adapter != null) adapter.resumeGallery();
            reportNewsShow();
            // Integer minutes are divided by 5. For example, hidden 299 s gives 4 / 5 = 0 and no
            // refresh, while 300 s gives 5 / 5 = 1 and triggers a scroll to the top and a refresh.
            long now = System.currentTimeMillis();
            if (mTabsDbModel != null && mTabsDbModel.id == 1) {
                // Starts the 30-second match loop. Its first run happens on the next message.
                mMainHandler.post(mMatchRunnable);
            }
            // refresh when the page was hidden for at least five minutes
            if ((now - mOnPauseTimeStamp) / 1000L / 60L / 5L >= 1L) {
                mRecyclerView.smoothScrollToPosition(0);
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
            mOnPauseTimeStamp = now;
        } else {
            // Hiding stops the gallery and the video player and ends the match loop. Clearing
            // mShowedNewsIds makes rows still on screen count as new exposures when the page
            // returns.
            if (adapter != null) adapter.pauseGallery();
            mShowedNewsIds.clear();
            mOnPauseTimeStamp = System.currentTimeMillis();
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
            if (mTabsDbModel != null && mTabsDbModel.id == 1) {
                mMainHandler.removeCallbacks(mMatchRunnable);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A second pull while a request is running only keeps the spinner showing.
        if (requestRunning.get()) {
            swipeRefreshLayout.setRefreshing(true);
            return;
        }
        request(this, 0);
        // A refresh on the tab whose id is 1 also forces a full match request.
        if (mTabsDbModel != null && mTabsDbModel.id == 1) {
            requestMatchInfo(true);
        }
        if (TextUtils.isEmpty(extra))
            AppUtils.reportEvent("main_headline_article_refresh");
        else if (extra.equals("all"))
            AppUtils.reportEvent("all_article_refresh");
        else
            AppUtils.reportEvent("highlight_article_refresh");
        if (mTabsDbModel == null) return;
        try {
            JSONObject properties = new JSONObject();
            properties.put("tab_name", mTabsDbModel.label);
            String category = TextUtils.isEmpty(extra) ? "news" : "video";
            SensorStatUtils.trackEvent(BaseApplication.currentApplication(), category + "_refresh", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Assumes the match export holder is bound, as the cheer request comes from its view.
     */
    @Override
    public void onResponseCheer(NewsMatchListModel.DataModel.ExposedMatchModel.CheerInfoModel cheerInfo) {
        adapter.exportHolder.updateCheer(cheerInfo);
    }

    @Override
    public void onResponseCommentUpFailed(VolleyError error) {
        if (getActivity() == null || isDetached()) return;
        // Uses the server's message when the error body parses with a non-zero errCode and a
        // non-empty message. A parse failure or empty message falls through to the generic toast.
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                ErrorEntity errorEntity = JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);
                if (errorEntity != null && errorEntity.getErrCode() != 0 && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    AppUtils.showToast(getActivity(), errorEntity.getMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppUtils.showToast(getActivity(), getString(R.string.request_fail));
    }

    @Override
    public void onResponseCommentUpOk(String data) {
        if (getActivity() == null || isDetached()) return;
        if (!mIsFragmentVisible) return;
        try {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
            // errCode 200 shows the liked toast and 40007 shows the server message. Other codes
            // show nothing.
            if (null != json && json.containsKey("errCode")) {
                int errCode = json.getInteger("errCode");
                if (errCode == 200) {
                    AppUtils.showToast(getActivity(), getResources().getString(R.string.Liked));
                } else if (errCode == 40007) {
                    String msg = null;
                    if (json.containsKey("message")) {
                        msg = json.getString("message");
                        if (!TextUtils.isEmpty(msg)) {
                            AppUtils.showToast(getActivity(), msg);
                        }
                    }
                }
            }
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResponseCommitFailed(VolleyError error, String newsId) {
        // newsId must be numeric: Long.parseLong throws NumberFormatException for anything else.
        // onResponseCommitSuccess checks isDigitsOnly before parsing.
        long id = Long.parseLong(newsId);
        if (id <= 0) {
            return;
        }
        List<NewsGsonModel> modelList = adapter.getData();
        int size = modelList.size();
        // Every row with this id is rolled back from status "1" to "0" and rebound at its adapter
        // position.
        for (int i = 0; i < size; i++) {
            NewsGsonModel gsonModel = modelList.get(i);
            if (gsonModel != null && gsonModel.id == id) {
                if (gsonModel.score_info != null && "1".equals(gsonModel.score_info.status)) {
                    gsonModel.score_info.status = "0";
                }
                if (gsonModel.vote_info != null && "1".equals(gsonModel.vote_info.status)) {
                    gsonModel.vote_info.status = "0";
                }
                mAdMobRecyclerAdapter.notifyItemChanged(mAdMobRecyclerAdapter.toAdapterPosition(i));
            }
        }
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            try {
                ErrorEntity errorEntity = JSON.parseObject(new String(error.networkResponse.data), ErrorEntity.class);
                if (errorEntity != null && errorEntity.getErrCode() != 0 && !TextUtils.isEmpty(errorEntity.getMessage())) {
                    AppUtils.showToast(getActivity(), errorEntity.getMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppUtils.showToast(getActivity(), getString(R.string.request_fail));
    }

    @Override
    public void onResponseCommitSuccess(String data, String newsId) {
        if (!isAdded()) return;
        if (!mIsFragmentVisible) return;
        try {
            com.alibaba.fastjson.JSONObject json = JSON.parseObject(data);
            // The body uses errno/errmsg, and errmsg is shown whenever it is present. Any errno
            // other than 0 or 60024 rolls back the first row with this id. For example, 60024
            // shows its message but keeps the submitted state.
            if (null != json && json.containsKey("errno")) {
                int errCode = json.getInteger("errno");
                String msg = json.getString("errmsg");
                if (!TextUtils.isEmpty(msg))
                    AppUtils.showToast(getActivity(), msg);
                if (errCode != 0 && errCode != 60024 && !TextUtils.isEmpty(newsId) && TextUtils.isDigitsOnly(newsId)) {
                    long id = Long.parseLong(newsId);
                    if (id <= 0) {
                        return;
                    }
                    List<NewsGsonModel> modelList = adapter.getData();
                    int size = modelList.size();
                    for (int i = 0; i < size; i++) {
                        NewsGsonModel gsonModel = modelList.get(i);
                        if (gsonModel != null && gsonModel.id == id) {
                            if (gsonModel.score_info != null && "1".equals(gsonModel.score_info.status)) {
                                gsonModel.score_info.status = "0";
                            }
                            if (gsonModel.vote_info != null && "1".equals(gsonModel.vote_info.status)) {
                                gsonModel.vote_info.status = "0";
                            }
                            mAdMobRecyclerAdapter.notifyItemChanged(mAdMobRecyclerAdapter.toAdapterPosition(i));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseNews(NewsListGsonModel model, int page) {
        // Cleared before handling, so a refresh triggered while the rows are being handled can
        // start.
        requestRunning.set(false);
        String category;
        if (TextUtils.isEmpty(extra)) {
            category = "news_tab_";
        } else {
            category = "video_tab_";
        }
        String type = page == 0 ? "refresh" : "loadmore";
        if (model != null) {
            AppEventsLogger.newLogger(requireActivity()).logEvent(category + model.label + "_show_" + type);
        }
        AppEventsLogger.newLogger(requireActivity()).logEvent(category + "_shown");
        handleNewsRequest(model, page, false);
        // handleNewsRequest has already sent range notifications to the wrapper. This full notify
        // on the inner adapter rebinds everything.
        adapter.notifyDataSetChanged();
        isLoading = false;
        if (page == 0) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    record();
                }
            });
        }
    }

    @Override
    public void onResponseCreateCommentError(VolleyError error) {
        if (!isAdded()) return;
        AppUtils.showToast(getResources().getText(R.string.publish_comment_failure));
    }

    @Override
    public void onResponseCreateCommentOk(String data) {
        if (!isAdded()) return;
        AppUtils.showToast(getResources().getText(R.string.publish_comment_success));
    }

    /**
     * Shared path for cached and network pages. It reshapes the response, fills or extends the
     * adapter, places ads, works out the ad skip positions, and for network responses stops the
     * spinner and sends the timing report once.
     */
    private void handleNewsRequest(NewsListGsonModel model, int page, boolean isCache) {
        if (getActivity() == null) return;
        // A cached refresh never replaces rows already shown; it only hides the empty view.
        if (isCache && page == 0 && adapter.getItemCount() > 0) {
            mEmptyView.show(false);
            return;
        }
        // The hot-tab flattening runs before the headline modules. Both change model.articles in
        // place.
        if (model != null) {
            handHot(model, page);
            handleHeadLineModules(model, page);
        }
        int orignalStartPos = 0, insertCount = 0;
        // An empty or missing page sets state 3 and shows the empty view only when nothing is
        // listed.
        if (model == null || model.articles == null || model.articles.isEmpty()) {
            if (adapter.getItemCount() == 0) {
                mEmptyView.onEmpty();
            }
            adapter.setState(3);
        } else {
            mEmptyView.show(false);
            if (page == 0) {
                nextUrl = model.next;
                // Both rows are added at index 0, recommend first, so head_info ends up at 0 and
                // the recommend row at 1.
                if (model.recommend != null && !model.recommend.isEmpty()) {
                    NewsGsonModel advertGs = new NewsGsonModel();
                    advertGs.recommendList = model.recommend;
                    model.articles.add(0, advertGs);
                }

                if (model.head_info != null) {
                    NewsGsonModel model1 = new NewsGsonModel();
                    model1.mCommentHeadInfoModel = model.head_info;
                    model.articles.add(0, model1);
                }
                if (model.pendant != null && !TextUtils.isEmpty(model.pendant.icon)) {
                    adapter.setPendant(model.pendant);
                    mPendantModel = model.pendant;
                }
                // setItems replaces all rows, so mOffsetIndex is counted again from 0.
                adapter.setItems(model.articles);
                mOffsetIndex = 0;
                // A known match (network responses only) goes right under a leading gallery or at
                // index 0. For example, gallery plus match gives mOffsetIndex 2, match alone 1,
                // gallery alone 1.
                if (mNewsMatchListModel != null && !isCache && (mNewsMatchListModel.data != null && (mNewsMatchListModel.data.exposed_match != null || mNewsMatchListModel.data.match_list != null && !mNewsMatchListModel.data.match_list.isEmpty()))) {
                    NewsGsonModel newsGsonModel = new NewsGsonModel();
                    if (mNewsMatchListModel.data.exposed_match != null) {
                        newsGsonModel.mExposedMatchModel = mNewsMatchListModel.data.exposed_match;
                    } else if (mNewsMatchListModel.data.match_list != null && !mNewsMatchListModel.data.match_list.isEmpty()) {
                        newsGsonModel.oddsModels = getMvpPresenter().getExtraOdds();
                        newsGsonModel.matchMap = mNewsMatchListModel.data.match_list;
                    }
                    //判断第一位是否是头条轮播图
                    if (adapter.getItem(0) != null) {
                        //如果有轮播图，加到轮播图下
                        mOffsetIndex++;
                        if (adapter.getItem(0).isGallery()) {
                            adapter.addItem(newsGsonModel, 1);
                            ++mOffsetIndex;
                        } else {
                            adapter.addItem(newsGsonModel, 0);
                        }
                    }
                } else if (adapter.getDataCount() > 0 && adapter.getItem(0) != null && adapter.getItem(0).isGallery()) {
                    mOffsetIndex++;
                }
                // The menus row goes at index 1 when a recommend row exists, otherwise at 0, and
                // adds one to the offset.
                if (model.menus != null) {
                    NewsGsonModel topicGsonModel = new NewsGsonModel();
                    topicGsonModel.menus = model.menus;
                    int position = model.recommend != null && !model.recommend.isEmpty() ? 1 : 0;
                    adapter.addItem(topicGsonModel, position);
                    mOffsetIndex++;
                }
                // The duplicate ids are taken before ads go in. insertCount counts data rows
                // before addAds adds its rows.
                addDuplicateNews(model.articles);
                insertCount = adapter.getDataCount();
                if (!AdsCache.shouldSkipAds(getContext())) {
                    addAds(adapter.getData(), page);
                }
                orignalStartPos = 0;
            } else {
                // Load-more rows are appended at the current data count after ids flagged on
                // refresh and match ids are removed.
                nextUrl = model.next;
                orignalStartPos = adapter.getDataCount();
                removeDuplicateNews(model.articles);
                adapter.appendItems(model.articles);
                insertCount = model.articles.size();
            }

        }

        // State 3 when paging ends or the page is empty, otherwise state 0.
        if (TextUtils.isEmpty(nextUrl) || model == null || model.articles == null || model.articles.isEmpty()) {
            adapter.setState(3);
        } else {
            adapter.setState(0);

        }
        List<NewsGsonModel> newsGsonModels = adapter.getData();
        if (mAdMobRecyclerAdapter != null && newsGsonModels != null) {
            if (page == 0) {
                // Each match, header, "more" and comment-chat row, plus itemType 7 and null rows,
                // blocks its own index and the next one. For example, a match at 0 and a header at
                // 3 give [0, 1, 3, 4].
                ArrayList<Integer> positions = new ArrayList<>();
                int size = newsGsonModels.size();
                for (int i = 0; i < size; i++) {
                    NewsGsonModel newsGsonModel = newsGsonModels.get(i);
                    if (newsGsonModel == null || newsGsonModel.isNewsMatch() || newsGsonModel.itemType == 15 || newsGsonModel.itemType == 7 ||
                            newsGsonModel.itemType == 16 || newsGsonModel.itemType == 29) {
                        if (!positions.contains(i))
                            positions.add(i);
                        int tempIndex = i + 1;
                        if (!positions.contains(tempIndex)) {
                            positions.add(tempIndex);
                        }
                    }
                }
                // Fixed ad slots that fall on a blocked index are moved forward before the
                // positions go to the wrapper.
                revisePositions(positions);
                mAdMobRecyclerAdapter.setSkipPositions(positions);
            }
        }
        // A refresh notifies a change over the new rows; load-more notifies an insert from the old
        // end.
        if (page == 0) {
            mAdMobRecyclerAdapter.notifyItemRangeChanged(orignalStartPos, insertCount);
        } else {
            mAdMobRecyclerAdapter.notifyItemRangeInserted(orignalStartPos, insertCount);
        }
        // Posted so exposure is measured after the new rows are laid out.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                reportNewsShow();
            }
        });

        // Cached pages stop here, leaving the spinner for the network response.
        if (isCache) {
            return;
        }
        if (page == 0) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (mTabsDbModel == null)
            return;
        if (TextUtils.isEmpty(extra)) {//新闻
            if (AppState.lastSyncTime != 0) {
                // request_time is the time since launch or creation minus mPageConsumeTime, which
                // onResume measured. For example, 3000 ms elapsed with 1200 ms consumed gives
                // 1800.
                final long temp = System.currentTimeMillis() - AppState.lastSyncTime;
                new SensorStatUtils.SensorEventBuilder()
                        .put("page_time", String.valueOf(mPageConsumeTime))
                        .put("request_time", String.valueOf(temp - mPageConsumeTime))
                        .put("type", "news_page")
                        .put("tab_id", String.valueOf(mTabsDbModel.id))
                        .put("af_init", "1")
                        .setEventName("af_apm_page_time")
                        .commit(BaseApplication.currentApplication());
                AppState.lastSyncTime = 0;
                mNewsStartTimestamp = 0;
            } else if (mNewsStartTimestamp != 0) {
                final long temp = System.currentTimeMillis() - mNewsStartTimestamp;
                new SensorStatUtils.SensorEventBuilder()
                        .put("page_time", String.valueOf(mPageConsumeTime))
                        .put("request_time", String.valueOf(temp - mPageConsumeTime))
                        .put("type", "news_page")
                        .put("tab_id", String.valueOf(mTabsDbModel.id))
                        .put("af_init", "0")
                        .setEventName("af_apm_page_time")
                        .commit(BaseApplication.currentApplication());
                mNewsStartTimestamp = 0;
            }

        } else {//视频
            if (BaseVideoFragment.sMainVideoStartTimestamp != 0) {
                final long temp = System.currentTimeMillis() - BaseVideoFragment.sMainVideoStartTimestamp;
                new SensorStatUtils.SensorEventBuilder()
                        .put("page_time", String.valueOf(mPageConsumeTime))
                        .put("request_time", String.valueOf(temp - mPageConsumeTime))
                        .put("type", "video_page")
                        .put("tab_id", String.valueOf(mTabsDbModel.id))
                        .put("af_init", "1")
                        .setEventName("af_apm_page_time")
                        .commit(BaseApplication.currentApplication());
                BaseVideoFragment.sMainVideoStartTimestamp = 0;
                mNewsStartTimestamp = 0;
            } else if (mNewsStartTimestamp != 0) {
                final long temp = System.currentTimeMillis() - mNewsStartTimestamp;
                new SensorStatUtils.SensorEventBuilder()
                        .put("page_time", String.valueOf(mPageConsumeTime))
                        .put("request_time", String.valueOf(temp - mPageConsumeTime))
                        .put("type", "video_page")
                        .put("tab_id", String.valueOf(mTabsDbModel.id))
                        .put("af_init", "0")
                        .setEventName("af_apm_page_time")
                        .commit(BaseApplication.currentApplication());
                mNewsStartTimestamp = 0;
            }
        }
    }

    private void record() {
    }

    private void hideCloseDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * The dialog and its listener are created anew whenever it is not showing. Cancel closes the
     * module on the server and removes every canClose row from the list.
     */
    private void showCloseDialog(final String moduleId, String moduleName, final int startPosition, final int itemCount) {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new ModuleCloseDialog(getActivity(), new ModuleCloseDialog.ConfirmDialogListener() {
                @Override
                public void onCancel(View view) {
                    // Cancel removes the module through dislikeHomeTeam with its id and removes
                    // every canClose row. A full notify follows because the removed rows can be
                    // far apart.
                    PopupManager.getInstance().showForTab(getActivity(), "news");
                    getMvpPresenter().dislikeHomeTeam(moduleId);
                    hideCloseDialog();
                    if (adapter != null && adapter.getData() != null) {
                        Iterator<NewsGsonModel> iterator = adapter.getData().iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().canClose) {
                                iterator.remove();
                            }
                        }
                        mAdMobRecyclerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onClose(View view) {
                    hideCloseDialog();
                }

                @Override
                public void onConfirm(View view) {
                    hideCloseDialog();
                    // Confirm opens the feed deep link built from DeepLink.getBaseUrl() and does
                    // nothing if no intent resolves.
                    Intent intent = SchemeHelper.createIntentFromQuaderelScheme(getActivity(), DeepLink.getBaseUrl() + "/main/feed", null, false);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
            mDialog.show();
            mDialog.setConfirm(getString(R.string.module_change));
            mDialog.setCancel(getString(R.string.module_remove));
            mDialog.setContent(getString(R.string.remove_home_news, moduleName));
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Observes the newest maxCount summary comments as LiveData tied to this fragment's lifecycle.
     * Each emission is filtered, given unread counts and set on the comment-chat row.
     */
    private void update(int maxCount) {
        // The stale check compares entries against this query time, not against the time of each
        // emission.
        mQueryCommentTimestamp = System.currentTimeMillis();
        ChatMessageDatabase.getDatabase(getContext()).summaryCommentDao().loadLiveByTypeWithLimit(maxCount, 0).observe(this, new Observer<List<SummaryCommentModel>>() {
            @Override
            public void onChanged(@Nullable List<SummaryCommentModel> summaryCommentModels) {
                if (summaryCommentModels == null || summaryCommentModels.isEmpty()) return;
                Iterator<SummaryCommentModel> iterator = summaryCommentModels.iterator();
                Calendar calendar = Calendar.getInstance();
                while (iterator.hasNext()) {
                    SummaryCommentModel commentModel = iterator.next();
                    if (commentModel == null) {
                        iterator.remove();
                        continue;
                    }
                    // drop entries queried over an hour ago whose time is more than twelve hours old
                    if (mQueryCommentTimestamp - commentModel.query_timestamp > 3600000L && commentModel.mCalendar != null
                            && calendar.getTimeInMillis() - commentModel.mCalendar.getTimeInMillis() > 43200000L) {
                        iterator.remove();
                        continue;
                    }
                    // With a known chat state, unread = cnt - read_pos - 1. For example, cnt 10
                    // and read_pos 6 give 3. Without one, every message counts as unread.
                    ChatStateModel chatStateModel = AppUtils.getChatState(commentModel.chat_id);
                    if (chatStateModel != null) {
                        commentModel.mUnreadCount = commentModel.cnt - chatStateModel.read_pos - 1;
                        continue;
                    }
                    commentModel.mUnreadCount = commentModel.cnt;
                }
                // Only the comment-chat row is rebound, at its position mapped to adapter space.
                if (mSubCommentNewsGsonModel != null) {
                    mSubCommentNewsGsonModel.mSummaryCommentModels = summaryCommentModels;
                    if (adapter.getData() != null) {
                        int index = adapter.getData().indexOf(mSubCommentNewsGsonModel);
                        if (index >= 0 && index < adapter.getData().size()) {
                            mAdMobRecyclerAdapter.notifyItemChanged(mAdMobRecyclerAdapter.toAdapterPosition(index));
                        }
                    }
                }
            }
        });
    }

    /**
     * Reports exposure for visible rows that were not in the previous window. For example, a
     * previous window [5, 6, 7] and a current one [6, 7, 8] report only 8.
     */
    private void reportNewsShow() {
        if (mTabsDbModel == null) return;
        if (!getUserVisibleHint()) return;
        int firstPos, lastPos;
        // Needs a tab model, the user-visible hint, rows and valid visible positions. The
        // positions are adapter positions, so each is mapped to a data index.
        if (mLayoutManager == null || adapter == null || adapter.getDataCount() == 0 || (firstPos = mLayoutManager.findFirstVisibleItemPosition()) < 0 || (lastPos = mLayoutManager.findLastVisibleItemPosition()) < 0)
            return;
        List<NewsGsonModel> showedNewsList = new ArrayList<>();
        List<Long> newsList = new ArrayList<>();
        for (int i = firstPos; i <= lastPos; i++) {
            NewsGsonModel gsonModel = adapter.getItem(mAdMobRecyclerAdapter.toDataPosition(i));
            if (gsonModel == null) continue;
            // A container row with id 0 contributes the ids of its related items; a match row
            // contributes MATCH_FAKE_NEWS_ID.
            if (gsonModel.id == 0 && !gsonModel.isNewsMatch()) {
                if (gsonModel.relateNewsList != null) {
                    for (NewsGsonModel tempModel : gsonModel.relateNewsList) {
                        if (tempModel == null) continue;
                        long id = tempModel.id;
                        newsList.add(id);
                        if (!mShowedNewsIds.contains(id)) {
                            showedNewsList.add(tempModel);
                            tempModel.setPos(i - mOffsetIndex);
                        }
                    }
                }
            } else {
                // The reported position is the adapter index minus mOffsetIndex.
                long fmt = gsonModel.isNewsMatch() ? MATCH_FAKE_NEWS_ID : gsonModel.id;
                newsList.add(fmt);
                if (!mShowedNewsIds.contains(fmt)) {
                    showedNewsList.add(gsonModel);
                    gsonModel.setPos(i - mOffsetIndex);
                }
            }
        }
        // The window is replaced, not merged, so a row that scrolls out and back counts again.
        mShowedNewsIds.clear();
        mShowedNewsIds.addAll(newsList);
        if (!showedNewsList.isEmpty()) {
            ExposureTracker.Companion.getInstance().reportNewsListAsync(BaseApplication.currentApplication(), showedNewsList, mTabsDbModel.id);
        }
        Logger.debug(TAG, "first position:" + firstPos + " last position:" + lastPos + "   list size:" + showedNewsList.size());
    }

    /**
     * Builds the adapter and its listeners, the floating date bar for "hot" and "top_comment"
     * tabs, the ad wrapper, the animator and the scroll and recycle listeners. It must run before
     * any method that touches adapter, mRecyclerView or swipeRefreshLayout.
     */
    private void setupViews() {
        View view = getView();
        adapter = new LatestNewsAdapter(getActivity(), this, viewPagerInterceptTouchEventListener, mOnItemClickListener, mRecyclerViewRemoveListener, extra, position);
        adapter.setExportListener(mOnChatListener);
        adapter.setItemClickListener(mAgreeOnClickListener);
        adapter.setFragmentListener(mShareCommentListener);
        adapter.setVoteListener(mOnVoteConfirmListener);
        adapter.setScoreListener(mOnScoreConfirmListener);
        adapter.setTopicListener(mNewsTopicListener);
        mSuspensionBarLayout = view.findViewById(R.id.suspensionbar);
        // Only "hot" and "top_comment" tabs get a floating date bar; on others mSuspensionBar
        // stays null and onScrolled returns early.
        if (mTabsDbModel != null) {
            if ("hot".equals(mTabsDbModel.type)) {
                adapter.setDateStyle(0);
                mSuspensionBar = LayoutInflater.from(getContext()).inflate(R.layout.item_hot_news_date, mSuspensionBarLayout, true);
                mSuspensionTextView = view.findViewById(R.id.hot);
            } else if ("top_comment".equals(mTabsDbModel.type)) {
                adapter.setDateStyle(1);
                mSuspensionBar = LayoutInflater.from(getContext()).inflate(R.layout.item_news_comment_date, mSuspensionBarLayout, true);
                mSuspensionTextView = view.findViewById(R.id.hot);
            }
        }
        mParent = view.findViewById(R.id.parent);
        mRecyclerView = view.findViewById(R.id.latest_news_listdata);
        mEmptyView = view.findViewById(R.id.view_list_empty_layout);
        mLayoutManager = new BaseLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs only when the parent is not already focused. The onShow scroll moves 1 to 2
                // on its first idle, and the next idle gives the parent focus.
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
                record();
            }
        });
        // The ad wrapper starts with slot 0 and preloads 5 ads. addAds later sets the real slots
        // or a repeating interval.
        AdConfig config = new AdConfig();
        ArrayList<Integer> positions = new ArrayList<Integer>();
        positions.add(0);
        config.setPositions(positions);
        config.setPreloadCount(5);
        // Every notification for the list goes through the wrapper, whose positions include ad
        // rows.
        mAdMobRecyclerAdapter = new AdMobRecyclerAdapter(getActivity(), adapter, config);
        mAdMobRecyclerAdapter.setAdLayoutProvider(new AdLayoutProvider(R.layout.ads_admonb_news_latest));
        mRecyclerView.setAdapter(mAdMobRecyclerAdapter);
        // Adds and removes animate over 500 ms, and change animations are off so rebinds such as
        // match updates do not flash.
        OnePageItemAnimator onePageItemAnimator = new OnePageItemAnimator();
        onePageItemAnimator.setAddDuration(500);
        onePageItemAnimator.setRemoveDuration(500);
        onePageItemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(onePageItemAnimator);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                NewsLatestFragment.this.onRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more starts when the list stops with the last adapter row visible and no
                // load is pending. The footer goes to state 2 before the request.
                if (!isLoading && mAdMobRecyclerAdapter.getItemCount() == mLayoutManager.findLastVisibleItemPosition() + 1
                        && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoading = true;
                    adapter.setState(2);
                    mAdMobRecyclerAdapter.notifyDataSetChanged();
                    NewsLatestFragment.this.onLoadMore();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAutoPlayVideo();
                }
                // The gallery runs only while the first row is visible.
                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    adapter.resumeGallery();
                } else {
                    adapter.pauseGallery();
                }
                if (mSuspensionBar != null) {
                    mSuspensionHeight = mSuspensionBar.getHeight();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportNewsShow();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mSuspensionBar == null)
                    return;
                // Positions the floating date bar from the first visible row and the one below it.
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                int dataPosition = mAdMobRecyclerAdapter.toDataPosition(mLayoutManager.findFirstVisibleItemPosition());
                if (dataPosition < 0) {
                    return;
                }
                NewsGsonModel model = adapter.getItem(dataPosition);
                if (model == null)
                    return;
                // When view type 7 is first, the bar shows that row's date at y 0.
                if (mAdMobRecyclerAdapter.getItemViewType(firstVisibleItem) == 7) {
                    mSuspensionBar.setVisibility(View.VISIBLE);
                    mSuspensionTextView.setText(model.suspensionDate);
                    mSuspensionBar.setY(0);
                } else if (!TextUtils.isEmpty(model.suspensionDate) && mAdMobRecyclerAdapter.getItemViewType(firstVisibleItem + 1) == 7) {
                    View hotView = mLayoutManager.findViewByPosition(firstVisibleItem + 1);
                    mSuspensionTextView.setText(model.suspensionDate);
                    if (hotView != null && hotView.getTop() <= mSuspensionBar.getHeight()) {
                        mSuspensionBar.setVisibility(View.VISIBLE);
                        mSuspensionBar.setY(-(mSuspensionBar.getHeight() - hotView.getTop()));
                    } else {
                        mSuspensionBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.isEmpty(model.suspensionDate)) {
                        mSuspensionBar.setVisibility(View.VISIBLE);
                        mSuspensionBar.setY(0);
                        mSuspensionTextView.setText(model.suspensionDate);
                    } else {
                        mSuspensionBar.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Because the view cache size is 0 (see below), views that scroll off go straight to this
        // listener. Match and gallery views are flagged as recycled.
        mRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (holder == null) return;
                if (holder instanceof NewsListHelper.VideoItemViewHolder || holder instanceof NewsListHelper.VideoCardViewHolder) {
                    NiceVideoPlayer videoPlayer;
                    if (holder instanceof NewsListHelper.VideoItemViewHolder) {
                        videoPlayer = ((NewsListHelper.VideoItemViewHolder) holder).videoPlayer;
                    } else {
                        videoPlayer = ((NewsListHelper.VideoCardViewHolder) holder).videoPlayer;
                    }
                    // Only the player that NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() currently returns is passed to NiceVideoPlayerManager.instance().releaseNiceVideoPlayer().
                    // Other recycled players are left as they are.
                    if (videoPlayer != null && videoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                    }
                } else if (holder instanceof NewsListHelper.MatchExportViewHolder) {
                    ((NewsListHelper.MatchExportViewHolder) holder).exportView.setViewRecycled(true);
                } else if (holder instanceof NewsListHelper.HeadGalleryViewHolder) {
                    ((NewsListHelper.HeadGalleryViewHolder) holder).galleryView.setViewRecycled(true);
                }
            }
        });
        // Setting the view cache size to 0 makes every view leaving the screen go through
        // recycling at once.
        mRecyclerView.setItemViewCacheSize(0);
    }

    /**
     * Delays onRefresh by 800 ms after the caller shows the spinner and any scroll to the top
     * begins.
     */
    private void refreshDelay() {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 800);
    }

    /**
     * @param page 0 to refresh, 1 to load the next page
     */
    private void request(NewsLatestFragment fragment, int page) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Tab lists refresh from the tab's API and load more from nextUrl. An empty URL ends
        // paging with state 3 and clears the flag.
        if (mTabsDbModel != null) {
            String url = "";
            if (page == 0) {
                url = mTabsDbModel.api;
            } else {
                if (!TextUtils.isEmpty(nextUrl)) {
                    url = nextUrl;
                }
            }
            Logger.debug(TAG, "request:" + url);
            if (TextUtils.isEmpty(url)) {
                adapter.setState(3);
                requestRunning.set(false);
                return;
            }

            boolean isRefresh = page == 0;
            // The flag is checked after the URL so that a finished list still gets state 3. It is
            // set once loadNews has been called.
            if (requestRunning.get()) {
                return;
            }
            getMvpPresenter().loadNews(getActivity(), url, isRefresh, page, mTabsDbModel.id);
            requestRunning.set(true);
        } else {
            // Lists opened only by URL pass tab id 0 and do not touch requestRunning.
            if (!TextUtils.isEmpty(mUrl)) {
                String url = "";
                if (page == 0) {
                    url = mUrl;
                } else {
                    if (!TextUtils.isEmpty(nextUrl)) {
                        url = nextUrl;
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    adapter.setState(3);
                    return;
                }

                boolean isRefresh = page == 0;
                getMvpPresenter().loadNews(getActivity(), url, isRefresh, page, 0);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (mParentFragmentShowing && getUserVisibleHint()) {
            onFragmentVisibleChanged(true);
        }
        // Measures the time from launch sync, or from creation, to this resume. handleNewsRequest
        // subtracts it to get request_time.
        if (AppState.lastSyncTime != 0) {
            mPageConsumeTime = System.currentTimeMillis() - AppState.lastSyncTime;
        } else if (mNewsStartTimestamp != 0) {
            mPageConsumeTime = System.currentTimeMillis() - mNewsStartTimestamp;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("model", mTabsDbModel);
        outState.putInt("position", position);
        outState.putBoolean("recommend", mRecommend);
        outState.putString("extra", extra);
        outState.putString("url", mUrl);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the match chat room. Live user counts and messages go to the match export holder only
     * while the fragment is on screen by all five checks.
     */
    public void openChat(int topicId) {
        getMvpPresenter().openMessageConversation(getContext(), new IMConversationListener() {

            @Override
            public void onError(int code) {

            }

            @Override
            public void onUserCountUpdate(int userCount) {
                if (getActivity() == null || isDetached()) return;
                if (!mParentFragmentShowing) return;
                if (!isResumed()) return;
                if (isHidden()) return;
                if (!getUserVisibleHint()) return;
                if (adapter.exportHolder != null) {
                    adapter.exportHolder.updateUserCount(userCount);
                }
            }

            @Override
            public void omMessageReceived(IMMessage message) {
                if (getActivity() == null || isDetached()) return;
                if (!mParentFragmentShowing) return;
                if (!isResumed()) return;
                if (isHidden()) return;
                if (!getUserVisibleHint()) return;
                if (adapter.exportHolder != null) {
                    adapter.exportHolder.receiveIMMessage(message);
                }
            }

            @Override
            public void omMessageReceived(List<IMMessage> messages) {

            }
        }, new IMMessagesCallback() {
            @Override
            public void onFailed() {

            }

            // History goes straight to the holder if it is bound. Otherwise it is kept on the
            // adapter for the holder to pick up.
            @Override
            public void onSuccess(List<IMMessage> data) {
                if (getActivity() == null || isDetached()) return;
                if (adapter.exportHolder != null) {
                    adapter.exportHolder.connectMessages(data);
                } else {
                    adapter.messages = data;
                }
            }
        }, 0, topicId);
    }

    /**
     * Only on the tab whose id is 1, with the preference on, no chat already open, and a stored
     * chat count above 0. The listener keeps the comment-chat row's count current.
     */
    public void openCommentChat() {
        if (mTabsDbModel == null || mTabsDbModel.id != 1) {
            return;
        }
        if (!AppSharePreferences.isAfCommentChatOpen(getContext())) {
            return;
        }
        if (getMvpPresenter().isChatOpen()) {

            return;
        }
        if (AppUtils.getChatCount(getContext()) <= 0) {
            return;
        }
        getMvpPresenter().openChatConversation(getContext(), new IMConversation.BaseConversationChatListener() {
            @Override
            public void setChatCount(int chatCount) {
                super.setChatCount(chatCount);
                if (mSubCommentNewsGsonModel != null) {
                    mSubCommentNewsGsonModel.mChatCount = chatCount;
                    if (adapter.getData() != null) {
                        int position = adapter.getData().indexOf(mSubCommentNewsGsonModel);
                        if (position >= 0 && position < adapter.getData().size()) {
                            mAdMobRecyclerAdapter.notifyItemChanged(mAdMobRecyclerAdapter.toAdapterPosition(position));
                        }
                    }
                }
            }
        }, 1, 3);
    }

    /**
     * The room id comes from the chat room info, or from AppState.loadCount when there is none.
     */
    public void sendChatMessage(String chatContent) {
        String topicChatId = String.valueOf(mChatRoomInfoModel == null ? AppState.loadCount : mChatRoomInfoModel.peer_id);
        // For example, a 1500-character message is cut to its first 1000 characters.
        if (chatContent.length() > 1000) {
            chatContent = chatContent.substring(0, 1000);
        }
        String peerId = AppUtils.getDeviceId(getContext());
        MessageModel chatSendBookEntity = null;
        // The sender is the cached user if valid, then the stored user, and otherwise an anonymous
        // message using the device id, user id "0" and the room's name and avatar.
        if (AppUtils.isUserValid(mUserEntity)) {
            chatSendBookEntity = new MessageModel(mUserEntity, chatContent, topicChatId, AppUtils.getDeviceId(getActivity()));
        } else {
            UserEntity entity = AppUtils.getUserInfo(getContext());
            if (entity != null) {
                chatSendBookEntity = new MessageModel(entity, chatContent, topicChatId, AppUtils.getDeviceId(getActivity()));
            } else {
                chatSendBookEntity = new MessageModel();
                chatSendBookEntity.peer_id = topicChatId;
                chatSendBookEntity.setUuid(peerId);
                chatSendBookEntity.setUserid("0");
                chatSendBookEntity.setMessage(chatContent);
                if (mChatRoomInfoModel != null) {
                    chatSendBookEntity.setUserName(mChatRoomInfoModel.peer_name);
                    chatSendBookEntity.setAvatar(mChatRoomInfoModel.peer_avatar);
                }
            }

        }
        if (mChatRoomInfoModel != null) {
            chatSendBookEntity.setPeer_white(mChatRoomInfoModel.peer_white);
        }
        chatSendBookEntity.setTimestamp(System.currentTimeMillis());
        chatSendBookEntity.setType(0);
        chatSendBookEntity.setSendStatus(0);
        // The message is shown in the holder before it is sent, with send status 0.
        adapter.exportHolder.receiveMessage(chatSendBookEntity);
        getMvpPresenter().sendMessage(null, chatSendBookEntity);
    }

    @Override
    public void onResponseExpandMatchOk(NewsExpandMatchListModel model, boolean isActive) {
        if (model != null && model.data != null) {
            // A finished match that is currently shown is removed through refreshMatchData(null).
            if ("1".equals(model.data.is_over)) {
                if (mNewsMatchListModel != null && mNewsMatchListModel.data != null && mNewsMatchListModel.data.exposed_match != null) {
                    refreshMatchData(null);
                    return;
                }
            }
            if (mNewsMatchListModel != null && mNewsMatchListModel.data != null) {
                if (mNewsMatchListModel.data.exposed_match != null) {
                    // An active response replaces the shown match and can only move the timestamp
                    // forward.
                    if (isActive) {
                        mNewsMatchListModel.data.exposed_match = model.data;
                        if (mMatchRefreshTimestamp < model.data.timestamp)
                            mMatchRefreshTimestamp = model.data.timestamp;
                    } else {
                        // A passive response patches the match info, and the cheer info when
                        // present. A later timestamp then triggers a full match reload.
                        mNewsMatchListModel.data.exposed_match.match_info = model.data.match_info;
                        if (model.data.cheer_info != null)
                            mNewsMatchListModel.data.exposed_match.cheer_info = model.data.cheer_info;
                        checkIfMatchNeedRefresh(model.data.timestamp);
                    }
                    refreshMatchData(mNewsMatchListModel);
                }
            }
        }
    }

    /**
     * Stores the model before refreshing, since refreshMatchData may clear it again when the data
     * is empty.
     */
    @Override
    public void onResponseMatchOk(NewsMatchListModel model) {
        mNewsMatchListModel = model;
        refreshMatchData(model);
        if (mNewsMatchListModel != null && mNewsMatchListModel.data != null && mNewsMatchListModel.data.timestamp > 0)
            mMatchRefreshTimestamp = mNewsMatchListModel.data.timestamp;
    }

    public void onResponseMatchError(VolleyError error) {

    }

    public void onResponseMatchNotModi() {

    }

    private void requestMatchInfo() {
        requestMatchInfo(false);
    }

    /**
     * Works only on the tab whose id is 1. A loaded match with id above 0 is expanded by id and
     * home team; otherwise the full match data is requested while attached.
     */
    private void requestMatchInfo(boolean isFront) {
        if (mTabsDbModel != null && mTabsDbModel.id == 1) {//看是否是主页
            NewsMatchListModel listModel = mNewsMatchListModel;
            //看请求的比赛是否已加载数据
            if (listModel != null && listModel.data != null) {
                NewsMatchListModel.DataModel dataModel = mNewsMatchListModel.data;
                if (dataModel.exposed_match != null) {
                    MatchEntity matchInfo = dataModel.exposed_match.match_info;
                    if (matchInfo != null && matchInfo.match_id > 0) {
                        getMvpPresenter().loadMatchExpand(String.valueOf(mNewsMatchListModel.data.exposed_match.match_info.match_id), mHomeTeamId, isFront);
                        return;
                    }
                }
            }
            Context context = getContext();
            if (!isAdded() || isDetached() || context == null)
                return;
            getMvpPresenter().loadMatchData(context, isFront);
        }

    }

    public void onResponseMatchCache(NewsMatchListModel model) {

    }

    /**
     * Empty or missing data forgets the model and removes a match row found among the first three
     * rows, lowering mOffsetIndex.
     */
    private void refreshMatchData(NewsMatchListModel model) {
        if (model == null || model.data == null || ((model.data.exposed_match == null || model.data.exposed_match.match_info == null)
                && (model.data.match_list == null || model.data.match_list.isEmpty()))) {
            mNewsMatchListModel = null;
            if (adapter.getItemCount() > 0) {
                int listSize = adapter.getItemCount() > 3 ? 3 : adapter.getItemCount();
                for (int i = 0; i < listSize; i++) {
                    NewsGsonModel gsonModel = adapter.getItem(i);
                    if (gsonModel != null && gsonModel.isNewsMatch()) {
                        if (adapter.removeItem(i) != null) {
                            adapter.notifyItemRemoved(i);
                            --mOffsetIndex;
                        }
                        break;
                    }
                }
            }
            return;
        }
        // With no articles listed, nothing is inserted; handleNewsRequest adds the match on the
        // next refresh.
        if (adapter.getDataCount() <= 0) {
            return;
        }
        // Ads are cleared here when the ad cache says to skip them.
        if (AdsCache.shouldSkipAds(getContext()) && mAdMobRecyclerAdapter != null) mAdMobRecyclerAdapter.clearAds();
        boolean hasRemovedMatchView = false;
        int currentMatchPosition = 0;
        // Only the first three rows are searched for an existing match row.
        int listSize = adapter.getItemCount() > 3 ? 3 : adapter.getItemCount();
        for (int i = 0; i < listSize; i++) {
            NewsGsonModel gsonModel = adapter.getItem(i);
            if (gsonModel != null && gsonModel.isNewsMatch()) {
                hasRemovedMatchView = true;
                currentMatchPosition = i;
                break;
            }
        }
        boolean isTop = mLayoutManager.findFirstVisibleItemPosition() == 0;
        // A new row prefers the exposed match over the match list. It also keeps the home team id
        // and chat room info.
        if (!hasRemovedMatchView) {
            NewsGsonModel gsonModel = new NewsGsonModel();
            if (model.data.exposed_match != null) {
                gsonModel.mExposedMatchModel = model.data.exposed_match;
                mHomeTeamId = gsonModel.mExposedMatchModel.hometeam_id;
                mChatRoomInfoModel = gsonModel.mExposedMatchModel.chatroom_info;
                gsonModel.matchMap = null;
                //打开聊天室看比赛是否开始，如果已经开始,打开聊天室
                if (mChatRoomInfoModel != null && mChatRoomInfoModel.chatroom_id > 0 && mChatRoomInfoModel.state == 1) {
                    // The chat opens only for a room with id above 0 and state 1, and the user is
                    // loaded once.
                    openChat(mChatRoomInfoModel.chatroom_id);
                    if (mUserEntity == null) {
                        mUserEntity = AppUtils.getUserEntity(getContext());
                    }
                }
            } else if (model.data.match_list != null && !model.data.match_list.isEmpty()) {
                gsonModel.matchMap = model.data.match_list;
                gsonModel.oddsModels = getMvpPresenter().getExtraOdds();
                gsonModel.mExposedMatchModel = null;

            }
            // The row goes under a leading gallery or at index 0, and a posted scroll returns the
            // list to the top.
            int addedPosition = 0;
            //判断第一位轮不轮播图
            if (adapter.getItem(0) != null && adapter.getItem(0).isGallery()) {
                adapter.addItem(gsonModel, 1);
                addedPosition = 1;
            } else {
                adapter.addItem(gsonModel, 0);
            }
            adapter.notifyItemInserted(addedPosition);
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLayoutManager.scrollToPosition(0);
                }
            });
            ++mOffsetIndex;
        } else {
            // Switching between the exposed-match and list forms removes and reinserts the row so
            // it is bound afresh. If the list was at the top it scrolls back there after 500 ms.
            NewsGsonModel modelData = adapter.getItem(currentMatchPosition);
            if (model.data.exposed_match != null) {
                if (modelData.matchMap != null && !modelData.matchMap.isEmpty()) {
                    adapter.removeItem(currentMatchPosition);
                    adapter.notifyItemRemoved(currentMatchPosition);
                    modelData.matchMap = null;
                    modelData.oddsModels = null;
                    modelData.mExposedMatchModel = model.data.exposed_match;
                    adapter.addItem(modelData, currentMatchPosition);
                    adapter.notifyItemInserted(currentMatchPosition);
                    if (isTop) {
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                mLayoutManager.scrollToPosition(0);
                            }
                        }, 500);
                    }
                } else {
                    // The same form updates in place with a change notification.
                    modelData.mExposedMatchModel = model.data.exposed_match;
                    adapter.notifyItemChanged(currentMatchPosition);
                }
                mHomeTeamId = model.data.exposed_match.hometeam_id;
                // The chat opens only the first time room info appears, and mChatRoomInfoModel is
                // then updated from the row.
                if (mChatRoomInfoModel == null) {
                    ChatRoomStateModel chatRoomInfo = model.data.exposed_match.chatroom_info;
                    if (chatRoomInfo != null && chatRoomInfo.chatroom_id > 0 && chatRoomInfo.state == 1) {
                        openChat(chatRoomInfo.chatroom_id);
                        if (mUserEntity == null) {
                            mUserEntity = AppUtils.getUserEntity(getContext());
                        }
                    }
                }
                mChatRoomInfoModel = modelData.mExposedMatchModel.chatroom_info;
            } else if (model.data.match_list != null && !model.data.match_list.isEmpty()) {
                if (modelData.mExposedMatchModel != null) {
                    adapter.removeItem(currentMatchPosition);
                    adapter.notifyItemRemoved(currentMatchPosition);
                    modelData.mExposedMatchModel = null;
                    modelData.oddsModels = getMvpPresenter().getExtraOdds();
                    modelData.matchMap = model.data.match_list;
                    adapter.addItem(modelData, currentMatchPosition);
                    adapter.notifyItemInserted(currentMatchPosition);
                    if (isTop) {
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAlive()) return;
                                mLayoutManager.scrollToPosition(0);
                            }
                        }, 500);
                    }
                } else {
                    modelData.matchMap = model.data.match_list;
                    modelData.oddsModels = getMvpPresenter().getExtraOdds();
                    adapter.notifyItemChanged(currentMatchPosition);
                }
            }
        }
    }

    /**
     * Zero timestamps are ignored. For example, a stored 100 and an incoming 120 force a full
     * reload and store 120.
     */
    private void checkIfMatchNeedRefresh(long refreshTimestamp) {
        if (refreshTimestamp == 0) return;
        if (mMatchRefreshTimestamp < refreshTimestamp) {
            requestMatchInfo(true);
            mMatchRefreshTimestamp = refreshTimestamp;
        }
    }

    /**
     * Places ads from the response cached for this tab. Fixed ads become rows or fixed slots, and
     * when there are no fixed slots the wrapper repeats ads at mAdsInterval.
     */
    private void addAds(List<NewsGsonModel> data, int page) {
        if (mTabsDbModel == null) return;
        // The cache is keyed "news_" plus the tab id. A refresh also requests fresh ads, which are
        // only saved to the cache for a later refresh.
        AdsResponseModel adsResponseModel = AdsCache.getAdmobList(BaseApplication.currentApplication(), "news_" + mTabsDbModel.id);
        if (adsResponseModel != null) {
            mAdResponse = adsResponseModel;
        }
        if (page == 0) {
            requestAds();
        }
        if (mAdResponse == null) {
            return;
        }

        // Settings supply the ad SDK id, extras and interval, and keep earlier values when absent.
        AdsResponseModel.SettingDTO settingDTO = mAdResponse.getSetting();
        if (settingDTO != null) {
            mAdsId = settingDTO.getSdk_id();
            mExtra = settingDTO.getAdmobExtra();
            mAdsInterval = settingDTO.getInterval();
        }
        if (mAdResponse.getAddata() == null || mAdResponse.getAddata().isEmpty() || data == null || data.isEmpty())
            return;

        List<AdsModel> adsList = mAdResponse.getAddata();
        final AdsModel tailNode = adsList.get(adsList.size() - 1);
        // For example, a last ad at position 12 with interval 8 starts the loop at 20.
        if (tailNode != null && mAdsStartPosition != tailNode.position) {
            mAdsStartPosition = tailNode.position + mAdsInterval;
        }

        // mPositionId maps data index to ad for fixed SDK slots and is rebuilt on every call.
        if (mPositionId == null) {
            mPositionId = new HashMap<>();
        } else mPositionId.clear();
        ArrayList<Integer> nativeAdsPositions = new ArrayList<>();
        int index = 0, offset = 0, firstOffset = 0;
        boolean isFirst = true;
        Iterator<AdsModel> iterator = adsList.iterator();
        while (iterator.hasNext()) {
            AdsModel adsModel = iterator.next();
            if (adsModel == null) {
                continue;
            }
            // Structural rows up to the ad's position shift it down. For example, ad position 5
            // with a match at 0 and a header at 3 gives index 7.
            int maxLimit = Math.min(adsModel.position, data.size() - 1);
            offset = 0;
            for (int i = 0, size = maxLimit; i <= size; i++) {
                NewsGsonModel newsGsonModel = data.get(i);
                if (newsGsonModel == null || newsGsonModel.isNewsMatch() || newsGsonModel.itemType == 15 || newsGsonModel.itemType == 7 || newsGsonModel.itemType == 16 || newsGsonModel.itemType == 29)
                    offset++;
            }
            index = adsModel.position + offset;
            if (index >= 0 && index <= data.size()) {
                // Fixed SDK ads become slots and are removed from the response's list. Other ads
                // are inserted into data as rows flagged by origin, which moves later indices.
                if ("admob".equals(adsModel.origin)) {
                    mPositionId.put(index, adsModel);
                    nativeAdsPositions.add(index);
                    iterator.remove();
                    if (isFirst) {
                        firstOffset = offset;
                    }
                } else {
                    NewsGsonModel newsGsonModel = new NewsGsonModel();
                    if ("taboola".equals(adsModel.origin)) {
                        newsGsonModel.isTaboolaAd = true;
                    } else {
                        newsGsonModel.isSelfAd = true;
                    }
                    newsGsonModel.adsModel = adsModel;
                    data.add(index, newsGsonModel);
                }
            }
            // Only the first ad can set firstOffset.
            isFirst = false;
        }

        // Fixed slots replace the loop; otherwise the loop start is moved by the first ad's
        // offset.
        if (!nativeAdsPositions.isEmpty()) {
            mAdMobRecyclerAdapter.setAdPositions(nativeAdsPositions, mAdsInterval);
        } else {
            mAdsStartPosition += firstOffset;
            mAdMobRecyclerAdapter.setAdLoop(mAdsStartPosition, mAdsInterval);
        }

        // SDK loading is skipped with no SDK id, on Wi-Fi, or when ads should be skipped.
        if (TextUtils.isEmpty(mAdsId) || AppUtils.isWifi(getContext()) || AdsCache.shouldSkipAds(getContext()))
            return;
        Logger.debug("AdMob", "[addAds] extra: " + mExtra);
        AdsModel adsModel = new AdsModel();
        adsModel.sdk_id = mAdsId;
        adsModel.setAdmobExtra(mExtra);
        mAdMobRecyclerAdapter.loadAds(adsModel);
    }

    HashMap<Integer, AdsModel> mPositionId;

    /**
     * Walks forward to the first index not in positions. For example, positions [0, 1, 3, 4] with
     * key 3 store the ad at 5.
     */
    private void resetSinglePosition(Integer key, ArrayList<Integer> positions, AdsModel model) {
        if (positions.contains(key)) {
            resetSinglePosition(key + 1, positions, model);
        } else {
            revisePositionsIds.put(key, model);
        }
    }

    HashMap<Integer, AdsModel> revisePositionsIds;

    /**
     * Rebuilds the map of shifted fixed slots from mPositionId and hands it to the wrapper.
     */
    private void revisePositions(ArrayList<Integer> positions) {
        if (revisePositionsIds == null) {
            revisePositionsIds = new HashMap<>();
        } else {
            revisePositionsIds.clear();
        }
        if (mPositionId != null) {
            for (Integer key : mPositionId.keySet()) {
                resetSinglePosition(key, positions, mPositionId.get(key));
            }
        }
        mAdMobRecyclerAdapter.setAdPositionMap(revisePositionsIds);
    }

    /**
     * The interval stays at MAX_VALUE until ad settings arrive.
     */
    int mAdsInterval = Integer.MAX_VALUE, mAdsStartPosition = 0;

    /**
     * Reads mTabsDbModel.id, which addAds has already checked is non-null.
     */
    private void requestAds() {
        AdsSdk.requestAds(new AdsSdk.AdsCallback() {
            @Override
            public void onSuccess(AdsResponseModel data) {
                if (data != null) {
                    AdsCache.saveAdmobList(BaseApplication.currentApplication(), "news_" + mTabsDbModel.id, data);
                }
            }

            @Override
            public void onFailure() {

            }
        }, getRequestTag(), new AdsRequestModel.Builder().type("article").typeId("2").id(mTabsDbModel.id).build());
    }

    /**
     * On the tab whose id is 1, replaces the flagged ids from the latest refresh.
     */
    private void addDuplicateNews(List<NewsGsonModel> data) {
        if (mTabsDbModel == null) return;
        if (mTabsDbModel.id != 1) return;
        if (data == null || data.isEmpty()) return;
        mDuplicateNewsIds.clear();
        for (NewsGsonModel gsonModel : data) {
            if (gsonModel == null || gsonModel.id == 0) continue;
            if (gsonModel.is_app_remove_duplicate == 1) {
                mDuplicateNewsIds.add(gsonModel.id);
            }
        }
    }

    /**
     * Removes flagged and match-card ids from a load-more page before it is appended.
     */
    private boolean removeDuplicateNews(List<NewsGsonModel> data) {
        if (mTabsDbModel == null) return false;
        if (mTabsDbModel.id != 1) return false;
        boolean result = false;
        if (data == null || data.isEmpty()) return false;
        if (mDuplicateNewsIds.isEmpty() && mNewsMatchIds.isEmpty()) return false;
        for (Iterator<NewsGsonModel> iterator = data.iterator(); iterator.hasNext(); ) {
            NewsGsonModel newsGsonModel = iterator.next();
            if (newsGsonModel == null || newsGsonModel.id == 0) continue;
            if (mDuplicateNewsIds.contains(newsGsonModel.id)) {
                iterator.remove();
                result = true;
            } else if (mNewsMatchIds.contains(newsGsonModel.id)) {
                iterator.remove();
                result = true;
            }
        }
        return result;
    }

    /**
     * Strips match-card ids from the articles, recommend list and module lists of a refresh.
     * Modules left empty are removed.
     */
    private void removeDuplicateRefreshNews(NewsListGsonModel model) {
        if (mTabsDbModel == null || model == null) return;
        if (mTabsDbModel.id != 1) return;
        if (model.articles != null && !model.articles.isEmpty())
            removeDuplicateRefreshNews(model.articles);
        if (model.recommend != null && !model.recommend.isEmpty())
            removeDuplicateRefreshNews(model.recommend);
        if (model.modules_articles != null && !model.modules_articles.isEmpty()) {
            for (Iterator<ModulesArticlesModel> iter = model.modules_articles.iterator(); iter.hasNext(); ) {
                ModulesArticlesModel modulesArticlesModel = iter.next();
                if (modulesArticlesModel == null || modulesArticlesModel.articles == null || modulesArticlesModel.articles.isEmpty())
                    continue;
                removeDuplicateRefreshNews(modulesArticlesModel.articles);
                if (modulesArticlesModel.articles.isEmpty())
                    iter.remove();
            }
        }
    }

    private void removeDuplicateRefreshNews(List<NewsGsonModel> data) {
        if (mNewsMatchIds.isEmpty()) return;
        for (Iterator<NewsGsonModel> iterator = data.iterator(); iterator.hasNext(); ) {
            NewsGsonModel newsGsonModel = iterator.next();
            if (newsGsonModel == null || newsGsonModel.id == 0) continue;
            if (mNewsMatchIds.contains(newsGsonModel.id)) {
                iterator.remove();
            }
        }
    }

    /**
     * 移除重复比赛
     */
    private boolean removeDuplicateMatchNews() {
        // Removes rows whose ids are match-card ids, then removes module header and "more" rows
        // whose block has no article left.
        List<NewsGsonModel> data = adapter.getData();
        if (data == null || data.isEmpty()) return false;
        if (mTabsDbModel == null) return false;
        if (mTabsDbModel.id != 1) return false;
        if (mNewsMatchIds.isEmpty()) return false;
        boolean result = false;
        Map<Long, List<NewsGsonModel>> map = new HashMap<>();
        List<Long> repeatIds = new ArrayList<>();
        for (Iterator<NewsGsonModel> iterator = data.iterator(); iterator.hasNext(); ) {
            NewsGsonModel newsGsonModel = iterator.next();
            if (newsGsonModel == null) continue;
            if (newsGsonModel.id == 0) {
                if (newsGsonModel.mMark > 0 && newsGsonModel.itemType == 15 || newsGsonModel.itemType == 16) {
                    if (!map.containsKey(newsGsonModel.mMark)) {
                        List<NewsGsonModel> newsGsonModels = new ArrayList<>();
                        map.put(newsGsonModel.mMark, newsGsonModels);
                    }
                    map.get(newsGsonModel.mMark).add(newsGsonModel);
                }
            } else if (mNewsMatchIds.contains(newsGsonModel.id)) {
                iterator.remove();
                result = true;
            } else {
                // A surviving article keeps its block's header and "more" rows.
                if (newsGsonModel.mMark > 0) {
                    repeatIds.add(newsGsonModel.mMark);
                }
            }
        }
        if (!repeatIds.isEmpty()) {
            for (long markId : repeatIds) {
                map.remove(markId);
            }
        }
        if (!map.isEmpty()) {
            for (Long key : map.keySet()) {
                List<NewsGsonModel> newsGsonModels = map.get(key);
                if (newsGsonModels == null || newsGsonModels.isEmpty()) continue;

                for (NewsGsonModel moduleModel : newsGsonModels) {
                    for (int i = 0, s = data.size(); i < s; i++) {
                        NewsGsonModel newsGsonModel = data.get(i);
                        // Rows are removed by identity, so only that block's own rows go.
                        if (newsGsonModel == moduleModel) {
                            result = true;
                            data.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        // A single full notify follows when anything was removed.
        if (result) {
            mAdMobRecyclerAdapter.notifyDataSetChanged();
        }
        return result;
    }

    /**
     * Autoplays at most one visible video. It runs when autoplay is on or the list is a
     * "TYPE_VIDEO" list, and only when getNetworkType returns 0.
     */
    private void checkAutoPlayVideo() {
        if (!AppUtils.isAutoPlayEnabled(getContext()) && !"TYPE_VIDEO".equals(mNewsType))
            return;
        if (AppUtils.getNetworkType(getContext()) != 0) {
            return;
        }
        // A playing video with at least half its height inside the list keeps playing; otherwise
        // it is released.
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() != null && NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isPlaying()) {
            View v = mLayoutManager.findContainingItemView(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
            if (v != null && v.getTop() + v.getHeight() / 2 >= 0 && v.getBottom() - v.getHeight() / 2 <= mRecyclerView.getBottom())
                return;
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
        //正在刷新动画或者 正在加载跳过检查
        if (swipeRefreshLayout.isRefreshing() || isLoading) return;
        // Visible children are scanned in order, and child i maps to adapter position firstPos +
        // i.
        int firstPos = mLayoutManager.findFirstVisibleItemPosition(), lastPos = mLayoutManager.findLastVisibleItemPosition();
        for (int i = 0, s = lastPos - firstPos; i <= s; i++) {
            View v = mRecyclerView.getChildAt(i);
            int pos = firstPos + i;
            NewsGsonModel gsonModel = adapter.getItem(mAdMobRecyclerAdapter.toDataPosition(pos));
            if (v == null) continue;
            if (gsonModel == null || !gsonModel.canVideoAutoPlay()) continue;
            //判断距离屏幕上下两边坐标 是否需要自动播放
            if (v.getTop() + v.getHeight() / 2 >= 0 && v.getBottom() - v.getHeight() / 2 <= mRecyclerView.getBottom()) {
                // A row qualifies when its centre lies between 0 and the list's bottom. For
                // example, top -90 and height 200 give -90 + 100 = 10, which passes.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                if (holder instanceof NewsListHelper.VideoItemViewHolder || holder instanceof NewsListHelper.VideoCardViewHolder || holder instanceof NewsListHelper.OnePageViewHolder) {
                    NiceVideoPlayer player;
                    if (holder instanceof NewsListHelper.VideoItemViewHolder) {
                        if (gsonModel.real_video_info == null) continue;
                        NewsListHelper.VideoItemViewHolder vh = (NewsListHelper.VideoItemViewHolder) holder;
                        player = vh.videoPlayer;
                    } else if (holder instanceof NewsListHelper.VideoCardViewHolder) {
                        NewsListHelper.VideoCardViewHolder vh = (NewsListHelper.VideoCardViewHolder) holder;
                        player = vh.videoPlayer;
                    } else {
                        NewsListHelper.OnePageViewHolder vh = (NewsListHelper.OnePageViewHolder) holder;
                        player = vh.videoPlayer;
                    }
                    if (player.getController() != null) {
                        autoPlay(player, gsonModel, pos);
                        new SensorStatUtils.SensorEventBuilder()
                                .put("af_news_id", gsonModel.id)
                                .put("af_news_parent_id", gsonModel.relate_parent_id)
                                .put("af_news_type", gsonModel.statistics_type)
                                .put("af_news_position", pos)
                                .setEventName("af_news_video_auto_play")
                                .commit(getContext());
                        // The first video played ends the scan.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Starts playback, applies the stored mute state and tracks how long the video actually plays
     * until it stops.
     */
    private void autoPlay(final NiceVideoPlayer videoPlayer, final NewsGsonModel model, final int newsPosition) {
        videoPlayer.getController().autoPlay();
        videoPlayer.setSilence(AppState.isVisible);
        videoPlayer.getController().setVideoSilenceListener(mVideoSilenceListener);
        videoPlayer.getController().showSilenceView(true, AppState.isVisible);
        // Timing is reset for each video that starts.
        mPlayVideoTimestamp = 0;
        mPlayVideoDuration = 0;
        mPlayVideoStartTimestamp = System.currentTimeMillis();

        videoPlayer.getController().setVideoControllerListener(new NiceVideoPlayerController.PlayerStateListener() {
            @Override
            public void onBarsVisibilityChanged(boolean isVisible) {
            }

            @Override
            public void onPlayStateChanged(TxVideoPlayerController controller, int playerState) {
                // State 3 opens a segment and state 6 closes it. For example, 4 s, then state 6,
                // then 3 s more before state 7 gives a duration of 7000 ms.
                if (playerState == 3) {
                    if (mPlayVideoTimestamp == 0) mPlayVideoTimestamp = System.currentTimeMillis();
                } else if (playerState == 6) {
                    if (mPlayVideoTimestamp != 0)
                        mPlayVideoDuration += (System.currentTimeMillis() - mPlayVideoTimestamp);
                    mPlayVideoTimestamp = 0;
                } else if (playerState == 0 || playerState == 7) {
                    if (mPlayVideoTimestamp != 0)
                        mPlayVideoDuration += (System.currentTimeMillis() - mPlayVideoTimestamp);
                    if (videoPlayer != null && videoPlayer.getController() != null)
                        videoPlayer.getController().setVideoControllerListener(null);
                    //自动播放
                    new SensorStatUtils.SensorEventBuilder()
                            .put("af_news_id", model.id)
                            .put("af_news_parent_id", model.relate_parent_id)
                            .put("af_news_type", model.statistics_type)
                            .put("af_news_position", newsPosition)
                            .put("af_news_play_duration", mPlayVideoDuration)
                            .put("af_news_play_total_time", System.currentTimeMillis() - mPlayVideoStartTimestamp)
                            .setEventName("af_news_video_auto_play")
                            .commit(getContext());
                }
            }

            @Override
            public boolean hasNextVideo() {
                return false;
            }
        });
    }

    /**
     * A bare marker annotation on mNewsType and the newsType parameter.
     */
    public @interface NewsType {
    }

    /**
     * The news_type argument sets mNewsType; "TYPE_VIDEO" enables autoplay regardless of the
     * setting.
     */
    public static NewsLatestFragment newInstance(TabsDbModel tabsDbModel, @NewsType String newsType, String extra, int position) {
        NewsLatestFragment fragment = new NewsLatestFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", tabsDbModel);
        bundle.putString("news_type", newsType);
        bundle.putInt("position", position);
        bundle.putString("extra", extra);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without a tab model the list loads from this URL, skips tab tracking and match data, and
     * uses a timestamp TAG.
     */
    public static NewsLatestFragment newInstance(String url) {
        NewsLatestFragment fragment = new NewsLatestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onEvent(SettingsHolder holder) {
        if (holder.position != position) return;
        LoadMoreAdapter loadMoreAdapter = adapter;
        if (loadMoreAdapter == null) return;
        // Only this position reacts, and only when enabled or the list is empty and no request
        // runs.
        if (holder.enabled || loadMoreAdapter.getItemCount() <= 0) {
            if (requestRunning.get()) return;
        } else {
            return;
        }
        // A non-empty list shows the spinner and refreshes after the delay; an empty one refreshes
        // at once.
        if (adapter.getItemCount() > 0) {
            swipeRefreshLayout.setRefreshing(true);
            refreshDelay();
        } else {
            onRefresh();
        }
    }

    public void onEvent(ParentHiddenEvent holder) {
        if (holder == null) return;
        // Only the visible tab follows the parent's hidden flag.
        if (!getUserVisibleHint()) {
            return;
        }
        if (holder.flag) {
            mParentFragmentShowing = false;
            if (getUserVisibleHint() && isResumed()) {
                onFragmentVisibleChanged(false);
            }
        } else {
            mParentFragmentShowing = true;
            if (getUserVisibleHint() && isResumed()) {
                onFragmentVisibleChanged(true);
            }
        }
    }

    public void onEvent(AdsRefreshEvent event) {
        Logger.debug("removeEvent", "isRemoveAds:NewsLatestFragment" + AdsCache.shouldSkipAds(getContext()));
        // Runs on the UI thread: it clears the wrapper's ads and the held response's ad list, then
        // rebinds.
        requireActivity().runOnUiThread(() -> {
            mAdMobRecyclerAdapter.clearAds();
            if (mAdResponse != null && mAdResponse.getAddata() != null) {
                mAdResponse.setAddata(null);
            }
            try {
                mAdMobRecyclerAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A home refresh applies only to the tab whose id is 1 and only when no refresh, load or
     * request is running.
     */
    public void onEventMainThread(HomeRefreshEvent holder) {
        if (mTabsDbModel == null || mTabsDbModel.id != 1) return;
        if (swipeRefreshLayout == null || swipeRefreshLayout.isRefreshing() || isLoading || requestRunning.get())
            return;
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Only the tab whose id is 1 shows the close dialog.
     */
    public void onEvent(ModuleCloseEvent holder) {
        if (mTabsDbModel == null || mTabsDbModel.id != 1) return;
        showCloseDialog(holder.moduleId, holder.moduleName, holder.position, holder.count);
    }

    /**
     * Forgetting the model makes requestMatchInfo fetch the full match data instead of expanding
     * the old match.
     */
    public void onEventMainThread(FollowUpdatedEvent followUpdatedEvent) {
        if (mTabsDbModel == null || mTabsDbModel.id != 1) return;
        mNewsMatchListModel = null;
        requestMatchInfo();
        onRefresh();
    }

    private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NewsVideoParams.NewsVideoParamsBuilder builder = new NewsVideoParams.NewsVideoParamsBuilder();
            // A click inside a row is resolved to the row view, then its adapter position to a
            // data index.
            View itemView = mLayoutManager.findContainingItemView(view);
            if (itemView == null) {
                itemView = view;
            }
            int position = mRecyclerView.getChildAdapterPosition(itemView);
            NewsGsonModel newsGsonModel = adapter.getItem(mAdMobRecyclerAdapter.toDataPosition(position));
            // Date headers, match rows, menus, GIF galleries and module headers open nothing.
            if (newsGsonModel != null && !newsGsonModel.isHotDate() && !newsGsonModel.isNewsMatch() && !newsGsonModel.isMenu() && !newsGsonModel.isGifGallery() && newsGsonModel.itemType != 15) {
                // A related-module row uses the view tag as the index of the clicked item, when it
                // is in range.
                if (newsGsonModel.isRelateModuleNews()) {
                    if (itemView.getTag() instanceof Integer) {
                        if (newsGsonModel.relateNewsList != null) {
                            int p = (Integer) itemView.getTag();
                            if (p >= 0 && p < newsGsonModel.relateNewsList.size())
                                newsGsonModel = newsGsonModel.relateNewsList.get(p);
                        }
                    }
                }
                // A "more" row opens the module list and stops.
                if (newsGsonModel.itemType == 16 && newsGsonModel.modulesTitleModel != null) {
                    Intent intent = NewsModuleListActivity.newIntance(getActivity(), newsGsonModel.modulesTitleModel.more_detail_url, newsGsonModel.modulesTitleModel.text);
                    startActivity(intent);
                    new SensorStatUtils.SensorEventBuilder()
                            .put("af_type", "af_fav_load_more")
                            .setEventName("af_favourite_news")
                            .commit(BaseApplication.currentApplication());
                    return;
                }

                if (newsGsonModel.recommend_large_image == 1) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "click");
                        jsonObject.put("is_recommend_tag", newsGsonModel.is_recommend_tag);
                        jsonObject.put("article_id", newsGsonModel.id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "af_large_image", jsonObject);
                }
                // The row is marked read in its view holder when the holder supports it.
                if (mRecyclerView.getChildViewHolder(itemView) != null && mRecyclerView.getChildViewHolder(itemView) instanceof ItemStateListener) {
                    ((ItemStateListener) mRecyclerView.getChildViewHolder(itemView)).markRead(getContext(), itemView);
                }
                Intent intent = null;
                List<View> itemViews = null;
                ActivityOptionsCompat optionsCompat = null;
                // A redirect opens a web page.
                if (newsGsonModel.redirect) {
                    intent = new WebRoute.Builder()
                            .setUrl(newsGsonModel.url)
                            .setTitle(newsGsonModel.title)
                            .setId(String.valueOf(newsGsonModel.id))
                            .build().toIntent(getActivity());
                } else {
                    // Otherwise view types 19 and 10 open the video stream when the video can
                    // autoplay.
                    if (mAdMobRecyclerAdapter.getItemViewType(position) == 19 || mAdMobRecyclerAdapter.getItemViewType(position) == 10) {
                        //判断是否可以内部播放
                        if (newsGsonModel.canVideoAutoPlay()) {
                            intent = new VideoStreamRoute.Builder().setNewsModel(newsGsonModel).build().toIntent(getActivity());
                        }
                    } else if (mAdMobRecyclerAdapter.getItemViewType(position) == 18 || mAdMobRecyclerAdapter.getItemViewType(position) == 20) {
                        // View types 18 and 20 open the image gallery, with the first photo as the
                        // shared element.
                        intent = new NewsImageGallery.NewsImageGalleryBuilder().setIndex(0).setNews(newsGsonModel).build().createIntent(getActivity());
                        if (mRecyclerView.getChildViewHolder(itemView) instanceof NewsListHelper.PhotoGridViewHolder) {
                            itemViews = ((NewsListHelper.PhotoGridViewHolder) mRecyclerView.getChildViewHolder(itemView)).getItemViews();
                            if (itemViews != null && !itemViews.isEmpty()) {
                                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), itemViews.get(0), itemViews.get(0).getTransitionName());
                            }
                        }
                    }
                    //自己的比如单模块 特刊 专栏等
                    if (intent == null) {
                        // HTTP(S) URLs open the news screen flagged scheme_msg_read; other URLs go
                        // through the scheme helper.
                        if (!TextUtils.isEmpty(newsGsonModel.url)) {
                            if (newsGsonModel.url.startsWith("http://") || newsGsonModel.url.startsWith("https://")) {
                                intent = new NewsSchemer.Builder()
                                        .setIdLong(newsGsonModel.id)
                                        .setUrl(newsGsonModel.url)
                                        .setTitle(newsGsonModel.title)
                                        .setSource(newsGsonModel.source_url)
                                        .setDisplay(newsGsonModel.display_url)
                                        .setQuick(newsGsonModel.quickview)
                                        .setTime(String.valueOf(System.currentTimeMillis()))
                                        .build()
                                        .toIntent(getActivity());
                            }
                            if (intent != null) {
                                intent.putExtra("scheme_msg_read", true);
                            } else {
                                intent = SchemeHelper.createIntentFromQuaderelScheme(getActivity(), newsGsonModel.url, newsGsonModel.title, true);
                            }
                        } else {
                            // With no URL, "special" and "scover" channels open specials and
                            // "ccover" opens columns.
                            if ("special".equals(newsGsonModel.channel) || "scover".equals(newsGsonModel.channel)) {
                                intent = new Specials.SpecialsBuilder().
                                        setSpecialIdFromLong(newsGsonModel.id).
                                        setHeadline(AppSharePreferences.getMainPagePosition(getContext()) == 0).
                                        build().createIntent(getActivity());
                            } else if ("ccover".equalsIgnoreCase((newsGsonModel.channel))) {
                                intent = new ColumnsRoute.Builder().setHeadline(AppSharePreferences.getMainPagePosition(getContext()) == 0).
                                        setColumnIdFromLong(newsGsonModel.id)
                                        .build()
                                        .buildIntent(getActivity());
                            }
                        }
                    }
                    // If nothing resolved, the news screen is the fallback. If even that fails,
                    // the resolution details are logged and the click stops.
                    if (intent == null) {
                        intent = new NewsSchemer.Builder()
                                .setIdLong(newsGsonModel.id)
                                .setUrl(newsGsonModel.url)
                                .setTitle(newsGsonModel.title)
                                .setSource(newsGsonModel.source_url)
                                .setDisplay(newsGsonModel.display_url)
                                .setQuick(newsGsonModel.quickview)
                                .setTime(String.valueOf(System.currentTimeMillis()))
                                .build()
                                .toIntent(getActivity());
                        if (intent == null) {
                            Uri uri = Uri.parse("af://news/100");
                            Intent cIntent = new Intent("android.intent.action.af.OPEN", uri);
                            new SensorStatUtils.SensorEventBuilder()
                                    .put("af_news_id", newsGsonModel.id)
                                    .put("af_news_url", newsGsonModel.url)
                                    .put("af_news_title", newsGsonModel.title)
                                    .put("af_news_activity", getActivity() == null)
                                    .put("af_news_resolve", getContext() == null ? "content is null" : cIntent.resolveActivity(getContext().getPackageManager()) == null ? "resolve is null" : "resolve is ok")
                                    .setEventName("af_news_click")
                                    .commit(BaseApplication.currentApplication());
                            return;
                        }
                        intent.putExtra("scheme_msg_read", true);
                    }
                    // The builder carries the title, autoplay on the tab whose id is 1, the data
                    // position and TAG.
                    builder.setTitle(newsGsonModel.title);
                    if (AppSharePreferences.getMainPagePosition(getContext()) == 0 && mTabsDbModel != null) {
                        builder.setAutoPlay(mTabsDbModel != null && mTabsDbModel.id == 1);
                    }
                    builder.setDuration(mAdMobRecyclerAdapter.toDataPosition(position)).setVideoUrl(TAG);
                }
                // For example, tab 1 at position 3 labelled "Top" gives "1?position=3&label=Top".
                if (mTabsDbModel != null) {
                    builder.setCoverUrl(mTabsDbModel.id + "?position=" + position + "&label=" + mTabsDbModel.label);
                }
                intent.putExtra("NEWS_ID_KEY", String.valueOf(newsGsonModel.id));
                intent.putExtra("hide_bottom_bar", newsGsonModel.getHide_bottom_bar());
                intent.putExtra("extra", extra);
                intent.putExtra("news_template", newsGsonModel.getTemplate());
                intent.putExtra("comment_total", String.valueOf(newsGsonModel.comments_total));
                intent.putExtra("prev_data", String.valueOf(newsGsonModel.prevdata));
                builder.setShareUrl(newsGsonModel.getBody());
                intent.putExtra("Preloading", true);
                intent.putExtra("can_show_dialog", true);
                if (newsGsonModel.real_video_info != null) {
                    intent.putExtra("video_size", newsGsonModel.real_video_info.video_size);
                    intent.putExtra("video_time", newsGsonModel.real_video_info.video_duration);
                    intent.putExtra("video", newsGsonModel.real_video_info);
                    intent.putExtra("title", newsGsonModel.getTitle());
                }
                // The sticky event is posted after the screen starts, so it can be read once the
                // new screen registers.
                NewsVideoParams newsVideoParams = builder.build();
                if (optionsCompat != null) {
                    startActivity(intent, optionsCompat.toBundle());
                } else {
                    startActivity(intent);
                }
                EventBus.getDefault().postSticky(newsVideoParams);
                if (itemViews != null && !itemViews.isEmpty() && getActivity() instanceof SharedElementHost) {
                    ((SharedElementHost) getActivity()).setCallback(itemViews, 0);
                }
                // Rows opened without scheme_msg_read are marked read here.
                if (!intent.getBooleanExtra("scheme_msg_read", false)) {
                    NewsReadIdHelper.getInstance().markAsRead(getContext(), newsGsonModel.id);
                }
                // The tab position field, not the clicked row, picks the headline tab.
                if (NewsLatestFragment.this.position == 0) {
                    if (TextUtils.isEmpty(extra))
                        AppUtils.reportEvent("main_headline_article_click");
                    else if (extra.equals("all"))
                        AppUtils.reportEvent("all_article_click");
                    else
                        AppUtils.reportEvent("highlight_article_click");
                }
                // Click statistics include the sub-position only for items inside a module.
                if (mTabsDbModel != null) {
                    SensorStatUtils.SensorEventBuilder statEventBuilder = new SensorStatUtils.SensorEventBuilder()
                            .put("tab_id", String.valueOf(mTabsDbModel.id))
                            .put("relate_parent_id", newsGsonModel.relate_parent_id)
                            .put("position", String.valueOf(mAdMobRecyclerAdapter.toAdapterPosition(position)))
                            .put("statistics_type", newsGsonModel.statistics_type)
                            .put("article_id", String.valueOf(newsGsonModel.id));
                    if (newsGsonModel.subPosition != -1) {
                        statEventBuilder.put("sub_position", String.valueOf(newsGsonModel.subPosition));
                    }
                    statEventBuilder.setEventName("af_article_stat")
                            .commit(BaseApplication.currentApplication());
                    AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), newsGsonModel, mTabsDbModel.id);
                }
            } else {
                // A click on a row of view type 100 starts onLoadMore.
                if (mAdMobRecyclerAdapter.getItemViewType(mRecyclerView.getChildAdapterPosition(itemView)) == 100) {
                    onLoadMore();
                }
            }
        }
    };
}
