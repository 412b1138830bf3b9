/*
 * The comment screen's side of its MVP pair: list contents, empty and no-data states, refresh and
 * load-more controls, scroll position, and vote results. It also lends the presenter resources and
 * counts to read, so some methods return values rather than only react to results.
 */
package news.contract;

import android.content.res.Resources;

import com.android.volley.VolleyError;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentReturnEntity;
import com.quaderel.news.entity.PendantEntity;
import com.quaderel.news.model.PlayerScoreModel;

import java.util.List;

import app.mvp.base.MvpView;

public interface CommentView extends MvpView {
    void adapterSetList(List<CommentEntity> entities);

    /**
     * Returns a value the presenter reads from the view, unlike the void callbacks around it.
     */
    int getAdapterCount();

    int getHeaderViewsCount();

    Resources getResource();

    String getResourceString(int resId);

    void updateUrl(String prev, String next, String post, String mainName, String normalIconUrl, String recommendIconUrl);

    void initCommentsSort(String sort);

    void setPendTant(PendantEntity pendTant);

    void onEmpty(int tipId);

    void showEmptyView(boolean show);

    void showNothingData(int type, int totalcount, int hasLocalcount);

    void setOnRefreshClickListener();

    void setPullLoadEnable(int totalCount);

    void setRefreEnable(boolean enable);

    void setRefreshing(boolean refreshing);

    void setSelectionFromTop(int page, int offset);

    void setFooterHint(int footHint);

    void stopLoadMore();

    void stopRefresh();

    void dismissProgressDialog();

    void doFinish();

    void onRequestCommentOk();

    void onRequestCommentError();

    /**
     * id comes back with the vote result so the view can tell which vote it answers.
     */
    void onResponseUpOK(CommentReturnEntity entity, int id);

    void onResponseUpError(VolleyError error);

    /** Only views that show a player's score use it. */
    default void handlePlayerScoreResponse(PlayerScoreModel model) {
    }
}
