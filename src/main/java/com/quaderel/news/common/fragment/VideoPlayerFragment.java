/*
 * Hosts an inline video player whose settings come from an arguments bundle built by the static
 * factories, or from the long play(...) overload that overwrites them directly. onCreateView binds
 * the views, creates the Handler and calls play(), so any later play() call depends on fields set
 * there. play() sets up the shared controller and either resumes the paused player held by
 * NiceVideoPlayerManager or loads the URL and starts the watchdog Runnable. If the watchdog sees
 * no playback in time, it posts CloseVideoEvent and opens the online video screen for the same URL
 * and type. Closing is otherwise left to whoever listens for CloseVideoEvent.
 */
package com.quaderel.news.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaderel.news.presenter.BaseFragment;
import com.quaderel.news.res.R;
import com.quaderel.news.util.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import de.greenrobot.event.EventBus;

import app.event.CloseVideoEvent;
import app.event.IntFlagHolder;

import app.route.OnlineVideoScheme;

public class VideoPlayerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key for the thread-origin flag, shared by the full factory and onCreateView.
     */
    public static final String FROM_THREAD = "FROM_THREAD";
    private final String tag = "VIDEO_FRAGMENT";
    private String mTitle;
    private String mUrl;
    private NiceVideoPlayer mPlayer;
    private View mCloseView;
    private int mTitlePadding;
    private TxVideoPlayerController mTxVideoPlayerController;
    private boolean isComplete;
    public boolean isFromThread;
    public boolean isFromPlayerActivity = false;

    private String mRefer;
    public String mType;
    private boolean mShowClose;
    private boolean mShowBack;
    private String mFromTag;
    /**
     * A value of 1 stops the watchdog from closing the video and opening the online video screen
     * when its timeout runs out.
     */
    private int mStatus;
    private boolean isContinue;
    private String mImageUrl;
    private int mViewType;
    private FrameLayout mParent;
    private String mVideoSize;
    private String mVideoTime;
    private NiceVideoPlayerController.PlayerStateListener mVideoControllerListener;

    private Handler mHandler;
    private final boolean isForegrond = true;
    private final int COUNT = 15;
    private final int DELAY = 1000;
    /**
     * Counts watchdog ticks that were neither idle nor playing; play() resets it to zero.
     */
    private int mCurrent;
    // Polls the player once per second; if playback has not started after COUNT ticks,
    // the inline video is closed and the online video screen is opened instead.
    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Example: each non-idle, non-playing tick adds one and reschedules after DELAY, so
            // the 16th such run sees mCurrent == 15 and gives up, roughly 15 seconds after polling
            // began.
            if (mCurrent >= COUNT && (mPlayer == null || !mPlayer.isPlaying())) {
                mHandler.removeCallbacks(mTimeRunnable);
                if (mStatus != 1) {
                    EventBus.getDefault().post(new CloseVideoEvent());
                    startPlayerOnLineVideoActivity();
                }
            } else {
                // Idle ticks are retried every three seconds and do not advance mCurrent, so time
                // spent idle does not count toward the timeout.
                if (mPlayer.isIdle()) {
                    mHandler.postDelayed(mTimeRunnable, DELAY * 3);
                    return;
                }
                // Once playing, polling stops. mCurrent is reset by play(), so a later play()
                // counts from zero.
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mHandler.removeCallbacks(mTimeRunnable);
                } else {
                    mCurrent++;
                    mHandler.postDelayed(mTimeRunnable, DELAY);
                }
            }
        }
    };
    private View view;

    private void initView() {
        mCloseView = view.findViewById(R.id.close);
        mParent = (FrameLayout) view.findViewById(R.id.video_parent);
        mPlayer = view.findViewById(R.id.player);
        if (!TextUtils.isEmpty(mUrl)) {
            // The transition name is derived from the URL hash, so another view given the same
            // name from the same URL can pair with this one in a shared-element transition.
            mPlayer.setTransitionName(String.valueOf(mUrl.hashCode()));
        }
        // The controller is inflated against the player for layout params but not attached; play()
        // attaches it through setController.
        mTxVideoPlayerController = (TxVideoPlayerController) LayoutInflater.from(getContext()).inflate(com.xiao.nicevideoplayer.R.layout.tx_video_palyer_controller, mPlayer, false);
        // Can be null here if setVideoControllerListener has not been called yet; that setter also
        // pushes the listener if it is called after this point.
        mTxVideoPlayerController.setVideoControllerListener(mVideoControllerListener);
        mCloseView.setOnClickListener(this);
    }

    /**
     * Fills the longer factory with no image URL and view type 0.
     */
    public static VideoPlayerFragment newInstance(String url, String refer, String type, int titlePadding, boolean isFromThread, boolean isClose, boolean isReturn,
                                                  String tag, int status, String vSize, String vTime, String title, boolean isContinuePlay) {
        return VideoPlayerFragment.newInstance(url, refer, type, null, titlePadding, isFromThread, isClose, isReturn,
                tag, status, 0, vSize, vTime, title, isContinuePlay);
    }

    /**
     * Stores fewer keys than newInstance, so onCreateView reads title_padding, status and
     * view_type as 0, reads return, is_continue and FROM_THREAD as false, and reads tag and
     * image_url as null.
     */
    public static VideoPlayerFragment newIntance(String url, String refer, String type, boolean isFromThread, boolean isClose,
                                                 String vSize, String vTime, String title) {

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("refer", refer);
        bundle.putString("type", type);
        bundle.putBoolean("close", isClose);
        bundle.putString("video_size", vSize);
        bundle.putString("video_time", vTime);
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        videoPlayerFragment.setArguments(bundle);
        return videoPlayerFragment;
    }

    private void startPlayerOnLineVideoActivity() {
        Logger.error(tag, "startPlayerOnLineVideoActivity");
        OnlineVideoScheme.OnlineVideoSchemeBuilder builder = new OnlineVideoScheme.OnlineVideoSchemeBuilder();
        Intent intent = builder.setUrl(mUrl).setType(mType).build().toIntent(getActivity());
        if (intent != null) {
            startActivity(intent);
        }
        // Posted whether or not an intent was built.
        EventBus.getDefault().post(new IntFlagHolder(1));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            // The fragment does not remove itself here; the close is handled by whatever
            // subscribes to the event.
            EventBus.getDefault().post(new CloseVideoEvent());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root LayoutParams are not applied; the container decides
        // its size.
        view = inflater.inflate(R.layout.fragment_video_player, null);
        Bundle bundle = getArguments();
        // Early returns skip initView and Handler creation, so play() must not be called on a
        // fragment created without arguments or with an empty URL.
        if (bundle == null) {
            return view;
        }

        mUrl = bundle.getString("url");
        if (TextUtils.isEmpty(mUrl)) {
            return view;
        }
        mTitle = bundle.getString("title");
        mRefer = bundle.getString("refer");
        mType = bundle.getString("type");
        mTitlePadding = bundle.getInt("title_padding");
        // Only the full newInstance stores FROM_THREAD, so otherwise this is false unless the
        // caller adds it to the arguments.
        isFromThread = bundle.getBoolean(FROM_THREAD, false);
        mShowClose = bundle.getBoolean("close");
        mShowBack = bundle.getBoolean("return");
        mFromTag = bundle.getString("tag");
        mStatus = bundle.getInt("status");
        mVideoSize = bundle.getString("video_size");
        mVideoTime = bundle.getString("video_time");
        isContinue = bundle.getBoolean("is_continue");
        mViewType = bundle.getInt("view_type");
        mImageUrl = bundle.getString("image_url");
        // Bound to the looper of the thread running onCreateView, so the watchdog runs there.
        mHandler = new Handler();

        initView();
        play();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops a pending tick from touching the player or starting an
        // activity after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static VideoPlayerFragment newInstance(String url, String refer, String type, String imageUrl, int titlePadding, boolean isFromThread, boolean isClose, boolean isReturn,
                                                  String tag, int status, int viewType, String vSize, String vTime, String title, boolean isContinuePlay) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("refer", refer);
        bundle.putString("type", type);
        bundle.putString("tag", tag);
        bundle.putBoolean("close", isClose);
        bundle.putBoolean("return", isReturn);
        bundle.putBoolean(FROM_THREAD, isFromThread);
        bundle.putString("image_url", imageUrl);
        bundle.putInt("title_padding", titlePadding);
        bundle.putInt("status", status);
        bundle.putString("video_size", vSize);
        bundle.putString("video_time", vTime);
        bundle.putBoolean("is_continue", isContinuePlay);
        bundle.putInt("view_type", viewType);
        VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
        videoPlayerFragment.setArguments(bundle);
        return videoPlayerFragment;
    }

    /**
     * Replaces every setting without touching the arguments bundle, then replays; the views from
     * onCreateView must already exist.
     */
    public void play(String url, String refer, String type, String imageUrl, int titlePadding, boolean isFromThread, boolean isClose, boolean isReturn,
                     String tag, int status, int viewType, String vSize, String vTime, String title, boolean isContinuePlay) {
        mUrl = url;
        mTitle = title;
        mRefer = refer;
        mType = type;
        mTitlePadding = titlePadding;
        this.isFromThread = isFromThread;
        mShowClose = isClose;
        mShowBack = isReturn;
        mFromTag = tag;
        mStatus = status;
        mVideoSize = vSize;
        mVideoTime = vTime;
        isContinue = isContinuePlay;
        mViewType = viewType;
        mImageUrl = imageUrl;
        play();
    }

    public void play() {
        mCurrent = 0;
        if (mShowClose) {
            mCloseView.setVisibility(View.VISIBLE);
        } else {
            mCloseView.setVisibility(View.GONE);
        }
        mTxVideoPlayerController.setImage(mImageUrl);
        mTxVideoPlayerController.setSize(mVideoSize);
        mTxVideoPlayerController.setLenght(mVideoTime);
        mTxVideoPlayerController.setTitle(mTitle);
        // Play clicks stay disabled unless one of the branches below sets up a source and turns
        // them back on.
        mTxVideoPlayerController.enablePlayClick(false);
        mPlayer.setController(mTxVideoPlayerController);
        mPlayer.setSilence(false);

        // This path always loads the URL and autoplays. If the continuation check below also
        // matches, continuePlay runs afterward, and the else branch is skipped for this case.
        if (isFromPlayerActivity) {
            mPlayer.setUp(mUrl, null);
            mTxVideoPlayerController.enablePlayClick(true);
            mTxVideoPlayerController.autoPlay();
            mHandler.post(mTimeRunnable);
        }

        // Resumes instead of restarting only when the player from NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() is paused on this
        // same URL and continuation was requested.
        if (isContinue && NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() != null
                && NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().isPaused()
                && !TextUtils.isEmpty(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().getCurrentUrl())
                && NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer().getCurrentUrl().equals(mUrl)) {
            mTxVideoPlayerController.continuePlay();
            mPlayer.continuePlay(mPlayer);
        } else {
            // If the player is already playing, nothing is reloaded and no watchdog is posted, so
            // an active stream is not restarted.
            if (!isFromPlayerActivity && (mPlayer == null || !mPlayer.isPlaying())) {
                mPlayer.setUp(mUrl, null);
                mTxVideoPlayerController.enablePlayClick(true);
                mTxVideoPlayerController.autoPlay();
                mHandler.post(mTimeRunnable);
            }
        }
    }

    /**
     * Safe to call before or after onCreateView: the field is read in initView, and an already
     * inflated controller is updated directly.
     */
    public void setVideoControllerListener(NiceVideoPlayerController.PlayerStateListener videoControllerListener) {
        mVideoControllerListener = videoControllerListener;
        if (mTxVideoPlayerController != null) {
            mTxVideoPlayerController.setVideoControllerListener(videoControllerListener);
        }
    }
}
