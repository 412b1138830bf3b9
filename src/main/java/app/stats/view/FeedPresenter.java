/*
 * Declares the presenter for a refreshable feed list that exposes loaded items and opens one feed.
 */
package app.stats.view;

import com.quaderel.news.model.gson.FeedGsonModel;

import app.mvp.base.MvpPresenter;

import java.util.ArrayList;

public interface FeedPresenter extends MvpPresenter<RefreshListView> {
    void refreshFeed();

    ArrayList<FeedGsonModel> getFeedList();

    void openFeed(String feed_id, String comment_id);

}
