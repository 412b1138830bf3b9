package app.contract;

import app.mvp.base.MvpPresenter;

/**
 * Loads, polls and sends feedback messages and their images.
 */
public interface FeedBackMvpPresenter extends MvpPresenter<FeedBackView> {
    void loadFeedbackList(boolean isLoadNew);

    void pollFeedback(int lastId);

    void pushFeedback(int type, String message);

    void uploadImage(String path);

    void appendToFile(String filePath, String content);
}
