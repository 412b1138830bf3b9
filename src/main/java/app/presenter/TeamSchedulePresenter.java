/*
 * Loads a team's match schedule from a caller-supplied URL and shows it with date header rows in
 * the attached view. On a live response the match list is passed through addDateHeaders, which
 * interleaves marker entries. The result is kept in the public schedule field and sent to the view
 * together with the season list. Cached data and errors are only logged.
 */
package app.presenter;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.TeamScheduleModel;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.Logger;
import com.android.volley.VolleyError;

import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;
import app.stats.view.TeamScheduleMvpPresenter;
import app.stats.view.TeamScheduleView;

import java.util.ArrayList;
import java.util.List;

public class TeamSchedulePresenter extends BasePresenter<TeamScheduleView> implements TeamScheduleMvpPresenter {
    public BaseMvpModel requester;

    public List<MatchEntity> schedule;

    public TeamSchedulePresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    // Puts a "head" entry before the first match and wherever the formatted date changes
    public List<MatchEntity> addDateHeaders(List<MatchEntity> list) {
        // The list must not be empty, since the first header reads element 0. For example, matches
        // on dates D1, D1, D2 give head D1, m1, m2, head D2, m3. Only neighbours are compared, so
        // D1, D2, D1 yields three headers.
        List<MatchEntity> result = new ArrayList<>();
        MatchEntity matchEntity = new MatchEntity("head", DateTimeUtils.formatMonthDaySlash(list.get(0).getStart_play()));
        result.add(matchEntity);
        for (int i = 0; i < list.size(); i++) {
            result.add(list.get(i));
            // The last match has no successor to compare, so the loop ends without a trailing
            // header.
            if (i == list.size() - 1) {
                continue;
            }
            String matchStr = DateTimeUtils.formatMonthDaySlash(list.get(i).getStart_play());
            String matchNeStr = DateTimeUtils.formatMonthDaySlash(list.get(i + 1).getStart_play());
            if (matchStr.equals(matchNeStr)) {

            } else {
                MatchEntity matchEntity2 = new MatchEntity("head", DateTimeUtils.formatMonthDaySlash(list.get(i + 1).getStart_play()));
                result.add(matchEntity2);
            }
        }
        return result;
    }

    @Override
    public void loadSchedule(String url) {
        requester.httpGet(url, TeamScheduleModel.class, new TypedResponseListener<TeamScheduleModel>() {
            @Override
            public void onCache(TeamScheduleModel teamScheduleModel) {
                if (teamScheduleModel != null && teamScheduleModel.list != null) {
                    // Only the cached list size is logged; the view is not updated from cache.
                    Logger.debug("Jon.K", teamScheduleModel.list.size() + "");
                }
            }

            @Override
            public void onNotModify() {

            }

            @Override
            public void onResponse(TeamScheduleModel teamScheduleModel) {
                if ( ! isViewAttached())
                    return;

                if (teamScheduleModel != null) {

                    // When the list is non-empty it is replaced by the headed list below, so
                    // schedule then holds header entries as well as matches.
                    schedule = teamScheduleModel.list;
                    if ((schedule == null) || schedule.isEmpty()) {
                        getView().showEmpty(true);
                    } else {
                        schedule = addDateHeaders(schedule);
                        getView().showEmpty(false);
                        getView().setListView(schedule, teamScheduleModel.season_list);
                    }
                } else {
                    getView().showEmpty(true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug("Jon.K", error.getMessage());
            }
        });
    }
}
