/*
 * Loads a team's statistics payload and feeds its sections to the attached data view, choosing
 * between content and an empty state. The two request methods handle responses the same way and
 * differ only in URL. showScheduleMessage appends its argument to a fixed statistics path, while
 * showStandingsMessage uses its argument as the full URL. Each setter reports whether its section
 * had something to show, and the page counts as non-empty when at least one does.
 */
package app.presenter;

import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.TeamDataEntity;
import com.android.volley.VolleyError;

import app.config3.ServerUrls;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.TeamDataPresenter;
import app.stats.view.TeamDataView;

public class TeamStatisticsPresenter extends BasePresenter<TeamDataView> implements TeamDataPresenter {
    public final BaseMvpModel requester;

    public TeamStatisticsPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void showScheduleMessage(String url) {
        // For example, the argument "42" requests /soccer/biz/af/team/statistic/42 on the sports
        // data host.
        requester.httpGet(ServerUrls.sportDataV2Host + "/soccer/biz/af/team/statistic/" + url, TeamDataEntity.class, new TypedResponseListener<TeamDataEntity>() {
            @Override
            public void onCache(TeamDataEntity closure) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(TeamDataEntity entry) {
                if ( ! isViewAttached())
                    return;
                // show stays false unless a setter returns true. Every setter is still called, so
                // each section gets its data; statistics returning false and score returning true
                // still give show true.
                boolean show = false;
                if (entry == null) {

                } else {
                    if (getView().setStatistics(entry.statistics)) {
                        show = true;
                    }
                    if (getView().setScore(entry.score_board)) {
                        show = true;
                    }
                    if (getView().setPerson(entry.person)) {
                        show = true;
                    }
                    if (getView().setCharacters(entry.character_info_v1)) {
                        show = true;
                    }
                    // The season list is set whenever the entry exists, but its result plays no
                    // part in the empty decision.
                    getView().setSeasonList(entry.season_list);
                }
                if (show) {
                    getView().showEmptyView(false);
                } else {
                    // A null entry, or all four setters returning false, ends here.
                    getView().onEmpty();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    // Errors show a fixed request-failure string resource rather than the server
                    // message.
                    getView().showMessageToast(R.string.request_fail);
                }
            }
        });
    }

    @Override
    public void showStandingsMessage(String url) {
        // The url is requested as given, with no host prefix added.
        requester.httpGet(url, TeamDataEntity.class, new TypedResponseListener<TeamDataEntity>() {
            @Override
            public void onCache(TeamDataEntity closure) {

            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(TeamDataEntity entry) {
                // Handling from here matches the statistics response above, including the attach
                // check and the four-setter empty decision.
                if ( ! isViewAttached())
                    return;
                boolean show = false;
                if (entry == null) {

                } else {
                    if (getView().setStatistics(entry.statistics)) {
                        show = true;
                    }
                    if (getView().setScore(entry.score_board)) {
                        show = true;
                    }
                    if (getView().setPerson(entry.person)) {
                        show = true;
                    }
                    if (getView().setCharacters(entry.character_info_v1)) {
                        show = true;
                    }
                    getView().setSeasonList(entry.season_list);
                }
                if (show) {
                    getView().showEmptyView(false);
                } else {
                    getView().onEmpty();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (isViewAttached()) {
                    getView().showMessageToast(R.string.request_fail);
                }
            }
        });
    }
}
