package contract;

import app.mvp.base.MvpPresenter;

/**
 * The video stream: its first videos and the play reports.
 */
public interface VideoStreamMvpPresenter extends MvpPresenter<VideoStreamView> {
    void initVideoStream(long id);

    void reportVideoPlay(long id, int totalFiles, String totalTime, String playedTime, String costTime);
}
