// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: the
// player view. It plays the URL with android.media.MediaPlayer and reports each state and mode to its
// controller, but gives the decoder no surface, so no picture is drawn: the controller's cover stays.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements INiceVideoPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;
    private final FrameLayout mContainer;
    private NiceVideoPlayerController mController;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mBufferPercentage;
    private boolean mSilence;
    private long mSkipToPosition;
    private long mLastPosition;
    private boolean mContinueFromLastPosition;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    public void setController(NiceVideoPlayerController controller) {
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setNiceVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public NiceVideoPlayerController getController() {
        return mController;
    }

    /** Resume at the position where this player was last released. */
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        mContinueFromLastPosition = continueFromLastPosition;
    }

    /**
     * Goes on with the playback of another player in this one: takes its media player, URL and
     * state. Given itself, it keeps what it has.
     */
    public void continuePlay(NiceVideoPlayer from) {
        if (from == null || from == this) {
            return;
        }
        mMediaPlayer = from.mMediaPlayer;
        mUrl = from.mUrl;
        mHeaders = from.mHeaders;
        mBufferPercentage = from.mBufferPercentage;
        int state = from.mCurrentState;
        from.mMediaPlayer = null;
        from.mCurrentState = STATE_IDLE;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        setState(state);
    }

    @Override
    public void setSilence(boolean silence) {
        mSilence = silence;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(silence ? 0f : 1f, silence ? 0f : 1f);
        }
    }

    @Override
    public void start() {
        if (mCurrentState != STATE_IDLE) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mController != null) {
            mController.onPlayerStart();
        }
        openMediaPlayer();
    }

    @Override
    public void start(long position) {
        mSkipToPosition = position;
        start();
    }

    @Override
    public void restart() {
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            mMediaPlayer.reset();
            openMediaPlayer();
        }
    }

    @Override
    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    @Override
    public void seekTo(long pos) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo((int) pos);
        }
    }

    private void openMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        setSilence(mSilence);
        // This stub never turns keep-screen-on on, so the later setKeepScreenOn(false) calls only
        // clear it; the library sets it to true on the container when it opens the media player.
        try {
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(mUrl == null ? "" : mUrl), mHeaders);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mController != null) {
            mController.onPlayStateChanged(state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(STATE_PREPARED);
        mp.start();
        // The last position lives only in this instance's memory, so another player or a new
        // launch starts at 0; the library saves it per URL in shared preferences.
        long position = mSkipToPosition != 0 ? mSkipToPosition : (mContinueFromLastPosition ? mLastPosition : 0);
        if (position != 0) {
            mp.seekTo((int) position);
        }
        mSkipToPosition = 0;
        // Playing is reported right after start here, since no picture is ever drawn; the library
        // waits for the rendering-start info event from its surface before reporting it.
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETED);
        mContainer.setKeepScreenOn(false);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE) {
            setState(STATE_ERROR);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setState(mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED
                    ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == STATE_BUFFERING_PLAYING) {
                setState(STATE_PLAYING);
            } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                setState(STATE_PAUSED);
            }
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercentage = percent;
    }

    @Override public boolean isIdle() { return mCurrentState == STATE_IDLE; }
    @Override public boolean isPlaying() { return mCurrentState == STATE_PLAYING; }
    @Override public boolean isBufferingPlaying() { return mCurrentState == STATE_BUFFERING_PLAYING; }
    @Override public boolean isBufferingPaused() { return mCurrentState == STATE_BUFFERING_PAUSED; }
    @Override public boolean isPaused() { return mCurrentState == STATE_PAUSED; }
    @Override public boolean isError() { return mCurrentState == STATE_ERROR; }
    @Override public boolean isCompleted() { return mCurrentState == STATE_COMPLETED; }
    @Override public boolean isFullScreen() { return mCurrentMode == MODE_FULL_SCREEN; }
    @Override public boolean isTinyWindow() { return mCurrentMode == MODE_TINY_WINDOW; }
    @Override public boolean isNormal() { return mCurrentMode == MODE_NORMAL; }

    @Override
    public long getDuration() {
        return mMediaPlayer != null && mCurrentState > STATE_PREPARING ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null && mCurrentState > STATE_PREPARING ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /** Moves the player into the activity's content, landscape, over everything else. */
    @Override
    public void enterFullScreen() {
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (mCurrentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        // Only the orientation changes in this stub; the library's full screen also hides the
        // action bar and sets full-screen window flags, and undoes both on exit.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        removeView(mContainer);
        contentView.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    @Override
    public boolean exitFullScreen() {
        Activity activity = NiceUtil.scanForActivity(getContext());
        if (mCurrentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_NORMAL);
        return true;
    }

    @Override
    public boolean exitTinyWindow() {
        if (mCurrentMode != MODE_TINY_WINDOW) {
            return false;
        }
        // Only the mode flag changes in this stub; the library also moves the container out of the
        // activity content and back into this view.
        setMode(MODE_NORMAL);
        return true;
    }

    private void setMode(int mode) {
        mCurrentMode = mode;
        if (mController != null) {
            mController.onPlayModeChanged(mode);
        }
    }

    @Override
    public void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mContainer.setKeepScreenOn(false);
        mCurrentState = STATE_IDLE;
    }

    /** Stops playback, keeps the position for continueFromLastPosition, and resets the controller. */
    @Override
    public void release() {
        if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
            mLastPosition = getCurrentPosition();
        } else if (isCompleted()) {
            mLastPosition = 0;
        }
        if (isFullScreen()) {
            exitFullScreen();
        }
        mCurrentMode = MODE_NORMAL;
        releasePlayer();
        if (mController != null) {
            mController.reset();
            mController.onPlayerRelease();
        }
    }
}
