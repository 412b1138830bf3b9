/*
 * Loads a list of country teams and saves the user's chosen team. loadTeams fetches the list;
 * cached, fresh and not-modified replies all pass through updateCountryList. updateCountryList
 * stores the teams in countryTeams and tells the view which index matches the team saved in
 * preferences. selectTab posts the team at a given index to /worldcup/setmyteam, then saves and
 * broadcasts it. selectTab does nothing until a list has filled countryTeams.
 */
package app.feed;

import android.text.TextUtils;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.feed.R;
import com.quaderel.news.feed.model.CountryListModel;
import com.quaderel.news.model.CountryTeamModel;
import com.quaderel.news.model.SetCupTeamModel;
import com.quaderel.news.util.AppSharePreferences;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.ServerUrls;
import app.event.CountryTeamHolder;
import app.feed2.CountryTeamPresenter;
import app.feed2.CountryTeamView;
import app.http.TypedResponseListener;
import app.mvp.base.BaseMvpModel;
import app.mvp.base.BasePresenter;

/**
 * 杯赛 select 的 Presenter
 */
public class WorldCupTeamPresenter extends BasePresenter<CountryTeamView> implements CountryTeamPresenter {
    /**
     * Set from the last non-empty list; selectTab indexes into it.
     */
    public List<CountryTeamModel> countryTeams;

    public final BaseMvpModel requester;
    /**
     * Assigned only in onCache; onNotModify reuses it, so without an earlier cached reply it is
     * null and the not-modified case updates nothing.
     */
    public CountryListModel countryList;

    public WorldCupTeamPresenter(String tag) {
        super(tag);
        requester = new BaseMvpModel(tag);
    }

    @Override
    public void selectTab(int index) {
        // An index at or beyond the list size, a null list or a null entry makes the call do
        // nothing, without showing progress.
        if (countryTeams != null && index < countryTeams.size() && countryTeams.get(index) != null) {
            if (isViewAttached()) {
                getView().showProgress();
            }
            Map map = new HashMap();
            map.put("team_id", countryTeams.get(index).team_id);
            requester.httpPost(ServerUrls.feedHost + "/worldcup/setmyteam", SetCupTeamModel.class, map, new TypedResponseListener<SetCupTeamModel>() {
                @Override
                public void onCache(SetCupTeamModel data) {

                }

                @Override
                public void onResponse(SetCupTeamModel data) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A null body skips saving, yet progress is dismissed and setTeamSuccess is
                    // still called.
                    if (data != null && data.data != null) {
                        AppSharePreferences.setWorldCupTeam(BaseApplication.currentApplication(), data.data);
                        // The holder carries the newly saved cup team together with the major team
                        // currently in preferences.
                        EventBus.getDefault().post(new CountryTeamHolder(data.data, AppSharePreferences.getMajorTeam(BaseApplication.currentApplication())));
                    }
                    getView().dismissProgress();
                    getView().setTeamSuccess();
                }

                @Override
                public void onNotModify() {

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!isViewAttached()) {
                        return;
                    }
                    // On error the progress is hidden but no message is shown.
                    getView().dismissProgress();
                }
            });
        }
    }

    @Override
    public void loadTeams() {
        requester.httpGet(ServerUrls.feedHost + "/worldcup/countrylist", CountryListModel.class, new TypedResponseListener<CountryListModel>() {
            @Override
            public void onCache(CountryListModel data) {
                countryList = data;
                setCountryList(WorldCupTeamPresenter.this, data, true);
            }

            @Override
            public void onResponse(CountryListModel data) {
                setCountryList(WorldCupTeamPresenter.this, data, false);
            }

            @Override
            public void onNotModify() {
                setCountryList(WorldCupTeamPresenter.this, countryList, false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                getView().showMessageToast(R.string.request_fail);
            }
        }, true);
    }

    /**
     * Forwards to the instance method so the anonymous listener can reach it through the presenter
     * it is given.
     */
    public static void setCountryList(WorldCupTeamPresenter presenter, CountryListModel countryListModel, boolean setup) {
        presenter.updateCountryList(countryListModel, setup);
    }

    public final void updateCountryList(CountryListModel data, boolean cache) {
        // A null or empty list leaves countryTeams and the view unchanged.
        if (data != null && data.data != null && data.data.size() > 0) {
            countryTeams = data.data;
            CountryTeamModel myTeam = AppSharePreferences.getWorldCupTeam(BaseApplication.currentApplication());
            // Defaults to 0 when no team is saved or none matches; a saved team_id found at
            // position 2 selects 2.
            int selectedIndex = 0;
            if (myTeam != null && !TextUtils.isEmpty(myTeam.team_id)) {
                int size = data.data.size();
                for (int i = 0; i < size; i++) {
                    CountryTeamModel team = data.data.get(i);
                    if (team != null && !TextUtils.isEmpty(team.team_id) && team.team_id.equals(myTeam.team_id)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            getView().showEmptyView(false);
            getView().notifyAdapter(data.data, selectedIndex);
        }
    }
}
