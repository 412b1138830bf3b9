package com.quaderel.news.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The video surface of the match and news players: plays a url with the platform player and tells
 * its {@link LiveVideoViewCallback} when the video is ready, buffers, ends or fails.
 */
public class LiveVideoView extends FrameLayout {

    private final VideoView mVideoView;
    private LiveVideoViewCallback mCallback;
    private boolean mBuffering;
    private boolean mIsRestart;

    public LiveVideoView(Context context) {
        this(context, null);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mBuffering = false;
                if (mCallback != null) {
                    mCallback.onPrepared();
                }
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mBuffering = true;
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mBuffering = false;
                }
                if (mCallback != null) {
                    mCallback.onInfo(what);
                }
                return false;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mCallback != null) {
                    mCallback.onCompletion();
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mBuffering = false;
                if (mCallback != null) {
                    mCallback.onError(what);
                }
                return true;
            }
        });
    }

    public void setLiveVideoViewCallback(LiveVideoViewCallback callback) {
        mCallback = callback;
    }

    /** Loads url and starts playing it once ready. */
    public void play(String url) {
        mBuffering = true;
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    public void start() {
        mVideoView.start();
    }

    /** Starts or resumes; fromUser tells a tap from a resume by the screen. */
    public void start(boolean fromUser) {
        start();
    }

    public void pause() {
        mVideoView.pause();
    }

    /** Pauses; fromUser tells a tap from a pause by the screen. */
    public void pause(boolean fromUser) {
        pause();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public boolean isBuffering() {
        return mBuffering;
    }

    /** Length of the video in milliseconds, -1 until known. */
    public long getDuration() {
        return mVideoView.getDuration();
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public void seekTo(long position) {
        mVideoView.seekTo((int) position);
    }

    /** Releases the player; play loads again. */
    public void suspend() {
        mVideoView.suspend();
    }

    /** Whether the next start plays again from the beginning (after the end). */
    public boolean isRestart() {
        return mIsRestart;
    }

    public void setIsRestart(boolean restart) {
        mIsRestart = restart;
    }

    /** Told of the player's state. */
    public interface LiveVideoViewCallback {
        void onPrepared();

        void onInfo(int what);

        void onError(int errorCode);

        void onCompletion();
    }
}
