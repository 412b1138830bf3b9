/*
 * Shows one row per bookmaker with its latest home, draw and away odds for the match. The
 * presenter is attached and asked for the odds once the view exists, and it is detached before the
 * view goes, so results come in only while there are rows to fill.
 */
package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.View
import app.contract.OddsView
import app.match2.MatchOddsPresenter
import com.android.volley.VolleyError
import com.quaderel.news.match.R
import com.quaderel.news.model.match_odds.OddsDataModel

/**
 * The odds tab: each bookmaker's latest home / draw / away odds (the European market).
 */
class OddsFragment : MatchTabFragment(), OddsView {

    private val presenter = MatchOddsPresenter(TAG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.loadOdds(matchId.toString(), 0)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onResponse(id: Int, response: List<OddsDataModel?>?) {
        // Clearing first keeps a second response from adding its rows under those of the first.
        rows?.removeAllViews()
        val odds = response?.filterNotNull()
        // A null list, or one holding only null entries, counts as empty.
        if (odds.isNullOrEmpty()) {
            showStatus(R.string.match_tab_empty)
            return
        }
        hideStatus()
        for (model in odds) {
            val last = model.odds?.last
            // Missing parts become "" for the name and "-" for each odd, so a bookmaker with no
            // latest odds gives "Name  -  -  -".
            addRow((model.company?.name ?: "") + "  " + (last?.home ?: "-") + "  " + (last?.draw ?: "-") + "  " + (last?.away ?: "-"))
        }
    }

    override fun onError(id: Int, error: VolleyError?) {
        showError(error)
    }

    companion object {
        private const val TAG = "OddsFragment"
    }
}
