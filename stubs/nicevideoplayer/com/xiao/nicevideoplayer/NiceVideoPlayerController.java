// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: the base
// of the controls laid over a player. The player reports its state and mode here; the listeners the
// app sets are kept for the concrete controller to call.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class NiceVideoPlayerController extends FrameLayout {
    /** Told when the controls show or hide. */
    public interface OnControllerVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

    /** The centre start button was clicked (instead of starting the player). */
    public interface StartIconClickListener {
        void onClick();
    }

    /** The video itself was clicked. */
    public interface VideoClickListener {
        void onClick();
    }

    /** Told of the controller's play states and of its bars showing or hiding. */
    public interface PlayerStateListener {
        void onPlayStateChanged(TxVideoPlayerController controller, int playerState);

        /** Whether a next video follows once this one completes. */
        boolean hasNextVideo();

        void onBarsVisibilityChanged(boolean show);
    }

    /** The player was clicked to open the video's detail. */
    public interface VideoDetailClickListener {
        void onClick();
    }

    /** The silence switch changed. */
    public interface VideoSilenceListener {
        void onStateChanged(boolean silence);
    }

    protected INiceVideoPlayer mNiceVideoPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            mHandler.postDelayed(this, 1000);
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public NiceVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract void setTitle(String title);

    public abstract void setImage(int resId);

    public abstract ImageView imageView();

    public abstract void setLenght(long length);

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void onPlayModeChanged(int playMode);

    protected abstract void reset();

    protected abstract void updateProgress();

    /** Calls updateProgress every second until cancelled. */
    protected void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        mHandler.post(mUpdateProgress);
    }

    protected void cancelUpdateProgressTimer() {
        mHandler.removeCallbacks(mUpdateProgress);
    }

    public void onPlayerStart() {
    }

    public void onPlayerRelease() {
    }

    public void autoPlay() {
    }

    public void setVideoControllerListener(PlayerStateListener listener) {
    }

    public void setVideoSilenceListener(VideoSilenceListener listener) {
    }

    public void showSilenceView(boolean show, boolean silence) {
    }
}
