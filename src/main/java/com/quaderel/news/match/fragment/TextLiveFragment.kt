package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.View
import app.contract.TextLiveGoalMvpView
import app.match2.CommentaryPresenter
import com.android.volley.VolleyError
import com.quaderel.news.entity.model.TextLiveGoalModel
import com.quaderel.news.match.R

/**
 * The text live tab: the commentary lines, newest first.
 */
class TextLiveFragment : MatchTabFragment(), TextLiveGoalMvpView {

    private val presenter = CommentaryPresenter(TAG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.loadTextLive(matchId)
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onHttpResponse(models: List<TextLiveGoalModel>?) {
        rows?.removeAllViews()
        if (models.isNullOrEmpty()) {
            showStatus(R.string.match_tab_empty)
            return
        }
        hideStatus()
        for (model in models) {
            addRow(model.time + "  " + model.content)
        }
    }

    override fun onHttpError(error: VolleyError?) {
        showError(error)
    }

    companion object {
        private const val TAG = "TextLiveFragment"
    }
}
