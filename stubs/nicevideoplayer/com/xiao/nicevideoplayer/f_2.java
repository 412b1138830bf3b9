// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: the
// manager of the one player that plays at a time, and of the network-state listeners.
package com.xiao.nicevideoplayer;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private static f_2 sInstance;
    private NiceVideoPlayer mVideoPlayer;
    private final List<a_2> mNetworkListeners = new ArrayList<>();
    /** The user has agreed to play over the mobile network. */
    public boolean c;

    /** Told of a network change: 0 Wi-Fi, 1 mobile, 2 none. */
    public interface a_2 {
        void a(int type);
    }

    private f_2() {
    }

    public static synchronized f_2 d() {
        if (sInstance == null) {
            sInstance = new f_2();
        }
        return sInstance;
    }

    /** The player that plays now (the last one started). */
    public NiceVideoPlayer c() {
        return mVideoPlayer;
    }

    /** A new player starts: the one before it is released. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            i();
            mVideoPlayer = videoPlayer;
        }
    }

    /** Releases the current player. */
    public void i() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /** Pauses the current player. */
    public void m() {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying())) {
            mVideoPlayer.pause();
        }
    }

    /** Resumes the current player. */
    public void j() {
        if (mVideoPlayer != null && (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.restart();
        }
    }

    /** Back pressed: leaves full screen or a tiny window; true when it did. */
    public boolean g() {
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
    public void a(boolean rotate) {
        if (mVideoPlayer != null && (mVideoPlayer.isPlaying() || mVideoPlayer.isPaused()
                || mVideoPlayer.isBufferingPlaying() || mVideoPlayer.isBufferingPaused())) {
            mVideoPlayer.enterFullScreen();
        }
    }

    /** The screen turned portrait: the player leaves full screen. */
    public void b(boolean rotate) {
        if (mVideoPlayer != null) {
            mVideoPlayer.exitFullScreen();
        }
    }

    public void h(a_2 listener) {
        if (listener != null && !mNetworkListeners.contains(listener)) {
            mNetworkListeners.add(listener);
        }
    }

    public void n(a_2 listener) {
        mNetworkListeners.remove(listener);
    }

    /** Tells each listener the network type. */
    public void e(int type) {
        for (a_2 listener : new ArrayList<>(mNetworkListeners)) {
            listener.a(type);
        }
    }
}
