/*
 * Shows both lineups as plain rows. onViewCreated attaches the presenter and asks for the match's
 * lineup, onShowTeam keeps the team names, and showViews rebuilds the rows from the data. Side
 * names come from the last team given, so they are blank if none was given before showViews.
 */
package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.View
import app.contract.LineupView
import app.match2.LineupPresenter
import com.android.volley.VolleyError
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel
import com.quaderel.news.entity.model.lineup.LineupMatchPersonModel
import com.quaderel.news.entity.model.lineup.LineupPersonModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.quaderel.news.match.R
import com.quaderel.news.view.StatisticsDialog

/**
 * The lineups tab: each side's formation, coach and starting players; a player opens his
 * statistics and heat map.
 */
class LineupFragment : MatchTabFragment(), LineupView {

    private val presenter = LineupPresenter(TAG)
    private var team: TeamModel? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.shareLineup(context, matchId.toString())
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onShowTeam(team: TeamModel?) {
        this.team = team
    }

    override fun onEmpty() {
        showStatus(R.string.match_tab_empty)
    }

    override fun showViews(dataModel: LineupMatchPersonModel?) {
        // No data leaves the current rows. Otherwise the rows are cleared first, so a repeat call
        // replaces rather than doubles them, and the home side is added before the away side.
        val data = dataModel?.data ?: return
        hideStatus()
        rows?.removeAllViews()
        addSide(team?.home?.name, data.home?.formation, data.home?.coach, data.home?.start)
        addSide(team?.away?.name, data.away?.formation, data.away?.coach, data.away?.start)
    }

    private fun addSide(name: String?, formation: String?, coach: List<LineupPersonModel>?, start: List<LineupPersonModel>?) {
        // The side's head row is the name and formation with two spaces between, e.g. "Home
        // 4-4-2"; a missing part is left blank.
        addRow((name ?: "") + "  " + (formation ?: ""))
        // Only the first coach is shown.
        coach?.firstOrNull()?.person?.let { addRow(getString(R.string.match_lineup_coach) + ": " + it.name) }
        for (p in start ?: emptyList()) {
            addRow(p.shirt_number + "  " + (p.person?.name ?: ""))
            val personId = p.person?.id
            // The click is set on rows' last child right after addRow, and personId is captured
            // per player, so each row opens its own player.
            rows?.getChildAt(rows!!.childCount - 1)?.setOnClickListener { openPlayer(personId) }
        }
    }

    /** A player's statistics and heat map in this match, over the lineups. */
    private fun openPlayer(personId: String?) {
        val dialog = StatisticsDialog.newInstance(0)
        dialog.setupView(matchId.toString(), personId, false, 0, null)
        // The dialog is shown with the child fragment manager, so it belongs to this tab.
        dialog.show(childFragmentManager, TAG)
    }

    override fun refreshHeatMapData(data: LineupHeatMapModel) {}

    override fun onError(error: VolleyError?) {
        showError(error)
    }

    companion object {
        private const val TAG = "LineupFragment"
    }
}
