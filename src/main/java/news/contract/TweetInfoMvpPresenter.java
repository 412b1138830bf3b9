package news.contract;

import app.mvp.base.MvpPresenter;

/**
 * Loads one post's info (a OnePageModel) by its id and type.
 */
public interface TweetInfoMvpPresenter extends MvpPresenter<TweetInfoMvpView> {
    void getTweetInfo(int id, String type);
}
