/*
 * Fetches a team's detail record from the v2 sports-data host and hands its sections to the view:
 * the player list or its empty state, base info, trophies, rank history and coach history. It also
 * builds a "country, city" string from the base info and posts it through EventBus wrapped in a
 * TeamInfoActivity.TeamIdHolder. Replies that arrive after the view has detached are dropped, and
 * the cache and not-modified callbacks do nothing.
 */
package app.presenter;

import android.text.TextUtils;

import com.quaderel.news.model.TeamDetailInfoModel;
import com.quaderel.news.stats.activity.TeamInfoActivity;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.TeamDetailView;

public class TeamDetailPresenter extends BasePresenter<TeamDetailView> implements app.stats.view
        .TeamDetailPresenter {

    public final BaseMvpModel requester;

    /**
     * The same seed goes to the base presenter and to the requester that issues the detail
     * request.
     */
    public TeamDetailPresenter(String seed) {
        super(seed);
        requester = new BaseMvpModel(seed);
    }

    @Override
    public void showErrorMessage(String team_id) {
        StringBuilder builder = new StringBuilder();
        // The team id is the last path segment, e.g. team_id "123" gives sportDataV2Host +
        // "/soccer/biz/dqd/team/detail/123".
        builder.append(ServerUrls.sportDataV2Host).append("/soccer/biz/dqd/team/detail").append
                ("/").append(team_id);
        requester.httpGet(builder.toString(), TeamDetailInfoModel.class, new TypedResponseListener<TeamDetailInfoModel>
                () {
            @Override
            public void onResponse(TeamDetailInfoModel response) {
                if (!isViewAttached()) {
                    return;
                }
                // A null reply only switches to the no-data view; no section is filled and no
                // location event is posted.
                if (response == null) {
                    getView().showNodataView();
                } else {
                    //team_record  team_league   history_rank history_coach  base_info
                    if (response.team_record == null) {
                        // 显示集锦为空
                        getView().setPLayerListEmpty();
                    } else {
                        getView().setPLayerList(response.team_record);
                    }
                    // The empty state is hidden whether or not team_record was null, because the
                    // other sections still have content to show.
                    getView().hideEmpty();
                    // base_info is passed even when null; the location steps below check it again
                    // before reading country or city.
                    getView().setupBaseInfo(response.base_info);
                    getView().setTrophy(response);
                    getView().setHistoryRating(response.history_rank);
                    getView().setHistoryCoach(response.history_coach);
                    StringBuffer sb = new StringBuffer();
                    // Example: country "Spain" and city "Madrid" give "Spain, Madrid"; country
                    // alone gives "Spain, "; neither gives "" and that is still posted.
                    if (response.base_info != null && !TextUtils.isEmpty(response.base_info.country)) {
                        sb.append(response.base_info.country);
                        sb.append(", ");
                    }
                    if (response.base_info != null && !TextUtils.isEmpty(response.base_info.city)) {
                        sb.append(response.base_info.city);
                    }
                    EventBus.getDefault().post(new TeamInfoActivity.TeamIdHolder(sb.toString()));
                }
            }

            @Override
            public void onCache(TeamDetailInfoModel response) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    // The error is reported with an empty message string, so the view decides what
                    // to display.
                    getView().showError("");
                }
            }
        });
    }
}
