/*
 * View callbacks for the country-team screen: progress, empty state, team lists delivered with a
 * position, and successful team selection.
 */
package app.feed2;

import app.mvp.base.MvpView;

import com.quaderel.news.model.CountryTeamModel;

import java.util.List;

public interface CountryTeamView extends MvpView {
    void dismissProgress();

    void notifyAdapter(List<CountryTeamModel> response, int position);

    void setTeamSuccess();

    void showEmptyView(boolean visible);

    void showProgress();
}
