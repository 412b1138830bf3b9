/*
 * Shows a rounded video thumbnail with a play image, and on a tap (or playWithCheck) inflates the
 * fragment_video layout, picks one of two LiveVideoView stubs by SDK level and streams mUrl.
 * Player events from the LiveVideoView callback and user actions from the MediaController listener
 * both lead into startPlay and stopPlay. A Handler drives two self-reposting runnables: one
 * refreshes the progress bar every 50 ms, and one closes the video if playback hasn't begun within
 * its poll budget. The network type decides whether play starts at once, waits for a confirm
 * dialog, or only shows a toast, and ConnectionChangeReceiver applies the same rule when a
 * broadcast arrives. The host calls setData before any tap and forwards onResume, onPause and
 * onDestroy; onPause stores the position per URL for onResume to restore.
 */
package com.quaderel.news.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.fragment.VideoFragment;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class FootballVideoView extends FrameLayout implements View.OnClickListener {
    private final String tag = "FootballVideoView";
    /**
     * Set when playback finishes; the next startPlay seeks back to 0 and clears it, so a replay
     * starts from the beginning.
     */
    private boolean isComplete;
    /**
     * Last recorded position in ms, clamped in updateProgress and -1 until the first update;
     * onPause saves it per URL, onResume restores it, and startPlay seeks to it only below API 18.
     */
    private volatile int mCurrentPosition = -1;
    /**
     * Starts at 100, so a first buffering callback of 100 percent causes no controller update;
     * only changed values reach the second progress bar.
     */
    private int mBufferProgress = 100;
    /**
     * False until the first onPrepared on a network type other than 2; ConnectionChangeReceiver
     * ignores every broadcast until then.
     */
    private boolean enableShowDailog;
    public String mType;
    int mVideoWidth;
    int mVideoHeight;
    FootballVideoView mParent;
    ImageView mPlayImg;
    private ConnectionChangeReceiver myReceiver;
    /**
     * Set by the controller's stop action and cleared by its start action, so onInfo code 17
     * resumes only playback the user didn't pause.
     */
    private boolean pausedByUser = false;
    /**
     * Tick counter for mTimeRunnable, reset to 0 by each init.
     */
    private int mCurrent;
    private Handler mHandler;
    /**
     * Maps a video URL to its last position; written by onPause, read by onResume and emptied by
     * init.
     */
    private HashMap<String, Integer> mCurrentHashMap = new HashMap<>();
    private String mUrl;
    private NewConfirmDialog mDialog;
    SimpleDraweeView mVideoThumb;
    ImageView mPlayIcon;
    View mVideoCenterPage;
    LiveVideoView mVideoview;
    MediaController mMediaController;

    ViewStub nativeVideoViewStub;
    ViewStub exoVideoViewStub;
    private long mTotalDuration;
    private float x;
    private GestureDetector mGestureDetector;
    /**
     * Accumulated seek offset in ms from horizontal scrolls; updateProgress adds it to the
     * player's own position before clamping.
     */
    private volatile int mSmoothTotleDistance;
    /**
     * Pixel size that scales scroll distance to time; init sets it to heightPixels, and
     * onConfigurationChanged switches between heightPixels and widthPixels by orientation.
     */
    private float width;
    /**
     * With DELAY at 1000 ms, mTimeRunnable allows about 15 seconds (COUNT ticks) before closing a
     * video that hasn't started.
     */
    private final int COUNT = 15;
    private final int DELAY = 1000;
    private int position;
    private VideoCallback videoCallback;
    /**
     * Receives player events from the LiveVideoView; it is attached in init, so it only fires
     * after play() has inflated the video layout.
     */
    private LiveVideoView.LiveVideoViewCallback liveVideoViewCallback = new LiveVideoView.LiveVideoViewCallback() {
        @Override
        public void onError(int errorCode) {
            Logger.d(tag, "OnErrorListener  " + errorCode);
            // Stops the start-timeout poll, since the error is handled here.
            mHandler.removeCallbacks(mTimeRunnable);
            // Any network type other than 2, including unknown values via default, goes to
            // error(); only type 2 shows the generic error toast.
            switch (AppUtils.getNetworkType(getContext())) {
                default:
                case 0:
                case 1:
                    error();
                    break;
                case 2:
                    AppUtils.showToast(getContext(), getContext().getResources().getString(R.string.generic_error));
                    break;
            }
            return;
        }

        @Override
        public void onInfo(int what) {
            Logger.d(tag, "MediaPlayer.OnInfoListener:" + what);
            // Every info code hides the replay icon, including codes not handled below.
            mPlayIcon.setVisibility(View.GONE);
            // Code 16 shows a toast that dragging is unsupported, 17 resumes playback unless the
            // user paused it or it is already playing, and 18 pauses through stopPlayWithNoBuffer;
            // other codes do nothing more.
            switch (what) {
                case 16:
                    AppUtils.showToast(BaseApplication.getInstance(), getContext().getString(R.string.unsupport_drag));
                    break;
                case 17:
                    if (!pausedByUser) {
                        if (!mVideoview.isPlaying()) {
                            startPlay();
                        }
                    }
                    break;
                case 18:
                    stopPlayWithNoBuffer();
                    break;
            }
            return;
        }

        @Override
        public void onCompletion() {
            // Ends the 50 ms progress loop; removeCallbacks drops every pending post of the
            // runnable.
            mHandler.removeCallbacks(mUpdateRunnable);
            mMediaController.show();
            mMediaController.showTitleLayout(false);
            mMediaController.setPlayState(PLAY_FINISH);
            mMediaController.setSwitchBg(true);
            mVideoview.setKeepScreenOn(false);
            // Makes the next startPlay seek to 0 first.
            isComplete = true;
            mPlayIcon.setVisibility(View.VISIBLE);
            return;
        }

        @Override
        public void onPrepared() {
            Logger.d(tag, "mOnPreparedListener");
            // On network type 2 the prepared video isn't started and the receiver stays disabled.
            if (AppUtils.getNetworkType(BaseApplication.getInstance()) != 2) {
                enableShowDailog = true;
                mHandler.post(mUpdateRunnable);
                onPrepareToPlay();
            }
            return;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer player, int percent) {
            if (mBufferProgress != percent) {
                mBufferProgress = percent;
                mMediaController.setSecondProgress(mBufferProgress);
            }
        }
    };

    public FootballVideoView(Context context) {
        super(context);
        initialization();
    }

    public FootballVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialization();
    }

    public FootballVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialization();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The thumbnail gets 2 dp rounded corners and center crop, and one empty-picture drawable
        // serves for both the failure and the retry state.
        mVideoThumb = (SimpleDraweeView) findViewById(R.id.videoThumb);
        GenericDraweeHierarchy hierarchy = mVideoThumb.getHierarchy();
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(AppUtils.dip2px(getContext(), 2.0F)));
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setPlaceholderImage(AppUtils.getDefaultImage(getContext().getApplicationContext()));
        hierarchy.setFailureImage(getResources().getDrawable(R.drawable.bg_threadinfo_head_view_empyt_pic));
        hierarchy.setRetryImage(getResources().getDrawable(R.drawable.bg_threadinfo_head_view_empyt_pic));
        mVideoThumb.setHierarchy(hierarchy);
        mPlayImg = (ImageView) findViewById(R.id.playImg);
        // The view with id parent must itself be a FootballVideoView or this cast throws; taps on
        // it toggle the controller in onClick.
        mParent = (FootballVideoView) findViewById(R.id.parent);
        mVideoThumb.setOnClickListener(this);
        mPlayImg.setOnClickListener(this);
        mParent.setOnClickListener(this);
    }

    private void initialization() {
    }

    /**
     * Looks up the controls in the layout that play() just added; init() then inflates the player,
     * so these lookups must come first.
     */
    private void initVideoView(View view) {
        nativeVideoViewStub = (ViewStub) view.findViewById(R.id.video_native_view);
        exoVideoViewStub = (ViewStub) view.findViewById(R.id.video_exo_view);
        mMediaController = (MediaController) view.findViewById(R.id.media_controller);
        mVideoCenterPage = view.findViewById(R.id.video_centre_page);
        mPlayIcon = (ImageView) view.findViewById(R.id.playIcon);
        mPlayIcon.setOnClickListener(this);
        init();
    }

    private void init() {
        // Starts the start-timeout poll at once, before the player exists; mTimeRunnable treats a
        // null view as not playing.
        mGestureDetector = new GestureDetector(getContext(), new MyGestureDetector());
        mCurrentHashMap.clear();
        mHandler = new Handler();
        mCurrent = 0;
        mHandler.post(mTimeRunnable);
        // API 18 and up inflate the video_exo_view stub, older levels the native stub. A ViewStub
        // inflates only once, which holds because each play() inflates a new layout and runs only
        // while mVideoview is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mVideoview = (LiveVideoView) exoVideoViewStub.inflate();
        } else {
            mVideoview = (LiveVideoView) nativeVideoViewStub.inflate();
        }
        // Player events and controller actions are wired only here, so neither listener fires for
        // a video that hasn't been played.
        mVideoview.setLiveVideoViewCallback(liveVideoViewCallback);
        mMediaController.setListener(mediaControllerListener);
        mMediaController.setSwitchBg(false);
        mMediaController.showTitleLayout(false);
        mMediaController.showFullLayout(false);
        width = getResources().getDisplayMetrics().heightPixels;
        registerReceiver();
    }

    /**
     * Sizes this view to full width and a height that keeps the video's aspect ratio: display
     * width minus dp in pixels, times height / width. Example: a 1080 px display where dip2px
     * turns 26 into 78 gives 1002, and a 640x360 video gives 1002 * 360 / 640 = 563, because the
     * integer division runs before the float conversion. A width of 0 throws ArithmeticException.
     */
    public void setData(String url, String urlThumb, int width, int height, int dp) {
        mUrl = url;
        mVideoThumb.setImageURI(AppUtils.parseUri(urlThumb));
        mVideoWidth = width;
        mVideoHeight = height;
        int viewWidth = getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(getContext(), (float) dp);
        float mVideoHeightF = (viewWidth * height) / width;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Math.round(mVideoHeightF)));
    }

    public void setData(String url, String urlThumb, int width, int height) {
        // Default horizontal margin of 26 dp.
        setData(url, urlThumb, width, height, 26);
    }

    /**
     * Restores the saved position for mUrl, then resumes; startPlay does nothing if no video has
     * been inflated yet, and only below API 18 does it seek to the restored position.
     */
    public void onResume() {
        if (mCurrentHashMap.containsKey(mUrl)) {
            mCurrentPosition = mCurrentHashMap.get(mUrl);
        }
        if (mMediaController != null) {
            mMediaController.show();
            mMediaController.showTitleLayout(false);
        }
        startPlay();
    }

    public void onPause() {
        // Pauses first, then stores the position the progress loop last recorded for this URL; a
        // null mUrl is a valid HashMap key.
        stopPlay();
        mCurrentHashMap.put(mUrl, mCurrentPosition);
    }

    /**
     * Called from onPrepared: sets the controller's duration, starts the progress loop and
     * playback, and hides the center page. mTotalDuration set here is the upper clamp in
     * updateProgress, so until preparation any position clamps to 0.
     */
    private void onPrepareToPlay() {
        mVideoview.requestLayout();
        mMediaController.setDuration((int) mVideoview.getDuration());
        mMediaController.show();
        mMediaController.showTitleLayout(false);
        mHandler.post(mUpdateRunnable);
        mVideoview.start();
        mVideoview.setKeepScreenOn(true);
        mTotalDuration = mVideoview.getDuration();
        mVideoCenterPage.setVisibility(View.GONE);
        Logger.d(tag, "OnPreparedListener");
    }

    /**
     * Tears down in order: it stops both runnables and nulls mHandler, so a queued mUpdateRunnable
     * returns early; it shows the thumbnail again, suspends the player and removes it, then nulls
     * mVideoview so a later tap can play again.
     */
    public void onDestroy() {
        Logger.d(tag, "onDestroy");
        EventBus.getDefault().unregister(this);
        if (null != mHandler) {
            mHandler.removeCallbacks(mUpdateRunnable);
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler = null;
        }
        mPlayImg.setVisibility(View.VISIBLE);
        mVideoThumb.setVisibility(View.VISIBLE);
        if (mVideoview != null) {
            mVideoview.suspend();
            // Relies on the fragment_video layout being the last child, as play() appends it with
            // addView.
            removeViewAt(getChildCount() - 1);
            mVideoview = null;
        }
        unregisterReceiver();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector before normal dispatch, so scroll seeking works
        // even when a child consumes the event; the detector's result doesn't change what is
        // returned.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientations other than landscape and portrait leave width unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            width = getResources().getDisplayMetrics().heightPixels;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        super.onConfigurationChanged(newConfig);
    }

    public void startPlay() {
        Logger.d(tag, "-==startPlay");
        if (mVideoview != null) {
            // After completion the player is rewound to 0 before starting.
            if (isComplete) {
                mVideoview.seekTo(0);
                isComplete = false;
            }
            // Only below API 18 is the saved position restored by seeking; on API 18 and up no
            // seek happens here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mVideoview.seekTo(mCurrentPosition);
            }
            mVideoview.start();
            mVideoview.setKeepScreenOn(true);
            mMediaController.setPlayState(PLAY_START);
            mMediaController.setSwitchBg(false);
            // Restarts the 50 ms progress loop that stopPlay removed.
            mHandler.post(mUpdateRunnable);
            mVideoCenterPage.setVisibility(View.GONE);
            // Posts an event for VideoFragment to request audio focus on each start.
            EventBus.getDefault().post(new VideoFragment.RequestAudioFocusEvent());
        }
    }

    /**
     * Pauses without hiding the player, leaving mCurrentPosition for onPause to store. It needs
     * mHandler whenever mVideoview is set, which holds until onDestroy nulls both.
     */
    public void stopPlay() {
        Logger.d(tag, "-==stopPlay");
        if (mMediaController != null) {
            mMediaController.setPlayState(PLAY_FINISH);
            mMediaController.setSwitchBg(true);
        }
        if (mVideoview != null) {
            mVideoview.pause();
            mVideoview.setKeepScreenOn(false);
            mHandler.removeCallbacks(mUpdateRunnable);
            mVideoview.pause();
        }
    }

    /**
     * Unlike stopPlay, it null-checks every reference, so it can run before playback; it also
     * shows the thumbnail and play image again without removing the player.
     */
    public void stop() {
        if (mMediaController != null) {
            mMediaController.setPlayState(PLAY_FINISH);
            mMediaController.setSwitchBg(true);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mVideoview != null) {
            mVideoview.setKeepScreenOn(true);
            mVideoview.pause();
            mVideoview.pause();
        }
        if (mPlayImg != null) {
            mPlayImg.setVisibility(View.VISIBLE);
        }
        if (mVideoThumb != null) {
            mVideoThumb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles info code 18: pauses, stops the progress loop and shows the center page, which
     * startPlay or updateProgress hides again.
     */
    private void stopPlayWithNoBuffer() {
        Logger.d(tag, "-==stopPlayWithNoBuffer");
        if (mVideoview != null) {
            mVideoview.pause();
            mVideoview.setKeepScreenOn(true);
        }
        mHandler.removeCallbacks(mUpdateRunnable);
        if (mVideoCenterPage != null)
            mVideoCenterPage.setVisibility(View.VISIBLE);
        if (mMediaController != null) {
            mMediaController.setPlayState(PLAY_FINISH);
            mMediaController.setSwitchBg(false);
        }
    }


    // Polls once per DELAY until playback starts; gives up after COUNT attempts.
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // A missing video view also counts as not playing, so the timeout can fire before any
            // video has been inflated. mCurrent is reset by every init(), so ticks count per
            // play.
            if (mCurrent >= COUNT && (mVideoview == null || !mVideoview.isPlaying())) {
                mHandler.removeCallbacks(mTimeRunnable);
                // Asks the host through EventBus to close the video once the tick budget is spent.
                EventBus.getDefault().post(new VideoFragment.CloseVideoEvent());
                error();
            } else if (mVideoview != null && mVideoview.isPlaying()) {
                // Playback has begun, so the poll ends without reposting.
                mHandler.removeCallbacks(mTimeRunnable);
            } else {
                mCurrent++;
                mHandler.postDelayed(mTimeRunnable, DELAY);
            }
        }
    };

    /**
     * Self-reposting 50 ms progress tick. It reposts before updating, so the loop runs until
     * removeCallbacks, a null controller, or onDestroy nulling mHandler ends it.
     */
    private Runnable mUpdateRunnable = new Runnable() {

        @Override
        public void run() {
            if (mHandler == null) {
                return;
            }

            if (mMediaController == null) {
                mHandler.removeCallbacks(mUpdateRunnable);
            } else {
                mHandler.postDelayed(mUpdateRunnable, 50L);
                updateProgress();
            }
        }
    };

    /**
     * Adds the scroll offset to the player position and clamps the sum to 0..mTotalDuration.
     * Example: a player at 30000 ms with a 5000 ms offset and a 32000 ms duration shows 32000, and
     * a -40000 offset shows 0.
     */
    private void updateProgress() {
        mCurrentPosition = mVideoview.getCurrentPosition();
        mCurrentPosition += mSmoothTotleDistance;
        mCurrentPosition = (mCurrentPosition < 0) ? 0 : mCurrentPosition;
        mCurrentPosition = (mCurrentPosition > mTotalDuration) ? (int) mTotalDuration : mCurrentPosition;
        mMediaController.setPosition(mCurrentPosition);
        // Once at least 100 ms in, a visible center page is hidden and the controller shown,
        // ending the waiting state that stopPlayWithNoBuffer set.
        if (mCurrentPosition >= 100) {
            if (mVideoCenterPage != null && mVideoCenterPage.getVisibility() == View.VISIBLE) {
                mVideoCenterPage.setVisibility(View.GONE);
                mMediaController.show();
                mMediaController.showTitleLayout(false);
            }
        }
    }

    /**
     * Acts on connectivity broadcasts only after a prepared video has set enableShowDailog. Type 0
     * restarts after 500 ms, type 1 pauses and asks the user, and type 2 shows a toast and pauses;
     * other types do nothing.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            if (enableShowDailog) {
                switch (AppUtils.getNetworkType(getContext())) {
                    case 0:
                        // Restarts after 500 ms on a new Handler bound to the calling thread's
                        // looper.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mVideoview != null) {
                                    startPlay();
                                }
                            }
                        }, 500);
                        break;
                    case 1:
                        stopPlay();
                        // Any dialog still open is cancelled, so only one confirm dialog shows at
                        // a time.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.cancel();
                        }
                        mDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm(View view) {
                                mDialog.cancel();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        startPlay();
                                    }
                                }, 500);
                            }

                            @Override
                            public void onCancel(View view) {
                                mDialog.cancel();
                            }
                        });
                        mDialog.show();
                        mDialog.setConfirm(getContext().getString(R.string.live_video_continue));
                        mDialog.setCancel(getContext().getString(R.string.live_video_exit));
                        mDialog.setContent(getContext().getString(R.string.network_notify_live_video));
                        break;
                    case 2:
                        AppUtils.showToast(getContext(), getContext().getString(R.string.network_disable_exit));
                        stopPlay();
                        break;
                    default:
                        break;
                }
            }
        }


    }

    private MediaController.MediaControllerListener mediaControllerListener = new MediaController.MediaControllerListener() {

        @Override
        public void onStop() {
            // Marks the pause as the user's, so onInfo code 17 won't resume it.
            pausedByUser = true;
            stopPlay();
            Logger.d(tag, "onStop");
        }

        @Override
        public void onStart() {
            pausedByUser = false;
            startPlay();
            Logger.d(tag, "onStart");
        }

        @Override
        public void onScreenRequired(int mode) {
        }

        // Restarts the progress loop and seeks to a percentage of the duration in long arithmetic:
        // progress 25 of a 120000 ms video seeks to 30000 ms.
        @Override
        public void onProgress(int progress) {
            if (mHandler != null) {
                mHandler.post(mUpdateRunnable);
            }
            if (mVideoview != null) {
                long totle = mVideoview.getDuration();
                mVideoview.seekTo(totle * progress / 100);
            }
        }

        @Override
        public void onExit() {

        }

        @Override
        public void onSeekBarProgressChanged(int progress) {

        }

        @Override
        public void onStartTrackingTouch(Boolean start) {
            // Stops progress updates while the seek bar is dragged, so the loop doesn't move the
            // thumb under the finger; onProgress restarts them.
            mHandler.removeCallbacks(mUpdateRunnable);
        }

        @Override
        public void onClose() {
            // Asks the host to close the video, the same event the start timeout posts.
            EventBus.getDefault().post(new VideoFragment.CloseVideoEvent());
        }
    };

    private void registerReceiver() {
    }

    private void unregisterReceiver() {
    }

    /**
     * Play states passed to MediaController.setPlayState.
     */
    private final static int PLAY_START = 1;
    private final static int PLAY_FINISH = 2;

    @Override
    public void onClick(View v) {
        // A tap on the thumbnail or play image starts a video only while none is inflated, with
        // the same network rules as playWithCheck. The replay icon reloads mUrl into the existing
        // player, and a tap on the parent toggles the controller.
        switch (v.getId()) {
            case R.id.videoThumb:
            case R.id.playImg:
                if (mVideoview == null) {
                    switch (AppUtils.getNetworkType(getContext())) {
                        case 0:
                            play();
                            break;
                        case 1:
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.cancel();
                            }
                            mDialog = new NewConfirmDialog(getContext(), new NewConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onConfirm(View view) {
                                    mDialog.cancel();
                                    play();
                                }

                                @Override
                                public void onCancel(View view) {
                                    mDialog.cancel();
                                }
                            });
                            mDialog.show();
                            mDialog.setConfirm(getContext().getString(R.string.live_video_continue));
                            mDialog.setCancel(getContext().getString(R.string.live_video_exit));
                            mDialog.setContent(getContext().getString(R.string.network_notify_live_video));
                            break;
                        case 2:
                            AppUtils.showToast(getContext(), getContext().getString(R.string.network_disable_exit));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.playIcon:
                if (mVideoview != null) {
                    mPlayIcon.setVisibility(GONE);
                    mVideoview.play(mUrl);
                }
                break;
            case R.id.parent:
                if (mMediaController != null) {
                    if (mMediaController.isShowing()) {
                        mMediaController.hideController();
                    } else {
                        mMediaController.show();
                        mMediaController.showTitleLayout(false);
                    }
                }
                break;
        }
    }

    /**
     * Starts playback without a tap: type 0 plays, type 1 first asks through a confirm dialog
     * whose confirm calls play(), and type 2 shows a toast. It does nothing once a player exists.
     */
    public void playWithCheck() {
        if (mVideoview == null) {
            switch (AppUtils.getNetworkType(getContext())) {
                case 0:
                    play();
                    break;
                case 1:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.cancel();
                    }
                    mDialog = new NewConfirmDialog(getContext(), new NewConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onConfirm(View view) {
                            mDialog.cancel();
                            play();
                        }

                        @Override
                        public void onCancel(View view) {
                            mDialog.cancel();
                        }
                    });
                    mDialog.show();
                    mDialog.setConfirm(getContext().getString(R.string.live_video_continue));
                    mDialog.setCancel(getContext().getString(R.string.live_video_exit));
                    mDialog.setContent(getContext().getString(R.string.network_notify_live_video));
                    break;
                case 2:
                    AppUtils.showToast(getContext(), getContext().getString(R.string.network_disable_exit));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Swaps the thumbnail for a newly inflated fragment_video layout and streams mUrl; inflating
     * with a null root lets addView give it this FrameLayout's default layout params.
     */
    private void play() {
        mPlayImg.setVisibility(View.GONE);
        mVideoThumb.setVisibility(View.GONE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video, null);
        addView(view);
        initVideoView(view);
        if (mVideoview != null) {
            // With an empty URL the layout stays added and only a toast is shown, so later taps
            // find mVideoview set and won't play.
            if (TextUtils.isEmpty(mUrl)) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.video_url_error));
            } else {
                // The host callback fires only when a non-empty URL is about to play.
                if (videoCallback != null) {
                    videoCallback.onVideoClick();
                }
                mVideoview.play(mUrl);
            }
        }
    }

    private void error() {
    }

    /**
     * This and the next setters forward straight to mMediaController, which exists only after
     * play(); calling them earlier throws NullPointerException.
     */
    public void showTitle(boolean isShow) {
        mMediaController.showTitle(isShow);
    }

    public void showReturnButton(boolean isShow) {
        mMediaController.showReturnButton(isShow);
    }

    public void showCloseButton(boolean isShow) {
        mMediaController.showCloseButton(isShow);
    }

    public void setControllerTitlebarBackground(int color) {
        mMediaController.setTitlebarBackground(color);
    }

    public void showBottomLine(boolean isShow) {
        mMediaController.showBottomLine(isShow);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public interface VideoCallback {
        void onVideoClick();
    }

    /**
     * Only onScroll adds behavior; every other override defers to the default listener.
     */
    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        public MyGestureDetector() {
            super();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mMediaController.getSeekBarHight();
            // Scrolls are ignored while the controller's screen lock is on.
            if (!mMediaController.ismScreenLocked()) {
                // A scroll counts as a seek only when horizontal movement exceeds three times the
                // vertical: distanceX 30 and distanceY 9 give 10 > 9, so it seeks.
                if ((Math.abs(distanceX) / 3) > Math.abs(distanceY)) {
                    mMediaController.showProgressTextViews(true);
                    mMediaController.show();
                    mMediaController.showTitleLayout(false);
                    // distanceX is positive when the finger moves left, so the sign is flipped to
                    // seek forward on a rightward drag. With width 1920 each pixel is 1920 / 50 =
                    // 38.4 ms, so a 10-pixel drag to the right adds 384 ms.
                    int distance = (int) (-distanceX * (width / 50));
                    mSmoothTotleDistance = distance + mSmoothTotleDistance;
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    }

}
