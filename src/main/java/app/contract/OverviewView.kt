/*
 * View callbacks for the match overview screen. They cover team data, the match itself,
 * statistics, lineups, events, top players, videos, fight report and heart rate, plus loading,
 * empty and network-error states. Each section has its own callback, so the presenter can fill
 * sections independently as data arrives.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.entity.model.lineup.LineupMatchPersonModel
import com.quaderel.news.entity.model.overview.OverviewEventModel
import com.quaderel.news.entity.model.overview.OverviewFightReportModel
import com.quaderel.news.entity.model.overview.OverviewHighPlayerModel
import com.quaderel.news.entity.model.overview.OverviewMatchModel
import com.quaderel.news.entity.model.overview.OverviewStatisticModel
import com.quaderel.news.entity.model.overview.OverviewVideoModel
import com.quaderel.news.entity.model.overview.heartrate.HeartRateModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.android.volley.VolleyError

interface OverviewView : MvpView {
    fun onResponseTeamData(teamModel: TeamModel?)
    fun showEmptyView()
    /**
     * Unlike the other callbacks, this one needs a non-null TeamModel, so heart rate can only be
     * shown once team data is available.
     */
    fun showHeartRate(heartRateModel: HeartRateModel?, teamModel: TeamModel)
    fun showMatch(matchModel: OverviewMatchModel?)
    fun showStatisticViews(statisticModel: OverviewStatisticModel?)
    fun showLineups(model: LineupMatchPersonModel?)
    fun showEventViews(eventModel: OverviewEventModel?)
    fun showHighPlayer(model: OverviewHighPlayerModel?)
    fun showMatchVideoViews(videoModel: OverviewVideoModel?)
    fun hideLoadingView()
    fun showNetErrorView(error: VolleyError?)
    fun showFightReportViews(fightReportModel: OverviewFightReportModel?)
}
