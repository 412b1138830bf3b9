/*
 * Runs a full-screen, vertically paged video feed. The feed starts with the video passed in the
 * launching intent and grows as the presenter delivers more items through
 * insertItemsToLastPosition or insertItemsToNextPosition. Those methods drop null, already-read
 * and duplicate entries, then append the rest to mVideoData, which backs VideoAdapter.
 * ViewPagerLayoutManager callbacks drive playback: a selected page's holder plays its video, and a
 * released page's holder stops its player and reports play statistics. The next item is prefetched
 * by reading its first 5 MB through a proxy URL on an IO thread. Page index, the data list and a
 * static scroll counter are shared across all holders and decide when guides appear and when more
 * items are requested.
 */
package com.quaderel.news.news.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import news.presenter.OnePageOptionPresenter;
import news.presenter.VideoStreamPresenter;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.model.VideoStreamListModel.VideoStreamNewsModel;
import com.quaderel.news.news.service.DataBaseWorker;
import com.quaderel.news.news.view.ViewPagerLayoutManager;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.OnePageModel;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import image.ImageLoader2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import app.route.CreateCommentRoute;
import app.route.OnePageDetailRoute;
import app.route.ShareRoute;
import app.route.VideoStreamRoute;

import videocache.VideoUrlHelper;

import contract.VideoStreamMvpPresenter;
import contract.VideoStreamView;

public class VideoStreamActivity extends LeftRightActivity<VideoStreamView, VideoStreamMvpPresenter> implements VideoStreamView {
    /**
     * Passed to the presenter and used as the log tag for both the activity and its holders.
     */
    private final String tag = "VideoStreamActivity";
    private RecyclerView mRecyclerView;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private VideoAdapter mAdapter;
    /**
     * Backs the adapter. initView adds the intent's model first; later items are only appended, or
     * moved or removed past mCurrentIndex, and finish empties the list.
     */
    private final List<NewsGsonModel> mVideoData = new ArrayList();
    private VideoViewHolder mMyViewHolder;
    /**
     * Position of the page that is playing. onPageSelected compares against it to ignore a repeat
     * selection of the same page.
     */
    private int mCurrentIndex;
    private Handler mHandler;
    /**
     * Latest network type pushed by networkChangeListener. download prefetches only while this is
     * 0 or the player manager allows mobile data.
     */
    private int mNetworkStatus;
    private VideoStreamRoute mVideoSchemer;
    /**
     * Set in onCreate; stat events measure time in the stream from here.
     */
    private long mTimestamp;
    /**
     * Maps a news id to how many play reports have been sent for it; each report increments the
     * count and sends it as the repeat number.
     */
    private final Map<Long, Integer> mReportedIdMap = new HashMap<>();
    private OnePageOptionPresenter mOnePageOptionPresenter;
    /**
     * Cleared by the first VideoViewHolder constructed.
     */
    private boolean mIsFirstVideo = true;

    /**
     * Static, so it survives across instances of this activity in the same process. It is seeded
     * from preferences in initView and stops growing once above 5. While below 3, the swipe guides
     * are shown.
     */
    private static int sScrollPlayTimes;

    @Override
    public VideoStreamMvpPresenter createMvpPresenter() {
        // The presenter gets the same tag used for logging here.
        return new VideoStreamPresenter(tag);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            View view = mViewPagerLayoutManager.findViewByPosition(mCurrentIndex);
            if (view != null) {
                VideoViewHolder holder = (VideoViewHolder) mRecyclerView.getChildViewHolder(view);
                holder.incrementCommentCount();
            }
        }
    }

    private final View.OnClickListener mShareOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Intent intent;
            // The view's tag decides what is shared. A news model shares share_title as both title
            // and content with type "article"; a OnePageModel shares its text and id with type
            // "tweet". Only the second branch checks the built intent for null.
            if (v.getTag() instanceof NewsGsonModel) {
                NewsGsonModel model = (NewsGsonModel) v.getTag();
                intent = new ShareRoute.Builder()
                        .setTitle(model.share_title)
                        .setContent(model.share_title)
                        .setType("article")
                        .setUrl(model.share)
                        .build().buildIntent(getApplicationContext());
                startActivity(intent);
                overridePendingTransition(com.quaderel.news.res.R.anim.fade_in, com.quaderel.news.res.R.anim.fade_out);
            } else if (v.getTag() instanceof OnePageModel) {
                OnePageModel model = (OnePageModel) v.getTag();
                intent = new ShareRoute.Builder()
                        .setTitle(model.text)
                        .setUrl(model.share_url)
                        .setType("tweet")
                        .setIdFromLong(model.id)
                        .build().buildIntent(getApplicationContext());
                if (intent != null) {
                    startActivity(intent);
                }
            }
            // Click tracking runs whichever branch matched, including when the tag was neither
            // type.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private final View.OnClickListener mCreateCommentOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            Intent intent;
            // Started with request code 0 so that onActivityResult can raise the comment count on
            // return.
            if (v.getTag() instanceof NewsGsonModel) {
                NewsGsonModel model = (NewsGsonModel) v.getTag();
                intent = new CreateCommentRoute.Builder()
                        .setNewsIdFromLong(model.id)
                        .setDetail(false)
                        .build()
                        .buildIntent(getApplicationContext());
                startActivityForResult(intent, 0);
            } else if (v.getTag() instanceof OnePageModel) {
                OnePageModel model = (OnePageModel) v.getTag();
                intent = new CreateCommentRoute.Builder()
                        .setNewsIdFromLong(model.id)
                        .setShowImage(1)
                        .setType(1)
                        .build()
                        .buildIntent(getApplicationContext());
                startActivityForResult(intent, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    private final View.OnClickListener mCommentOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            Intent intent;
            // A news tag opens its comment list. A OnePageModel tag opens its detail page at
            // position 0, carrying the model itself.
            if (view.getTag() instanceof NewsGsonModel) {
                NewsGsonModel model = (NewsGsonModel) view.getTag();
                intent = new NewsCommentSchemer.Builder()
                        .setIdLong(model.id)
                        .build().toIntent(getApplicationContext());
                startActivity(intent);
            }  else if (view.getTag() instanceof OnePageModel) {
                OnePageModel model = (OnePageModel) view.getTag();
                intent = new OnePageDetailRoute.Builder()
                        .setId(model.id)
                        .setPosition(0)
                        .setOnePageModel(model)
                        .build().toIntent(getApplicationContext());
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    @Override
    public void initView() {
        // If the intent yields no route or no news model, the activity finishes before any view is
        // set up. This is why finish tolerates a null layout manager and adapter.
        mVideoSchemer = new VideoStreamRoute.Builder()
                .build()
                .fromIntent(getIntent());
        if (mVideoSchemer == null || mVideoSchemer.newsModel == null) {
            finish();
            return;
        }

        ImageView mBackView = findViewById(R.id.back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The status bar is made transparent in onCreate, so the back button is pushed down by the
        // status bar height to stay clear of it.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBackView.getLayoutParams();
        lp.topMargin = AppUtils.getStatusBarHeight(getApplicationContext());

        // The intent's video becomes position 0 before the presenter supplies anything.
        mVideoData.add(mVideoSchemer.newsModel);
        mRecyclerView = findViewById(R.id.recycler_view);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        // Lets the layout manager prefetch one item ahead while scrolling.
        mViewPagerLayoutManager.setItemPrefetchEnabled(true);
        mViewPagerLayoutManager.setInitialPrefetchItemCount(1);
        mAdapter = new VideoAdapter();
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        //设置滑动监听
        mViewPagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease(View itemView, boolean isNext, int position) {
                VideoViewHolder holder = (VideoViewHolder) mRecyclerView.getChildViewHolder(itemView);
                holder.releasePlayer();
            }

            @Override
            public void onInitComplete(View itemView) {
                mMyViewHolder = (VideoViewHolder) mRecyclerView.getChildViewHolder(itemView);
                mMyViewHolder.playVideo();
                if (mVideoData.size() > 1) {
                    download(mVideoData.get(1));
                }
                mCurrentIndex = 0;
            }

            @Override
            public void onPageSelected(View itemView, int position, boolean isNext) {
                // Without this guard, settling back onto the same page would restart its video and
                // count another scroll.
                if (position == mCurrentIndex) {
                    return;
                }
                addScrollPlayTimes();
                // The outgoing holder's centre start button is hidden before the new holder takes
                // over mMyViewHolder.
                if (mMyViewHolder != null) {
                    mMyViewHolder.hideStartButton();
                }
                mMyViewHolder = (VideoViewHolder) mRecyclerView.getChildViewHolder(itemView);
                mMyViewHolder.playVideo();
                mMyViewHolder.hideStartButton();
                // Reaching the second-to-last page asks for more items. For example, with 5 items,
                // landing on position 3 triggers a load.
                if (position == mAdapter.getItemCount() - 2) {
                    getMvpPresenter().initVideoStream(0);
                }

                // Prefetches the page after the new one, if it exists.
                if (position+1 < mAdapter.getItemCount()) {
                    download(mVideoData.get(position+1));
                }
                mCurrentIndex = position;
                // Each page change logs the position, the stream entry time and the time elapsed
                // since onCreate.
                new SensorStatUtils.SensorEventBuilder()
                        .put("af_video_stream_enter", mTimestamp)
                        .put("af_video_stream_position", position)
                        .put("af_video_stream_timestamp", System.currentTimeMillis())
                        .put("af_video_stream_duration", System.currentTimeMillis() - mTimestamp)
                        .setEventName("af_video_stream")
                        .commit(getApplicationContext());
            }
        });
        // The first request carries the seed item's id; every later request from this class passes
        // 0.
        getMvpPresenter().initVideoStream(mVideoSchemer.newsModel.id);

        // The stored count is read only while the static is 0, so a process that already counted
        // keeps its in-memory value.
        if (sScrollPlayTimes == 0) {
            sScrollPlayTimes = AppSharePreferences.getVideoStreamScrollTimes(this);
        }
    }

    /**
     * Counts page swipes and saves each new value. Once the count exceeds 5 it stops: at 5 a call
     * raises it to 6 and stores it, and later calls return at once.
     */
    private void addScrollPlayTimes() {
        if (sScrollPlayTimes > 5) {
            return;
        }
        ++sScrollPlayTimes;
        AppSharePreferences.setVideoStreamScrollTimes(this, sScrollPlayTimes);
    }

    @Override
    public void insertItemsToLastPosition(List<VideoStreamNewsModel> items) {
        if (items == null || items.isEmpty()) {
            getMvpPresenter().initVideoStream(0);
            return;
        }

        Iterator<VideoStreamNewsModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            VideoStreamNewsModel model = iterator.next();
            if (model == null) {
                iterator.remove();
                continue;
            }
            // Items already marked read by NewsReadIdHelper are dropped, so videos watched past
            // half their length are not offered again.
            if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                iterator.remove();
            }
        }

        if (items.isEmpty()) {
            getMvpPresenter().initVideoStream(0);
            return;
        }

        iterator = items.iterator();
        while (iterator.hasNext()) {
            NewsGsonModel model = iterator.next();
            if (model == null) {
                iterator.remove();
                continue;
            }
            // Duplicate detection relies on NewsGsonModel.equals through List.contains.
            if (mVideoData.contains(model)) {
                iterator.remove();
            }
        }

        if (items.isEmpty()) {
            getMvpPresenter().initVideoStream(0);
            return;
        }

        int startIndex = mVideoData.size();
        mVideoData.addAll(items);
        mAdapter.notifyItemRangeInserted(startIndex, items.size());
        // A start index of 1 means only the seed item existed. onInitComplete then had no index 1
        // to prefetch, so the first new item is prefetched here.
        if (startIndex == 1) {
            download(items.get(0));
        }
        // While the user is still on page 0, that page's guide is refreshed, because it may now
        // show the hint that a next page exists.
        if (mVideoData.size() > 1 && mCurrentIndex == 0) {
            View view = mViewPagerLayoutManager.findViewByPosition(0);
            if (view != null) {
                VideoViewHolder holder = (VideoViewHolder) mRecyclerView.getChildViewHolder(view);
                holder.updateGuideLayout();
            }
        }
    }

    @Override
    public void insertItemsToNextPosition(List<VideoStreamNewsModel> items) {
        if (items == null || items.isEmpty()) {
            getMvpPresenter().initVideoStream(0);
            return;
        }

        Iterator<VideoStreamNewsModel> iterator = items.iterator();
        while (iterator.hasNext()) {
            NewsGsonModel model = iterator.next();
            if (model == null) {
                iterator.remove();
                continue;
            }
            if (NewsReadIdHelper.getInstance().isRead(model.id)) {
                iterator.remove();
            }
        }

        if (items.isEmpty()) {
            getMvpPresenter().initVideoStream(0);
            return;
        }

        iterator = items.iterator();
        while (iterator.hasNext()) {
            NewsGsonModel model = iterator.next();
            if (model == null) {
                iterator.remove();
                continue;
            }
            if (mVideoData.contains(model)) {
                iterator.remove();
            }
        }

        if (items.isEmpty()) {
            getMvpPresenter().initVideoStream(0);
            return;
        }

        int startIndex = mVideoData.size();
        mVideoData.addAll(items);
        mAdapter.notifyItemRangeInserted(startIndex, items.size());
        if (startIndex == 1) {
            download(items.get(0));
        }
        if (mVideoData.size() > 1 && mCurrentIndex == 0) {
            View view = mViewPagerLayoutManager.findViewByPosition(0);
            if (view != null) {
                VideoViewHolder holder = (VideoViewHolder) mRecyclerView.getChildViewHolder(view);
                holder.updateGuideLayout();
            }
        }
    }

    @Override
    public void moveItems(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // This needs at least three items past the current one. With 3 items and current 0, 3 <=
        // 3, so the method returns.
        if (mVideoData.size() <= mCurrentIndex + 3) {
            return;
        }

        List<NewsGsonModel> videoList = mVideoData.subList(mCurrentIndex+1, mVideoData.size()-1);
        Iterator<NewsGsonModel> iterator = videoList.iterator();
        List<VideoStreamNewsModel> newData = new ArrayList<>();

        while (iterator.hasNext()) {
            NewsGsonModel model = iterator.next();
            if (!(model instanceof VideoStreamNewsModel)) {
                continue;
            }

            // Items that are not VideoStreamNewsModel are never moved.
            if (tag.equals(((VideoStreamNewsModel)model).tags_pattern)) {
                newData.add((VideoStreamNewsModel) model);
                iterator.remove();
            }
        }

        // The adapter is refreshed as a whole, because removals and appends both changed
        // positions.
        if (!newData.isEmpty()) {
            mVideoData.addAll(newData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeItems(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // With exactly one item past the current one, the range is empty, so nothing is removed.
        if (mVideoData.size() <= mCurrentIndex + 1) {
            return;
        }

        List<NewsGsonModel> videoList = mVideoData.subList(mCurrentIndex+1, mVideoData.size()-1);
        Iterator<NewsGsonModel> iterator = videoList.iterator();
        int current = 0;

        while (iterator.hasNext()) {
            NewsGsonModel model = iterator.next();
            if (!(model instanceof VideoStreamNewsModel)) {
                ++current;
                continue;
            }

            if (tag.equals(((VideoStreamNewsModel)model).tags_pattern)) {
                iterator.remove();
                mAdapter.notifyItemRemoved(mCurrentIndex + 1 + current);
                continue;
            }
            ++current;
        }
    }

    /**
     * Warms caches for an upcoming video. It loads the cover image through ImageLoader2 and reads
     * up to 5 MB of the video through the proxy URL, discarding the bytes. The read runs on
     * Schedulers.io with no observer. Any exception is printed and swallowed, and the emitter
     * still completes.
     */
    private void download(final NewsGsonModel newsModel) {
        if (mNetworkStatus == 0 || com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().mobileNetworkAllowed) {
            ImageLoader2.getInstance().display(this, newsModel.real_video_info.video_cover, null);
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) {
                    try{
                        // The stream is requested from the URL VideoUrlHelper derives for the real
                        // video URL, not from that URL directly.
                        URL url = new URL(VideoUrlHelper.getProxyUrl(VideoStreamActivity.this, newsModel.real_video_info.real_video_url));
                        if (!(url.openConnection() instanceof HttpURLConnection)) {
                            return;
                        }
                        HttpURLConnection c = (HttpURLConnection) url.openConnection();

                        try {
                            int responseCode = c.getResponseCode();
                            // Non-200 responses are logged and nothing is read.
                            if(responseCode == HttpURLConnection.HTTP_OK){
                                InputStream inputStream = c.getInputStream();
                                try {
                                    // Reads in 8192-byte chunks and stops at end of stream or
                                    // after the read that brings the total to 5,242,880 bytes or
                                    // more. The total can overshoot the limit by at most one
                                    // buffer.
                                    byte[] buffer = new byte[8192];
                                    int count = 0;
                                    int totalSize = 0;
                                    // read at most 5 MB ahead
                                    while ((count = inputStream.read(buffer)) != -1){
                                        totalSize +=count;
                                        if (totalSize >= 1024*1024*5) {
                                            break;
                                        }
                                    }
                                } finally {
                                    // Both the stream and the connection are closed in finally
                                    // blocks, so an exception part-way through a read still
                                    // releases them.
                                    inputStream.close();
                                }
                            } else {
                                Logger.error(tag, "No file to download. Server replied HTTP code: " + responseCode);
                            }
                        } finally {
                            c.disconnect();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Completion is signalled even when the download failed or stopped early.
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        mHandler = new Handler();
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().addNetworkChangeListener(networkChangeListener);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mTimestamp = System.currentTimeMillis();
        postponeEnterTransition();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStartPostTransition(getWindow().getDecorView());
        }
    }

    /**
     * Held in a field so the same instance can be removed in onDestroy.
     */
    private final com.xiao.nicevideoplayer.NiceVideoPlayerManager.NetworkChangeListener networkChangeListener = new com.xiao.nicevideoplayer.NiceVideoPlayerManager.NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int type) {
            mNetworkStatus = type;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        new SensorStatUtils.SensorEventBuilder()
                .put("af_video_stream_duration", System.currentTimeMillis() - mTimestamp)
                .setEventName("af_video_stream_exit")
                .commit(getApplicationContext());
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().removeNetworkChangeListener(networkChangeListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_stream;
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (mVideoData.size() > 0) {
            if (mViewPagerLayoutManager != null) {
                // Only the first child currently attached to the layout manager is reported.
                View itemView = mViewPagerLayoutManager.getChildAt(0);
                if (itemView != null) {
                    RecyclerView.ViewHolder recyclerHolder = mRecyclerView.getChildViewHolder(itemView);
                    if (recyclerHolder instanceof VideoViewHolder) {
                        ((VideoViewHolder)recyclerHolder).reportInBackground();
                    }
                }
            }
        }
        mVideoData.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        com.xiao.nicevideoplayer.NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStartPostTransition(final View sharedView) {
        sharedView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
                startPostponedEnterTransition();
                return false;
            }
        });
    }

    /**
     * One page of the feed, holding its player, its controller and the action views.
     * mCostTimestamp marks the start of a play session and is 0 when no session is open.
     * mStartTimestamp marks the start of the current playing stretch and is 0 while paused.
     * mPlayedTime sums the finished stretches in milliseconds.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private final NiceVideoPlayer mVideoPlayer;
        private final TxVideoPlayerController mPlayerController;
        private final TextView mCommentCount;
        private final TextView mDesc;
        private final View mShareView;
        private final View mCommentEditView;
        private NewsGsonModel mNewsModel;
        private long mCostTimestamp;
        private long mStartTimestamp;
        private long mPlayedTime;
        private final TextView mLikeView;
        /**
         * The guide layouts come from ViewStubs and are inflated at most once per holder, on first
         * use.
         */
        private View mGuideLayout;
        private ViewGroup mGuideGestureLayout;
        private View mHand;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            mVideoPlayer = itemView.findViewById(R.id.player);
            mCommentCount = itemView.findViewById(R.id.comment_count);
            mDesc = itemView.findViewById(R.id.desc);
            mShareView = itemView.findViewById(R.id.share);
            mCommentEditView = itemView.findViewById(R.id.comment_edit);
            mLikeView = itemView.findViewById(R.id.like);
            // Each holder inflates its own controller and attaches it to its player.
            mPlayerController = (TxVideoPlayerController) LayoutInflater.from(VideoStreamActivity.this).inflate(R.layout.tx_video_palyer_controller, (ViewGroup) itemView, false);
            mPlayerController.useDialog(false);
            mPlayerController.setVideoControllerListener(new NiceVideoPlayerController.PlayerStateListener() {
                @Override
                public boolean hasNextVideo() {
                    return false;
                }

                @Override
                public void onBarsVisibilityChanged(boolean show) {
                    // The description is hidden while the controller's bars are visible, and shown
                    // again when they hide.
                    mDesc.setVisibility(show ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onPlayStateChanged(TxVideoPlayerController item, int playerState) {
                    // 7: completed, 4/6: paused, 3/5: playing
                    if (playerState == 7) {
                        reportPlayStats();
                        if ((sScrollPlayTimes < 3) && (mAdapter.getItemCount() - 1) > mCurrentIndex
                                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                            showGestureGuide();
                        } else {
                            restartPlayer();
                        }
                    } else if (playerState == 4 || playerState == 6) {
                        // Pausing closes the current stretch. For example, a stretch started at
                        // 10,000 ms and paused at 14,500 ms adds 4,500 ms.
                        if (mStartTimestamp > 0) {
                            mPlayedTime += System.currentTimeMillis() - mStartTimestamp;
                        }
                        mStartTimestamp = 0;
                    } else if (playerState == 3 || playerState == 5){
                        // Playing opens a new stretch, which the next pause or report closes.
                        mStartTimestamp = System.currentTimeMillis();
                    }
                }
            });
            mVideoPlayer.setController(mPlayerController);
            // if first video , start from current position
            if (mIsFirstVideo) {
                mIsFirstVideo = false;
                mVideoPlayer.continueFromLastPosition(true);
            } else {
                mVideoPlayer.continueFromLastPosition(true);
            }
            mPlayerController.hideCenterStartButton();
        }

        /**
         * Fills texts and controller info from the model. At position 0, when the route carries a
         * OnePageModel, the comment, share and comment-edit views are tagged with it, so the
         * listeners take the tweet paths; other pages tag the news model. The like button appears
         * only on page 0 of a "tweet" route that has a OnePageModel.
         */
        public void bindData(final NewsGsonModel newsModel, final int position) {
            mCommentCount.setText(String.valueOf(newsModel.comments_total));
            mDesc.setText(newsModel.title);
            mPlayerController.hideCenterStartButton();
            mPlayerController.setImage(newsModel.real_video_info.video_cover);
            mPlayerController.setSize(newsModel.real_video_info.video_size);
            mPlayerController.setLenght(newsModel.real_video_info.video_duration);
            mNewsModel = newsModel;
            if (position == 0 && mVideoSchemer.onePage != null) {
                mCommentCount.setTag(mVideoSchemer.onePage);
                mShareView.setTag(mVideoSchemer.onePage);
                mCommentEditView.setTag(mVideoSchemer.onePage);
            } else {
                mCommentCount.setTag(mNewsModel);
                mShareView.setTag(mNewsModel);
                mCommentEditView.setTag(mNewsModel);
            }
            mCommentCount.setOnClickListener(mCommentOnClickListener);
            mShareView.setOnClickListener(mShareOnClickListener);
            mCommentEditView.setOnClickListener(mCreateCommentOnClickListener);

            updateGuideLayout();
            if (position == 0 && "tweet".equals(mVideoSchemer.type) && (mVideoSchemer.onePage != null)) {
                mLikeView.setCompoundDrawablesWithIntrinsicBounds(mVideoSchemer.onePage.favorited? R.drawable.twitter_liked: R.drawable.twitter_like_white, 0, 0, 0);
                mLikeView.setTextColor(Color.parseColor(mVideoSchemer.onePage.favorited? "#FB7E7E": "#FFFFFF"));
                mLikeView.setVisibility(View.VISIBLE);
                mLikeView.setText(String.valueOf(mVideoSchemer.onePage.favorite_count));
                mLikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The option presenter is created and attached on the first like click
                        // only.
                        if (mOnePageOptionPresenter == null) {
                            mOnePageOptionPresenter = new OnePageOptionPresenter();
                            mOnePageOptionPresenter.attachView(VideoStreamActivity.this);
                        }
                        // The presenter gets the state from before the toggle, then the local
                        // state flips and the count moves by one. For example, unfavorited with 10
                        // likes sends 0 and becomes favorited with 11.
                        mOnePageOptionPresenter.actOnTweet((int) newsModel.id, mVideoSchemer.onePage.favorited? 1: 0);
                        mVideoSchemer.onePage.favorited = !mVideoSchemer.onePage.favorited;
                        mVideoSchemer.onePage.favorite_count += mVideoSchemer.onePage.favorited? 1: -1;
                        mLikeView.setCompoundDrawablesWithIntrinsicBounds(mVideoSchemer.onePage.favorited? R.drawable.twitter_liked: R.drawable.twitter_like_white, 0, 0, 0);
                        mLikeView.setText(String.valueOf(mVideoSchemer.onePage.favorite_count));
                        mLikeView.setTextColor(Color.parseColor(mVideoSchemer.onePage.favorited? "#FB7E7E": "#FFFFFF"));
                        // The updated OnePageModel is written to the database through
                        // DataBaseWorker.
                        DataBaseWorker.updateFavorite(getApplicationContext(), mVideoSchemer.onePage, 0);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                mLikeView.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the swipe hint while fewer than 3 swipes are counted and an item exists after the
         * current index. For example, a count of 2, 4 items and current index 1 show it.
         */
        public void updateGuideLayout() {
            if ((sScrollPlayTimes < 3) && mVideoData.size() - 1 > mCurrentIndex) {
                if (mGuideLayout == null) {
                    mGuideLayout = ((ViewStub) itemView.findViewById(R.id.guide_layout)).inflate();
                    ((UnifyImageView) itemView.findViewById(R.id.guide_gif)).setImageURI(R.drawable.icon_guide_match_scroll, true);
                }
                mGuideLayout.setVisibility(View.VISIBLE);
            } else {
                if (mGuideLayout != null) {
                    mGuideLayout.setVisibility(View.GONE);
                }
            }
        }

        private void showGestureGuide() {
            // The gesture layout is inflated once. Any touch on it hides it and stops the hand
            // animation. Returning false leaves the touch unconsumed by this listener.
            if (mGuideGestureLayout == null) {
                mGuideGestureLayout = (ViewGroup) ((ViewStub) itemView.findViewById(R.id.guide_gesture_layout)).inflate();
                mHand = mGuideGestureLayout.findViewById(R.id.hand);
                mGuideGestureLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mGuideGestureLayout.setVisibility(View.GONE);
                        mHand.clearAnimation();
                        return false;
                    }
                });
            }
            mGuideGestureLayout.setVisibility(View.VISIBLE);

            final View arrow = mGuideGestureLayout.findViewById(R.id.arrow);
            // Posted to the handler rather than run inline, so the arrow's height is read after
            // the current pass, once the just-shown layout has been measured.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The hand slides up by the arrow's height over 1500 ms. With a repeat count
                    // of 3 it plays 4 times, about 6 s. It then hides the guide and scrolls one
                    // RecyclerView height, which moves the pager to the next page.
                    Animation translateAnimation = new TranslateAnimation(0, 0, 0, -arrow.getHeight());
                    translateAnimation.setDuration(1500);
                    translateAnimation.setInterpolator(new AccelerateInterpolator());
                    translateAnimation.setRepeatCount(3);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mGuideGestureLayout.setVisibility(View.GONE);
                            mHand.clearAnimation();
                            mRecyclerView.smoothScrollBy(0, mRecyclerView.getHeight(), new AccelerateInterpolator(2));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mHand.startAnimation(translateAnimation);
                }
            });
        }

        /**
         * Called after a comment is posted. The count on the model and in the view go up together,
         * so a rebind shows the same number.
         */
        public void incrementCommentCount() {
            if (mNewsModel == null) {
                return;
            }

            if (mCommentCount == null) {
                return;
            }

            ++mNewsModel.comments_total;
            mCommentCount.setText(String.valueOf(mNewsModel.comments_total));
        }

        public void hideStartButton() {
            mPlayerController.hideCenterStartButton();
        }

        /**
         * Sets up the player with the model's video URL, starts it and opens a new session. The
         * stretch start stays 0 until the controller reports a playing state.
         */
        public void playVideo() {
            final String url = mNewsModel.real_video_info.real_video_url;
            mVideoPlayer.setUp(url, null);

            mPlayerController.autoPlay();
            mCostTimestamp = System.currentTimeMillis();
            mStartTimestamp = 0;
        }

        /**
         * The player is stopped before reporting, so the report covers the full session.
         */
        public void releasePlayer() {
            mVideoPlayer.release();
            mPlayerController.hideCenterStartButton();
            reportPlayStats();
        }

        /**
         * Replays the same video as a fresh session. On completion, reportPlayStats has already
         * reset the played time just before this runs.
         */
        public void restartPlayer() {
            mVideoPlayer.release();
            mPlayerController.autoPlay();
            mCostTimestamp = System.currentTimeMillis();
            mStartTimestamp = 0;
        }

        /**
         * Ends the session and reports it. A session start of 0 means it was already reported, so
         * a release after completion sends nothing twice. The report sends the repeat count, the
         * duration, the played seconds and the seconds since play started. A video watched past
         * half its length is marked read: for example, 31 s of 60 s gives about 0.52. All timers
         * are reset.
         */
        private void reportPlayStats() {
            if (mNewsModel == null || mNewsModel.real_video_info == null) {
                return;
            }
            Logger.debug(tag, "mCostTimestamp:" + mCostTimestamp + "    mStartTimestamp:" + mStartTimestamp + "    mPlayedTime:" + mPlayedTime);
            if (mCostTimestamp == 0) {
                return;
            }

            if (mStartTimestamp > 0) {
                mPlayedTime += System.currentTimeMillis() - mStartTimestamp;
            }

            int repeat = 0;
            if (mReportedIdMap.containsKey(mNewsModel.id)) {
                repeat = mReportedIdMap.get(mNewsModel.id);
            }
            ++repeat;
            mReportedIdMap.put(mNewsModel.id, repeat);
            getMvpPresenter().reportVideoPlay(mNewsModel.id, repeat, String.valueOf(mNewsModel.real_video_info.video_duration_sec), String.valueOf(mPlayedTime/1000), String.valueOf((System.currentTimeMillis() - mCostTimestamp)/1000));
            new SensorStatUtils.SensorEventBuilder()
                    .put("af_news_id", mNewsModel.id)
                    .put("af_news_parent_id", mNewsModel.relate_parent_id)
                    .put("af_news_type", mNewsModel.statistics_type)
                    .put("af_news_play_duration", mPlayedTime / 1000)
                    .put("af_news_play_total_time", (System.currentTimeMillis() - mCostTimestamp)/1000)
                    .put("af_news_total_time", mNewsModel.real_video_info.video_duration_sec)
                    .setEventName("af_news_video_stream_play")
                    .commit(getApplicationContext());
            int videoTime = mNewsModel.real_video_info.video_duration_sec;
            // A non-positive duration gives a rate of 0, so such videos are never marked read here
            // and no division by zero occurs.
            float rate = videoTime <= 0 ? 0: (mPlayedTime / 1000f / videoTime);
            mCostTimestamp = 0;
            mPlayedTime = 0;
            mStartTimestamp = 0;
            if (rate > 0.5) {
                NewsReadIdHelper.getInstance().markAsRead(BaseApplication.currentApplication(), mNewsModel.id);
            }

            // Asks for more items once the current page is within two of the end. For example,
            // with 5 items and current index 3, 3 >= 3.
            if (mCurrentIndex >= mVideoData.size() - 2) {
                getMvpPresenter().initVideoStream(0);
            }
        }

        /**
         * The finishing-activity variant of reportPlayStats. It queues the report through
         * AppWorker instead of the presenter and marks the video read whatever the watched share.
         * It does not reset the timers.
         */
        public void reportInBackground() {
            Logger.debug(tag, "reportBackground mCostTimestamp:" + mCostTimestamp + "    mStartTimestamp:" + mStartTimestamp + "    mPlayedTime:" + mPlayedTime);
            if (mNewsModel == null || mNewsModel.real_video_info == null ||  mCostTimestamp == 0) {
                return;
            }

            if (mStartTimestamp > 0) {
                mPlayedTime += System.currentTimeMillis() - mStartTimestamp;
            }
            int repeat = 0;
            if (mReportedIdMap.containsKey(mNewsModel.id)) {
                repeat = mReportedIdMap.get(mNewsModel.id);
            }
            ++repeat;
            mReportedIdMap.put(mNewsModel.id, repeat);

            NewsReadIdHelper.getInstance().markAsRead(BaseApplication.currentApplication(), mNewsModel.id);
            AppWorker.enqueueVideoPlayReport(VideoStreamActivity.this, mNewsModel.id, repeat, String.valueOf(mNewsModel.real_video_info.video_duration_sec), String.valueOf(mPlayedTime/1000), String.valueOf((System.currentTimeMillis() - mCostTimestamp)/1000));
            new SensorStatUtils.SensorEventBuilder()
                    .put("af_news_id", mNewsModel.id)
                    .put("af_news_parent_id", mNewsModel.relate_parent_id)
                    .put("af_news_type", mNewsModel.statistics_type)
                    .put("af_news_play_duration", mPlayedTime / 1000)
                    .put("af_news_play_total_time", (System.currentTimeMillis() - mCostTimestamp)/1000)
                    .put("af_news_total_time", mNewsModel.real_video_info.video_duration_sec)
                    .setEventName("af_news_video_stream_play")
                    .commit(getApplicationContext());
        }
    }

    /**
     * Every position uses the same item layout. Holders are bound from mVideoData by adapter
     * position.
     */
    public class VideoAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(VideoStreamActivity.this).inflate(R.layout.item_video_stream, parent, false);
            return new VideoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final NewsGsonModel newsModel = mVideoData.get(position);
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            videoViewHolder.bindData(newsModel, position);
        }

        @Override
        public int getItemCount() {
            // mVideoData is final and never null here, so the count is its size. After finish
            // clears the list, the count is 0.
            return mVideoData == null ? 0 : mVideoData.size();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Callbacks for like-option requests; both are left empty.
     */
    public void onResponseOptionSuccess(int requestCode) {

    }

    public void onResponseOptionError(VolleyError error, int requestCode) {

    }
}
