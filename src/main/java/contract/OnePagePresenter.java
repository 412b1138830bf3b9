package contract;

import android.content.Context;

import com.quaderel.news.news.model.ImpressionModel;

import java.util.List;

import app.mvp.base.MvpPresenter;

/**
 * The one-page (tweets) list: pages with the impressions seen so far, follows and comment likes.
 */
public interface OnePagePresenter extends MvpPresenter<OnePageView> {
    void loadPage(List<ImpressionModel> impressionList, String url, int page, boolean now);

    void loadPage(String url, int page, boolean now);

    void loadTweets(List<ImpressionModel> impressionList, String url, int page, boolean now, boolean initReq);

    void toggleFollow(Context context, String type, String id, boolean isFollowing);

    void commentUp(Context context, String id);
}
