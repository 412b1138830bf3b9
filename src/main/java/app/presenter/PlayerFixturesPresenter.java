/*
 * Loads a page of a player's matches from a caller-supplied URL and shows them, or an empty state,
 * in the attached list view. The last received match list is kept in the public fixtures field.
 * Cached and error callbacks only log, so only a live response touches the view.
 */
package app.presenter;

import com.quaderel.news.entity.PlayerMatchEntity;
import com.quaderel.news.util.Logger;
import com.alnodor.news.core.model.PlayerMatchModel;
import com.android.volley.VolleyError;

import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.MatchListPresenter;
import app.stats.view.PlayerMatchListView;

import java.util.List;

public class PlayerFixturesPresenter extends BasePresenter<PlayerMatchListView> implements MatchListPresenter {
    public BaseMvpModel requester;

    public List<PlayerMatchModel> fixtures;

    public PlayerFixturesPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void loadMatches(String url) {
        requester.httpGet(url, PlayerMatchEntity.class, new TypedResponseListener<PlayerMatchEntity>() {
            @Override
            public void onCache(PlayerMatchEntity entity) {
                // Logs the cached list size, or "null" when the entity or its list is missing; the
                // cached result is never shown.
                Logger.debug("PlayerFixturesPresenterImpl", (entity == null || entity.matches == null) ? "null" : entity.matches.size() + "");
            }

            @Override
            public void onResponse(PlayerMatchEntity entity) {
                if (!isViewAttached())
                    return;

                if (entity != null) {

                    // This is stored even when null or empty, so fixtures holds the list from the
                    // latest non-null entity that arrived while the view was attached.
                    fixtures = entity.matches;
                    if ((fixtures == null) || fixtures.isEmpty()) {
                        getView().showEmpty(true);
                    } else {
                        getView().showEmpty(false);
                        // Paging values come straight from the entity alongside the list.
                        getView().setListView(fixtures, entity.page, entity.total_page);
                    }
                } else {
                    getView().showEmpty(true);
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug("PlayerFixturesPresenterImpl", error.getMessage());
            }
        });
    }
}
