// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: the
// manager of the one player that plays at a time, and of the network-state listeners.
package com.xiao.nicevideoplayer;

import java.util.ArrayList;
import java.util.List;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;
    private final List<NetworkChangeListener> mNetworkListeners = new ArrayList<>();
    /** The user has agreed to play over the mobile network. */
    public boolean mobileNetworkAllowed;

    /** Told of a network change: 0 Wi-Fi, 1 mobile, 2 none. */
    public interface NetworkChangeListener {
        void onNetworkChanged(int type);
    }

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /** The player that plays now (the last one started). */
    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    /** A new player starts: the one before it is released. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseNiceVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    /** Releases the current player. */
    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /** Pauses the current player. */
    public void suspendNiceVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    /** Resumes the current player. */
    public void resumeNiceVideoPlayer() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    /** Back pressed: leaves full screen or a tiny window; true when it did. */
    public boolean onBackPressed() {
        if (mVideoPlayer != null) {
            if (mVideoPlayer.isFullScreen()) {
                return mVideoPlayer.exitFullScreen();
            } else if (mVideoPlayer.isTinyWindow()) {
                return mVideoPlayer.exitTinyWindow();
            }
        }
        return false;
    }

    /** The screen turned landscape: the playing player goes full screen. */
    public void onOrientationLandscape(boolean rotate) {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isPaused()
                || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.enterFullScreen();
        }
    }

    /** The screen turned portrait: the player leaves full screen. */
    public void onOrientationPortrait(boolean rotate) {
        if (mVideoPlayer != null) {
            mVideoPlayer.exitFullScreen();
        }
    }

    public void addNetworkChangeListener(NetworkChangeListener listener) {
        if (listener != null && !mNetworkListeners.contains(listener)) {
            mNetworkListeners.add(listener);
        }
    }

    public void removeNetworkChangeListener(NetworkChangeListener listener) {
        mNetworkListeners.remove(listener);
    }

    /** Tells each listener the network type. */
    public void notifyNetworkChanged(int type) {
        for (NetworkChangeListener listener : new ArrayList<>(mNetworkListeners)) {
            listener.onNetworkChanged(type);
        }
    }
}
