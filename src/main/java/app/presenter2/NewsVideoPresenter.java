/*
 * Presenter for NewsVideoView that loads a news video by id and shares one, taking an id, a
 * String-to-Boolean map and an Activity.
 */
package app.presenter2;

import android.app.Activity;

import java.util.Map;

import app.mvp.base.MvpPresenter;

public interface NewsVideoPresenter extends MvpPresenter<NewsVideoView> {
    void loadNewsVideo(String newsId);
    void shareVideo(String id, Map<String,Boolean> favouriteMap, Activity activity);
}
