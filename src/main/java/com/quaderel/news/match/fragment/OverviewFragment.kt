/*
 * Fills the overview tab from the overview presenter's callbacks: a row with the two teams, then
 * the event and statistic blocks, each a title row followed by one row per item. The callbacks for
 * heart rate, match header, lineups, best player, videos and fight report do nothing here. The
 * presenter is attached and loading starts in onViewCreated, and it is detached in onDestroyView.
 * Rows are added in the order the callbacks arrive, and this class never clears them.
 */
package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.View
import app.contract.OverviewView
import app.match2.MatchOverviewPresenter
import com.android.volley.VolleyError
import com.quaderel.news.entity.model.lineup.LineupMatchPersonModel
import com.quaderel.news.entity.model.overview.OverviewEventModel
import com.quaderel.news.entity.model.overview.OverviewFightReportModel
import com.quaderel.news.entity.model.overview.OverviewHighPlayerModel
import com.quaderel.news.entity.model.overview.OverviewMatchModel
import com.quaderel.news.entity.model.overview.OverviewStatisticModel
import com.quaderel.news.entity.model.overview.OverviewVideoModel
import com.quaderel.news.entity.model.overview.heartrate.HeartRateModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.quaderel.news.match.R

/**
 * The overview tab: the two teams, the events minute by minute and the match statistics.
 */
class OverviewFragment : MatchTabFragment(), OverviewView {

    private val presenter = MatchOverviewPresenter(TAG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.loadOverview(matchId.toString())
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onResponseTeamData(teamModel: TeamModel?) {
        // Missing team names become empty strings, so with both absent the row reads " - ".
        addRow((teamModel?.home?.name ?: "") + " - " + (teamModel?.away?.name ?: ""))
    }

    override fun showEmptyView() {
        showStatus(R.string.match_tab_empty)
    }

    override fun showHeartRate(heartRateModel: HeartRateModel?, teamModel: TeamModel) {}

    override fun showMatch(matchModel: OverviewMatchModel?) {}

    override fun showStatisticViews(statisticModel: OverviewStatisticModel?) {
        // A null model, data or list adds neither the title nor any rows.
        val items = statisticModel?.data?.statistics ?: return
        addRow(statisticModel.title)
        for (item in items) {
            addRow("${item.home_team_value}  ${item.name}  ${item.away_team_value}")
        }
    }

    override fun showLineups(model: LineupMatchPersonModel?) {}

    override fun showEventViews(eventModel: OverviewEventModel?) {
        val events = eventModel?.data?.events ?: return
        addRow(eventModel.title)
        for (event in events) {
            // Home events read minute, code, name, while away events read minute, name, code and
            // end with ▸, so both sides fit one column; an away event at minute 23 named X with
            // code Y gives "23'  X  Y  ▸".
            for (e in event.home ?: emptyList()) addRow("${event.minute}'  ${e.code}  ${e.name}")
            for (e in event.away ?: emptyList()) addRow("${event.minute}'  ${e.name}  ${e.code}  ▸")
        }
    }

    override fun showHighPlayer(model: OverviewHighPlayerModel?) {}

    override fun showMatchVideoViews(videoModel: OverviewVideoModel?) {}

    /**
     * Only the status is hidden; the rows already added stay.
     */
    override fun hideLoadingView() {
        hideStatus()
    }

    override fun showNetErrorView(error: VolleyError?) {
        showError(error)
    }

    override fun showFightReportViews(fightReportModel: OverviewFightReportModel?) {}

    companion object {
        private const val TAG = "OverviewFragment"
    }
}
