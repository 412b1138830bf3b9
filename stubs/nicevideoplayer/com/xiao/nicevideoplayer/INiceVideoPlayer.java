// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: what a
// controller may ask of the player it drives.
package com.xiao.nicevideoplayer;

import java.util.Map;

public interface INiceVideoPlayer {
    void setUp(String url, Map<String, String> headers);

    void start();

    void start(long position);

    void restart();

    void pause();

    void seekTo(long pos);

    void setSilence(boolean silence);

    boolean isIdle();

    boolean isPlaying();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    long getDuration();

    long getCurrentPosition();

    int getBufferPercentage();

    void enterFullScreen();

    boolean exitFullScreen();

    boolean exitTinyWindow();

    void releasePlayer();

    void release();
}
