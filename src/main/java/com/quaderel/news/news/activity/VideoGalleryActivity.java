/*
 * Plays one news video full screen with share, comment and comment-count controls, and offers the
 * next related video once playback reports state 7. onCreate parses the news model from the
 * intent, binds the views, starts the player fragment through play, and asks the server for a
 * fresh comment count. The player listener set in play keeps the watch-time fields and the
 * next-video fields, which playNextVideo and setupNextVideoView later consume. mNewsGsonModel is
 * the current item that every click handler, stat event and request reads, and playNextVideo swaps
 * it for the next one. Pausing or stopping releases the player through the global player manager.
 */
package com.quaderel.news.news.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.common.fragment.VideoPlayerFragment;
import com.quaderel.news.entity.NewsVideoEntity;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.mvp.base.activity.LeftRightAppCompatActivity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.model.NewsVideoModelImpl;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.util.StatusBarUtils;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.route.CreateCommentRoute;
import app.route.NewsDetail;
import app.route.ShareRoute;

public class VideoGalleryActivity extends LeftRightAppCompatActivity {
    static {
        // Runs once when the class loads. It turns on vector drawables from resources for
        // AppCompat across the process, before any layout of this activity inflates.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private final String TAG = "VideoGalleryActivity";

    /**
     * Next-video panel, inflated lazily from a ViewStub; null until a next video is first offered.
     */
    private View mReplayView;

    private VideoPlayerFragment mVideoFragment;

    private ImageView mBackView;
    private ImageView mShareView;
    private TextView mCommentCountView;
    private TextView mCommentEditView;

    private TextView mDescView;
    private Group mGroup;

    private NewsGsonModel mNewsGsonModel;

    /**
     * Start time in ms of the current playing stretch; 0 means no stretch is being timed.
     */
    private long mPlayVideoTimestamp;
    /**
     * Watched milliseconds summed over finished stretches, reset after each report.
     */
    private long mPlayVideoDuration;
    /**
     * Set by setupViews for each video; the report subtracts it from now to give the total time on
     * the page.
     */
    private long mPlayVideoStartTimestamp;

    private NewsVideoInfoModel mVideoInfo;

    /**
     * Status bar height saved by play, so that playNextVideo can pass the same top padding to the
     * reused fragment.
     */
    private int padding;

    private NewsVideoModelImpl mModel;

    /**
     * Next item, looked up lazily. It is cleared when consumed, so the lookup runs again for the
     * new current id.
     */
    private NewsGsonModel mNextNewsGsonModel;
    /**
     * Set once a next item is found at state 7; playNextVideo does not clear it.
     */
    private boolean mHasNextVideo;

    /**
     * Must run before setupViews and play, which write to these views and attach listeners to
     * them.
     */
    private void initView() {
        mBackView = (ImageView) findViewById(R.id.back);
        mShareView = (ImageView) findViewById(R.id.share);
        mCommentCountView = (TextView) findViewById(R.id.comment_count);
        mCommentEditView = (TextView) findViewById(R.id.comment_edit);
        mDescView = (TextView) findViewById(R.id.desc);
        mGroup = (Group) findViewById(R.id.group);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds a new player fragment, fires a play stat event, hooks up the state listener and click
     * handlers, then swaps the fragment into the container. From onCreate the thumbnail arrives
     * here as videoThumb, while videoDesc is null.
     */
    private void play(String videoUrl, String videoDesc, String videoThumb, String title, String videoSize, String videoDuration, boolean isAsyncPlay) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        padding = AppUtils.getStatusBarHeight(BaseApplication.currentApplication());
        mVideoFragment = VideoPlayerFragment.newInstance(videoUrl, null, videoDesc, videoThumb, padding, false, false, false, TAG, 1, 1, videoSize, videoDuration, title, isAsyncPlay);
        new SensorStatUtils.SensorEventBuilder().put("af_news_id", mNewsGsonModel.id).put("af_news_parent_id", mNewsGsonModel.relate_parent_id).put("af_news_type", mNewsGsonModel.statistics_type).setEventName("af_news_video_play").commit(getApplicationContext());

        mVideoFragment.setVideoControllerListener(new NiceVideoPlayerController.PlayerStateListener() {
            // Looks up the next item on the first call, but reports true only after state 7 has
            // set mHasNextVideo and a next item exists.
            @Override
            public boolean hasNextVideo() {
                if(mNextNewsGsonModel == null){
                    mNextNewsGsonModel = AppUtils.getNextVideoNews(String.valueOf(mNewsGsonModel.id));
                }
                return mHasNextVideo && mNextNewsGsonModel != null;
            }

            @Override
            public void onPlayStateChanged(TxVideoPlayerController controller, int state) {
                // On state 7 a found next item fills the next-video panel. If the lookup returns
                // null, no panel is shown and the lookup is tried again on the next call.
                if(7 == state){
                    if(mNextNewsGsonModel == null){
                        mNextNewsGsonModel = AppUtils.getNextVideoNews(String.valueOf(mNewsGsonModel.id));
                    }
                    if(mNextNewsGsonModel != null){
                        mHasNextVideo = true;
                        setupNextVideoView(controller, mNextNewsGsonModel);
                    }
                }
                // Accumulate the watched time and report it once playback stops
                if (state == 3) {
                    // State 3 starts a stretch only if none is running, so repeated 3s do not
                    // restart the clock.
                    if (0 == mPlayVideoTimestamp) {
                        mPlayVideoTimestamp = System.currentTimeMillis();
                    }
                } else if (state == 6
                        || state == 4) {
                    // States 6 and 4 close the open stretch. For example, a 3 at 1000 ms followed
                    // by a 4 at 5000 ms adds 4000 to the duration and clears the timestamp.
                    if (0 != mPlayVideoTimestamp) {
                        mPlayVideoDuration += (System.currentTimeMillis() - mPlayVideoTimestamp);
                    }
                    mPlayVideoTimestamp = 0;
                } else if (state == 0
                        || state == 7) {
                    // States 0 and 7 report, unless nothing was timed. Continuing the example, a 3
                    // at 8000 ms and a 0 at 10000 ms add 2000, so the event reports 6000 ms
                    // watched plus the total time since mPlayVideoStartTimestamp.
                    if(0 == mPlayVideoTimestamp && 0 == mPlayVideoDuration) return;
                    if (0 != mPlayVideoTimestamp) {
                        mPlayVideoDuration += (System.currentTimeMillis() - mPlayVideoTimestamp);
                    }
                    new SensorStatUtils.SensorEventBuilder().put("af_news_id", mNewsGsonModel.id).put("af_news_parent_id", mNewsGsonModel.relate_parent_id).put("af_news_type", mNewsGsonModel.statistics_type)
                            .put("af_news_play_duration", mPlayVideoDuration)
                            .put("af_news_play_total_time", System.currentTimeMillis() - mPlayVideoStartTimestamp)
                            .setEventName("af_news_video_play")
                            .commit(getApplicationContext());
                    // Resetting both fields makes a later 0 or 7 with no new playing skip the
                    // report.
                    mPlayVideoTimestamp = 0;
                    mPlayVideoDuration = 0;
                }
            }

            @Override
            public void onBarsVisibilityChanged(boolean isTinyWindow) {
                // Hides the group of overlay views while the player is in a tiny window.
                mGroup.setVisibility(isTinyWindow ? View.GONE : View.VISIBLE);
            }
        });

        transaction.replace(R.id.video_container, mVideoFragment);
        transaction.show(mVideoFragment);
        transaction.commit();
        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no model, nothing opens, but the click is still tracked.
                if(null == mNewsGsonModel){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Uses share_title as both the title and the content, together with the share url.
                Intent intent = new ShareRoute.Builder()
                        .setTitle(mNewsGsonModel.share_title)
                        .setContent(mNewsGsonModel.share_title)
                        .setType("article")
                        .setUrl(mNewsGsonModel.share)
                        .build()
                        .buildIntent(getApplicationContext());
                startActivity(intent);
                overridePendingTransition(com.quaderel.news.res.R.anim.fade_in, com.quaderel.news.res.R.anim.fade_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mCommentEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Builds a comment-compose intent for the current id. The route may return null,
                // in which case nothing starts.
                final Intent intent = new CreateCommentRoute.Builder()
                        .setNewsIdFromLong(mNewsGsonModel.id)
                        .setShowImage(1)
                        .setDetail(true)
                        .build()
                        .buildIntent(VideoGalleryActivity.this);
                if (intent != null) {
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mCommentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                openComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens the comment list for the current news id. Nothing happens without a model or when the
     * schemer yields no intent.
     */
    private void openComment() {
        if (null == mNewsGsonModel) {
            return;
        }
        NewsCommentSchemer schemer = new NewsCommentSchemer.Builder()
                .setIdLong(mNewsGsonModel.id)
                .build();
        Intent intent = schemer.toIntent(getApplicationContext());
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        StatusBarUtils.setStatusBarMode(this, 0);
        // Lets the layout extend under the status bar; the parent padding set below keeps the
        // content clear of it.
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        final NewsDetail.NewsDetailBuilder newsDetailBuilder = new NewsDetail.NewsDetailBuilder();
        // If the intent carries no news, the activity finishes before any view or model work.
        NewsDetail newsDetail = newsDetailBuilder.build().parseIntent(getIntent());
        mNewsGsonModel = newsDetail.news;
        if (mNewsGsonModel == null) {
            finish();
            return;
        }
        // The timestamp makes the string passed to the model differ for each instance.
        mModel = new NewsVideoModelImpl(TAG + System.currentTimeMillis());
        NewsReadIdHelper.getInstance().markAsRead(this, mNewsGsonModel.id);
        mVideoInfo = mNewsGsonModel.real_video_info;
        initView();
        setupViews();
        findViewById(R.id.parent).setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        // Without video info the screen shows the title and counts but no player.
        if (null != mVideoInfo) {
            String videoUrl = mVideoInfo.real_video_url;
            String videoDesc = mNewsGsonModel.thumb;
            String title = getIntent().getStringExtra("title");
            play(videoUrl, null, videoDesc, title, mVideoInfo.video_size, mVideoInfo.video_duration, true);
        }
        mDescView.setText(mNewsGsonModel.title);
        // Queues background work with the item's prevdata and its id as a string. The same happens
        // for each next video started from the panel.
        AppWorker.enqueueRelatedNextVideo(this, mNewsGsonModel.prevdata, mNewsGsonModel.id+"");
        // Refreshes the comment count from the server, replacing the count from the intent once
        // the response arrives.
        requestNewsVideo(mNewsGsonModel.id);
    }

    /**
     * Shared by onCreate and playNextVideo. It shows the current item's title and comment total,
     * and restarts the watch-time clock for that item.
     */
    private void setupViews() {
        mDescView.setText(mNewsGsonModel.title);
        mCommentCountView.setText(String.valueOf(mNewsGsonModel.comments_total));
        mPlayVideoTimestamp = 0;
        mPlayVideoDuration = 0;
        mPlayVideoStartTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        // onPause already releases the player; this repeats the release when the activity stops.
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first; the activity closes only when the manager
        // does not handle it.
        if (NiceVideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        // Releases the shared player as soon as the activity leaves the foreground.
        super.onPause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 adds one to the local count without a new request.
        if (resultCode == 1) {
            mNewsGsonModel.comments_total += 1;
            mCommentCountView.setText(String.valueOf(mNewsGsonModel.comments_total));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are forwarded; other orientations leave the player
        // unchanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NiceVideoPlayerManager.instance().onOrientationLandscape(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            NiceVideoPlayerManager.instance().onOrientationPortrait(true);
        }
    }

    /**
     * Promotes the cached next item to current and reuses the existing fragment instead of
     * creating one. It then resets views, timers and read state for the new item. It expects
     * mNextNewsGsonModel to be non-null, which holds whenever the panel's play button exists.
     */
    private void playNextVideo(){
        NewsGsonModel consumeNextNewsGsonModel = mNextNewsGsonModel;
        mNewsGsonModel = consumeNextNewsGsonModel;
        // Clearing the cache makes hasNextVideo and state 7 look up the item after the new current
        // one.
        mNextNewsGsonModel = null;
        NewsVideoInfoModel videoInfo = consumeNextNewsGsonModel.real_video_info;
        mVideoInfo = videoInfo;
        mVideoFragment.play(videoInfo.real_video_url, null, null, consumeNextNewsGsonModel.thumb, padding, false, false, false, TAG, 1, 1, videoInfo.video_size, videoInfo.video_duration, consumeNextNewsGsonModel.title, true);
        mReplayView.setVisibility(View.GONE);
        setupViews();
        NewsReadIdHelper.getInstance().markAsRead(this, mNewsGsonModel.id);
        requestNewsVideo(mNewsGsonModel.id);
    }

    private void setupNextVideoView(TxVideoPlayerController controller, NewsGsonModel nextNews) {
        // A ViewStub inflates only once, so the inflated panel is kept and reused on later offers.
        if(mReplayView == null){
            View nextBottomLayout = ((ViewStub) findViewById(R.id.video_next)).inflate();
            mReplayView = nextBottomLayout;
        }
        mReplayView.setVisibility(View.VISIBLE);
        UnifyImageView icon = (UnifyImageView) mReplayView.findViewById(R.id.icon);
        TextView title = (TextView) mReplayView.findViewById(R.id.title);
        TextView play = (TextView) mReplayView.findViewById(R.id.play);
        TextView replay = (TextView) mReplayView.findViewById(R.id.replay);
        // The listeners below capture nextNews, so each offer rebinds them to that item.
        icon.setImageURI(nextNews.thumb);
        title.setText(nextNews.title);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Saved before playNextVideo replaces mNewsGsonModel, so the event can report the
                // previous item as the parent.
                final NewsGsonModel parentNews = mNewsGsonModel;
                playNextVideo();
                AppWorker.enqueueRelatedNextVideo(getApplicationContext(), nextNews.prevdata, nextNews.id+"");
                new SensorStatUtils.SensorEventBuilder().put("af_id", nextNews.id)
                        .put("af_parent_id", parentNews.id).put("af_type", nextNews.statistics_type)
                        .setEventName("relate_video_play")
                        .commit(getApplicationContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        replay.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Replays the current item in the same fragment and hides the panel; the current
                // model stays unchanged.
                mVideoFragment.play();
                mReplayView.setVisibility(View.GONE);
                new SensorStatUtils.SensorEventBuilder().put("af_id", mNewsGsonModel.id).put("af_type",mNewsGsonModel.statistics_type).put("af_parent_id",mNewsGsonModel.relate_parent_id).put("af_next_id", nextNews.id).put("af_next_type",nextNews.statistics_type).put("af_type","replay").setEventName("relate_video_play").commit(getApplicationContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Releases the player once the panel is shown.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    public void requestNewsVideo(long newsId) {
        // Appends the news id to the video_info path under the API host.
        String url = ServerUrls.apiHost + "/v2/articles/video_info/" + newsId;
        mModel.httpGet(url, NewsVideoEntity.class, new TypedResponseListener<NewsVideoEntity>() {
            @Override
            public void onResponse(NewsVideoEntity response) {
                // Responses that arrive after the activity finishes or is destroyed are dropped,
                // so no dead view is touched.
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                if (null == response) {
                    return;
                }
                // Only the comment count is taken from the response; errors, cache hits and
                // not-modified replies change nothing.
                mCommentCountView.setText(response.getComments_total());
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onCache(NewsVideoEntity cache) {

            }

            @Override
            public void onNotModify() {

            }
        });
    }
}
