/*
 * Wraps a LiveVideoView in a FrameLayout and adds play/pause, fullscreen, screen-lock and seek
 * controls, a loading overlay and a playback timeout. onFinishInflate binds the child views.
 * startPlay(MatchLiveModel) then inflates one of two video-view stubs on first use, starts
 * playback and arms a 30-second timeout. Player events come back through liveVideoViewCallback,
 * which updates the overlay, the button icons and progress polling, and forwards completion,
 * errors and control visibility to the LiveVideoViewListener. All timed UI changes go through the
 * single mHandler. The isLive flag decides whether controlLayout or the seekable controlLayoutStop
 * is the active control bar.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.MatchLiveModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
public class LiveVideoLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Stays null until the first startPlay(MatchLiveModel) inflates a stub. Methods reached before
     * that either check for null or assume playback has already started.
     */
    LiveVideoView mVideoView;
    TextView mTotleTime;
    TextView mProgressTime;
    SeekBar mSeekbar;
    View progressLayout;
    View controlLayout;
    View controlLayoutStop;
    TextView urlTextView;
    ImageButton videoPlayBtn;
    ImageView lockImageView;
    ImageView mPlay;
    ViewStub nativeVideoViewStub;
    ViewStub exoVideoViewStub;
    private static final String tag = "LiveVideoLayout";
    private LiveVideoViewListener listener;
    private boolean pausedByUser = false;
    private int position;
    private long mTotalDuration;
    private boolean videoLocked = false;
    private int duration;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view. Every
     * runnable posted here therefore runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler();
    private MediaController.MediaControllerListener mediaControllerListener;
    /**
     * Delay in milliseconds after which mUpdateRunnable hides the control bar and lock icon. Each
     * show or toggle re-posts it, which restarts the countdown.
     */
    private static final int UI_SHOW_DELAY = 4000;
    /**
     * Defaults to live mode, so controlLayout is the active bar until setLive(false) switches to
     * controlLayoutStop.
     */
    private boolean isLive = true;
    private Boolean mSeekBarIsPressed = false;
    /**
     * Starts at -1. If updateProgress runs before a video view exists, the clamp turns this into
     * 0.
     */
    private volatile int mCurrentPosition = -1;
    /**
     * Set by onCompletion and cleared only when play_lay or video_play_btn is clicked. While it is
     * set, info code 17 does not auto-resume a non-live video.
     */
    private boolean isComplete;
    private TextView mProcessMidTime;
    /**
     * getContext() already works here because field initializers run after the FrameLayout super
     * constructor has stored the context.
     */
    private AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    private String mVideoTotleTime;
    private String mVideoCurrentTime;

    private MatchLiveModel model;

    /**
     * Polled every 50 ms by mUpdateProgressRunnable. The player position is clamped into
     * 0..mTotalDuration, so a negative or overshooting report never reaches the labels or the seek
     * bar.
     */
    private void updateProgress() {
        if (mVideoView != null) {
            mCurrentPosition = mVideoView.getCurrentPosition();
        }
        mCurrentPosition = mCurrentPosition < 0 ? 0 : mCurrentPosition;
        mCurrentPosition = mCurrentPosition > mTotalDuration ? (int) mTotalDuration : mCurrentPosition;
        setPosition(mCurrentPosition);
    }

    /**
     * This listener receives the raw seek-bar progress from onProgressChanged, separately from the
     * LiveVideoViewListener.
     */
    public void setListener(MediaController.MediaControllerListener mediaControllerListener) {
        this.mediaControllerListener = mediaControllerListener;
    }

    public void setProgress(int progress) {
        mSeekbar.setProgress(progress);
        mProgressTime.setText(String.valueOf(progress));
    }

    /**
     * All three constructors only call super. Every view field is bound later in onFinishInflate,
     * so the layout must be inflated from XML before any other method runs.
     */
    public LiveVideoLayout(Context context) {
        super(context);
    }

    public LiveVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Visibility is written only when it differs from the requested state, so repeated calls
     * during a drag do not touch the view.
     */
    public void showProgressTextViews(boolean isShow) {
        Logger.logObject(tag, "showProgressTextViews  " + isShow);
        if (mProcessMidTime.getVisibility() != (isShow ? View.VISIBLE : View.GONE)) {
            mProcessMidTime.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Formats the time as mm:ss with zero padding. For example, 125,000 ms gives m=2, s=5 and the
     * text "02:05". Minutes are not wrapped, so 3,725,000 ms shows "62:05". The mid label becomes
     * "current/total" only once setDuration has filled mVideoTotleTime. The seek bar itself is not
     * moved here.
     */
    public void setPositionFormProcessMidTime(int position) {
        this.position = position;
        int m = (position / 1000) / 60;
        int s = (position / 1000) % 60;
        mProgressTime.setText(String.valueOf(m < 10 ? ("0" + m) : m) + ":" + String.valueOf(s < 10 ? ("0" + s) : s));
        mVideoCurrentTime = String.valueOf(m < 10 ? ("0" + m) : m) + ":" + String.valueOf(s < 10 ? ("0" + s) : s);
        if ((mProcessMidTime != null) && !TextUtils.isEmpty(mVideoTotleTime)) {
            mProcessMidTime.setText(mVideoCurrentTime + "/" + mVideoTotleTime);
        }
    }

    @Override
    public void onClick(View v) {
        // Both play controls share one toggle. A playing video is paused as a user action, and a
        // paused one is resumed; either way isComplete is cleared.
        switch (v.getId()) {
            // The empty block has no break, so a click on video_play_btn falls through into the
            // play_lay case.
            case R.id.video_play_btn: {
            }
            case R.id.play_lay: {
                if (mVideoView != null) {
                    if (mVideoView.isPlaying()) {
                        stopPlay(true);
                        setPlayButton(true);
                        pausedByUser = true;
                    } else {
                        pausedByUser = false;
                        startPlay();
                        setPlayButton(false);
                    }
                    isComplete = false;
                }
            }
            break;
            case R.id.video_full_btn:
            case R.id.fullscreen_lay: {
                // The view asks for the opposite orientation (landscape becomes portrait, anything
                // else becomes landscape). The actual rotation is left to the listener.
                boolean islandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                if (listener != null) {
                    listener.onRequestedOrientation(islandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * true shows the video_play drawable and false shows video_stop. The big button and the small
     * mPlay icon always get the same image.
     */
    private void setPlayButton(boolean isPlay) {
        int imgRes = isPlay ? R.drawable.video_play : R.drawable.video_stop;
        videoPlayBtn.setImageResource(imgRes);
        int imgSmallRes = isPlay ? R.drawable.video_play : R.drawable.video_stop;
        mPlay.setImageResource(imgSmallRes);
    }

    public boolean isScreanLocked() {
        return videoLocked;
    }

    /**
     * After the flag is stored, showControl toggles the controls. A lock applied in landscape with
     * hidden controls therefore flashes the locked icon.
     */
    public void setScreanLocked(boolean locked) {
        videoLocked = locked;
        showControl();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nativeVideoViewStub = (ViewStub) findViewById(R.id.video_native_view);
        exoVideoViewStub = (ViewStub) findViewById(R.id.video_exo_view);
        videoPlayBtn = (ImageButton) findViewById(R.id.video_play_btn);
        urlTextView = (TextView) findViewById(R.id.url);
        controlLayout = findViewById(R.id.control_layout);
        controlLayoutStop = findViewById(R.id.control_layout_stop);
        progressLayout = findViewById(R.id.process_layout);
        lockImageView = (ImageView) findViewById(R.id.video_full_lock);
        mPlay = (ImageView) findViewById(R.id.play);
        mTotleTime = (TextView) findViewById(R.id.totle_time);
        mProgressTime = (TextView) findViewById(R.id.process_time);
        mProcessMidTime = (TextView) findViewById(R.id.process_mid_time);
        mSeekbar = (SeekBar) findViewById(R.id.seekbar);
        // A tap anywhere on the layout toggles the controls through showControl.
        setOnClickListener(onClickListener);
        videoPlayBtn.setOnClickListener(this);
        findViewById(R.id.video_full_btn).setOnClickListener(this);
        findViewById(R.id.fullscreen_lay).setOnClickListener(this);
        findViewById(R.id.play_lay).setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {

                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // A visibility value of 0 means every system-UI flag was cleared. The controls
                    // are then toggled as if the layout had been tapped.
                    if (visibility == 0) {
                        onClickListener.onClick(LiveVideoLayout.this);
                    }
                }
            });
        }
        lockImageView.setOnClickListener(mLockOnClickListener);
    }

    /**
     * Caches the length in duration, which setPosition and the seek math divide by. It also stores
     * the formatted total in mVideoTotleTime for the mid label. 300,000 ms gives "05:00".
     */
    public void setDuration(int milliSeconds) {
        duration = milliSeconds;
        int m = (milliSeconds / 1000) / 60;
        int s = (milliSeconds / 1000) % 60;
        Logger.log(tag, milliSeconds + "   m:" + m + " s:" + s);
        mTotleTime.setText(String.valueOf(m < 10 ? ("0" + m) : m) + ":" + String.valueOf(s < 10 ? ("0" + s) : s));
        mVideoTotleTime = String.valueOf(m < 10 ? ("0" + m) : m) + ":" + String.valueOf(s < 10 ? ("0" + s) : s);

    }

    /**
     * The seek bar receives a percentage. For example, 90,000 ms of a 300,000 ms duration gives
     * 90,000*100/300,000 = 30. Until setDuration has run, duration is 0, so only the time text
     * changes.
     */
    public void setPosition(int milliSeconds) {
        position = milliSeconds;
        int m = (milliSeconds / 1000) / 60;
        int s = (milliSeconds / 1000) % 60;
        mProgressTime.setText(String.valueOf(m < 10 ? ("0" + m) : m) + ":" + String.valueOf(s < 10 ? ("0" + s) : s));
        if (duration != 0) {
            mSeekbar.setProgress(milliSeconds * 100 / duration);
        }
        mVideoCurrentTime = String.valueOf(m < 10 ? ("0" + m) : m) + ":" + String.valueOf(s < 10 ? ("0" + s) : s);
    }

    public void showUrl(String urlPath) {
        urlTextView.setText(urlPath);
    }

    /**
     * Cancels the pending auto-hide and hides the active bar and the lock icon at once.
     */
    public void cancelRefreshUI() {
        mHandler.removeCallbacks(mUpdateRunnable);
        if (isLive) {
            controlLayout.setVisibility(View.GONE);
        } else {
            controlLayoutStop.setVisibility(View.GONE);
        }
        lockImageView.setVisibility(View.GONE);
    }

    /**
     * A ViewStub can be inflated only once, so this must run a single time. The mVideoView null
     * check in startPlay(MatchLiveModel) ensures that. API 18 and above get the exo stub; older
     * devices get the native one.
     */
    private void initVideoView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mVideoView = (LiveVideoView) exoVideoViewStub.inflate();
        } else {
            mVideoView = (LiveVideoView) nativeVideoViewStub.inflate();
        }
        mVideoView.setLiveVideoViewCallback(liveVideoViewCallback);
    }

    /**
     * The order matters. The model is stored first so checkoutPlayState and the buffering-end
     * report can read it. The view is created before play. The loading overlay is shown until
     * onPrepared or a buffering-end info hides it.
     */
    public void startPlay(MatchLiveModel model) {
        this.model = model;
        if (mVideoView == null) {
            initVideoView();
        }
        try { // rtmp streams are only played by the exo view (API 18+)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && model.resource.contains("rtmp")) {
                // The listener receives -1010 and the method returns from inside the try, so no
                // timeout is armed for this case.
                listener.onError(-1010);
                return;
            }
            mVideoView.play(model.resource);
            startPlay();
            progressLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A failure while starting is only printed. Execution then continues, and the timeout
            // below is still armed.
            e.printStackTrace();
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
        // Any earlier timeout is removed first, so only one 30-second check is pending.
        // Buffering-end, info 17, the listed errors, completion and release cancel it.
        mHandler.postDelayed(mTimeoutRunnable, 30 * 1000); //manual set timeout
    }

    /**
     * Stops the video view and the timeout and progress loops. It resets the user-pause and lock
     * state and shows the loading overlay again, ready for the next startPlay(MatchLiveModel).
     */
    public void release() {
        if (mVideoView != null) {
            mVideoView.suspend();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler.removeCallbacks(mUpdateProgressRunnable);
        }
        pausedByUser = false;
        videoLocked = false;
        lockImageView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    public void start() {
        pausedByUser = false;
        startPlay();
    }

    /**
     * Pauses only a playing video and switches to the play icon. Audio focus is abandoned even
     * when nothing was playing.
     */
    public void onPause() {
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                stopPlay();
                setPlayButton(true);
            }
            abandonAudioFocus();
        }
    }

    private void startPlay() {
        startPlay(false);
    }

    /**
     * Requests audio focus before starting. It keeps the screen on and restarts the 4-second
     * auto-hide timer. Only in non-live mode does it start the 50 ms progress poll.
     */
    private void startPlay(boolean fromUser) {
        if (isComplete) {
            setPlayButton(true);
        }
        requestAudioFocus();
        mVideoView.start(fromUser);
        mVideoView.setKeepScreenOn(true);
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.postDelayed(mUpdateRunnable, UI_SHOW_DELAY);
        if (!isLive) {
            mHandler.postDelayed(mUpdateProgressRunnable, 50);
        }
    }

    private void stopPlay() {
        stopPlay(false);
    }

    /**
     * Undoes what startPlay set up: it clears keep-screen-on and cancels both the auto-hide and
     * progress runnables.
     */
    private void stopPlay(boolean fromUser) {
        mVideoView.pause(fromUser);
        mVideoView.setKeepScreenOn(false);
        mHandler.removeCallbacks(mUpdateRunnable);
        mHandler.removeCallbacks(mUpdateProgressRunnable);
    }

    /**
     * Used when buffering starts. Clearing the background resource leaves the overlay's contents
     * over the frozen frame. The controls are toggled, then playback is paused.
     */
    private void stopPlayWithNoBuffer() {
        progressLayout.setVisibility(VISIBLE);
        progressLayout.setBackgroundResource(0);
        showControl();
        stopPlay();
    }

    public void showControl() {
        // true when the active bar is currently shown (not GONE). In that case this call hides it;
        // otherwise it shows it.
        final boolean showUI = isLive ? controlLayout.getVisibility() != View.GONE : controlLayoutStop.getVisibility() != View.GONE;
        if (showUI) {
            mHandler.removeCallbacks(mUpdateRunnable);
            mHandler.postDelayed(mUpdateRunnable, UI_SHOW_DELAY);
            if (isLive) {
                controlLayout.setVisibility(View.GONE);
            } else {
                controlLayoutStop.setVisibility(View.GONE);
            }
            lockImageView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onShow(false);
            }
        } else {
            mHandler.removeCallbacks(mUpdateRunnable);
            boolean landscape = Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation;
            // In landscape with the screen locked, only the lock icon toggles. When it appears, it
            // shows the locked drawable, a toast and its own 4-second auto-hide, and the control
            // bar stays hidden.
            if (landscape && videoLocked) {
                lockImageView.setImageResource(R.drawable.video_locked);
                if (lockImageView.getVisibility() != View.VISIBLE) {
                    lockImageView.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(mUpdateRunnable, UI_SHOW_DELAY);
                    AppUtils.showToast(getContext(), getContext().getString(R.string.video_screen_locked));
                } else {
                    lockImageView.setVisibility(View.GONE);
                }
            } else {
                // When unlocked, the lock icon appears only in landscape and shows the unlock
                // drawable; in portrait it is hidden.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    lockImageView.setImageResource(R.drawable.video_unlock);
                    lockImageView.setVisibility(View.VISIBLE);
                } else {
                    lockImageView.setVisibility(View.GONE);
                }

                if (isLive) {
                    controlLayout.setVisibility(View.VISIBLE);
                } else {
                    controlLayoutStop.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onShow(true);
                }
                mHandler.postDelayed(mUpdateRunnable, UI_SHOW_DELAY);
            }
        }
    }

    /**
     * Is true only when a model has been played, its resource contains "rtmp", and the view is
     * playing or buffering. A set model implies mVideoView was already created.
     */
    public boolean checkoutPlayState() {
        return (null != model) && model.resource.contains("rtmp") && (mVideoView.isPlaying() || mVideoView.isBuffering());
    }

    public void setLiveVideoViewListener(LiveVideoViewListener listener) {
        this.listener = listener;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showControl();
        }
    };

    /**
     * Auto-hide step: it hides whichever bar is active along with the lock icon, and reports
     * onShow(false).
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mHandler != null) {
                if (isLive) {
                    controlLayout.setVisibility(View.GONE);
                } else {
                    controlLayoutStop.setVisibility(View.GONE);
                }
                lockImageView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onShow(false);
                }
            }
        }
    };

    private LiveVideoView.LiveVideoViewCallback liveVideoViewCallback = new LiveVideoView.LiveVideoViewCallback() {

        @Override
        public void onPrepared() {
            Logger.log(tag, "mOnPreparedListener");
            mHandler.post(mUpdateRunnable);
            progressLayout.setVisibility(View.GONE);
            mTotalDuration = mVideoView.getDuration();
            setDuration((int) mTotalDuration);
            if (!isLive) {
                mHandler.post(mUpdateProgressRunnable);
            }
            if (!isLive) {
                mSeekbar.setOnSeekBarChangeListener(onSeekBarChangeListener);
            }
        }

        @Override
        public void onInfo(int what) {
            Logger.logObject(tag, "MediaPlayer.OnInfoListener:" + what);

            switch (what) {
                // buffering started
                case 18:
                    // The Exo view's restart flag brings the loading overlay back once, and the
                    // flag is cleared so later buffering starts skip this.
                    if (mVideoView instanceof ExoVideoView) {
                        if (mVideoView.isRestart()) {
                            progressLayout.setVisibility(View.VISIBLE);
                            mVideoView.setIsRestart(false);
                        }
                    }
                    setPlayButton(false);
                    stopPlayWithNoBuffer();
                    break;
                // buffering ended
                case 19:
                    // Buffering has ended, so the timeout is cancelled. A model not marked
                    // fromServer reports its url and resource through AppService.
                    progressLayout.setVisibility(View.GONE);
                    setPlayButton(false);
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (model != null && !model.fromServer) {
                        AppService.reportVideoSource(getContext(), model.url, model.resource);
                    }
                    break;
                // Code 16 only shows the unsupport_drag toast.
                case 16:
                    AppUtils.showToast(getContext(), getContext().getString(R.string.unsupport_drag));
                    break;
                case 17:
                    // Code 17 resumes playback unless the user paused it or it is already playing.
                    // Non-live mode also skips a completed video. In both modes the overlay is
                    // hidden and the timeout cancelled.
                    if(isLive){
                        if (!pausedByUser && !mVideoView.isPlaying()){
                            startPlay();
                        }
                        progressLayout.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }else {
                        Logger.logObject(tag, "MediaPlayer.isComplete:" + isComplete);
                        if (!pausedByUser && !mVideoView.isPlaying() && !isComplete) {
                            startPlay();
                        }
                        progressLayout.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mTimeoutRunnable);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(int errorType) {
            Logger.logObject(tag, "MediaPlayer.OnErrorListener:" + errorType);
            // Codes 1, 2 and 3 each show a different string toast, cancel the timeout and forward
            // the code to the listener. Any other code is only logged.
            switch (errorType) {
                case 1:
                    AppUtils.showToast(getContext(), getContext().getString(R.string.media_end));
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (listener != null) {
                        listener.onError(errorType);
                    }
                    break;
                case 2:
                    AppUtils.showToast(getContext(), getContext().getString(R.string.unkow_err));
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (listener != null) {
                        listener.onError(errorType);
                    }
                    break;
                case 3:
                    AppUtils.showToast(getContext(), getContext().getString(R.string.errmix));
                    mHandler.removeCallbacks(mTimeoutRunnable);
                    if (listener != null) {
                        listener.onError(errorType);
                    }
                    break;
            }
        }

        @Override
        public void onCompletion() {
            Logger.log(tag, "onCompletion");
            isComplete = true;
            progressLayout.setVisibility(View.GONE);
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler.removeCallbacks(mUpdateProgressRunnable);
            if (isLive) {
                if (listener != null) {
                    listener.onCompletion();
                }
            } else {
                if (mVideoView != null) {
                    mVideoView.pause();
                    mVideoView.seekTo(0);
                    setPlayButton(true);
                }
                mSeekbar.setProgress(0);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
            // Treats progress as a percentage of duration. With a 300,000 ms duration, progress 40
            // gives 120,000 ms, shown as "02:00" in the mid label while dragging.
            mSeekBarIsPressed = seekBar.isPressed();
            if (mediaControllerListener != null) {
                mediaControllerListener.onSeekBarProgressChanged(progress);
            }
            setPositionFormProcessMidTime(duration * progress / 100);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Logger.logObject(tag, "onStartTrackingTouch");
            showProgressTextViews(true);
            mHandler.removeCallbacks(mUpdateProgressRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Logger.logObject(tag, "onStopTrackingTouch");
            showProgressTextViews(false);
            mSeekBarIsPressed = seekBar.isPressed();
            if (mHandler != null) {
                mHandler.post(mUpdateProgressRunnable);
            }
            if (mVideoView != null) {
                mVideoView.seekTo(mVideoView.getDuration() * seekBar.getProgress() / 100);
            }
        }
    };

    /**
     * Self-rescheduling 50 ms poll. The removeCallbacks before postDelayed keeps a single loop
     * running even though startPlay, onPrepared and onStopTrackingTouch all post it. Only
     * stopPlay, onCompletion, onStartTrackingTouch and release end the loop.
     */
    private Runnable mUpdateProgressRunnable = new Runnable() {
        // Rescheduling before updateProgress keeps the loop alive even if a single update throws.
        @Override
        public void run() {
                if (mHandler != null) {
                mHandler.removeCallbacks(mUpdateProgressRunnable);
                mHandler.postDelayed(mUpdateProgressRunnable, 50);
                updateProgress();
            }
        }
    };

    /**
     * Toggles the lock. Locking hides the active bar, shows the locked icon and a toast, and hides
     * the icon after 2 seconds. Unlocking goes through showControl, which shows the bar and the
     * unlock icon.
     */
    private View.OnClickListener mLockOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            videoLocked = !videoLocked;
            if (videoLocked) {
                if (isLive) {
                    controlLayout.setVisibility(View.GONE);
                } else {
                    controlLayoutStop.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onShow(false);
                }
                lockImageView.setImageResource(R.drawable.video_locked);
                AppUtils.showToast(getContext(), getContext().getString(R.string.video_lock_success));
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lockImageView.setVisibility(View.GONE);
                    }
                }, 2000);
            } else {
                showControl();
            }
        }
    };

    /**
     * Callbacks for the hosting screen: completion in live mode, orientation requests, forwarded
     * error codes and control-bar visibility.
     */
    public interface LiveVideoViewListener {
        public void onCompletion();

        public void onRequestedOrientation(int orientation);

        public void onError(int error);

        public void onShow(boolean show);
    }

    private void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }

    /**
     * Asks for transient focus on the music stream, which is requested on every start. Focus
     * changes are only logged by mAudioFocusListener and never pause or resume playback.
     */
    private void requestAudioFocus() {
        if (mAudioManager != null) {
            // Request audio focus for playback
            mAudioManager.requestAudioFocus(mAudioFocusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.log("Test", "AudioFocus: code:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.logObject(tag, "AudioFocus: received AUDIOFOCUS_LOSS");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.logObject(tag, "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.logObject(tag, "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.logObject(tag, "AudioFocus: received AUDIOFOCUS_GAIN");
                    break;
                default:
                    Logger.logObject(tag, "AudioFocus: Unknown audio focus change code");
            }
        }
    };

    // 直播时显示 controlLayout，非直播时显示带进度条的 controlLayoutStop
    public boolean isLive() {
        return isLive;
    }

    /**
     * Switches the visible bar at once. The views must already be bound by onFinishInflate.
     */
    public void setLive(boolean live) {
        isLive = live;
        if(isLive){
            controlLayout.setVisibility(View.VISIBLE);
            controlLayoutStop.setVisibility(View.GONE);
        }else {
            controlLayout.setVisibility(View.GONE);
            controlLayoutStop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs 30 seconds after startPlay(MatchLiveModel). If nothing is playing by then, it only
     * shows the media_end toast. Playback is neither stopped nor reported to the listener.
     */
    private Runnable mTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (mVideoView == null || !mVideoView.isPlaying()) {
                AppUtils.showToast(getContext(), getContext().getString(R.string.media_end));
            }
        }
    };
}
