package com.quaderel.news.match.view

import android.content.Context
import android.util.AttributeSet
import com.quaderel.news.entity.model.preview.MatchFeatureDataModel

/**
 * Each team's featured matches: the team's name, then a row a match (home, score, away), the
 * winner in bold. startPlay is the previewed match's kickoff: only matches before it are shown.
 */
class FeatureMatchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PreviewRowsView(context, attrs, defStyleAttr) {

    fun setupView(data: List<MatchFeatureDataModel>?, startPlay: String?) {
        removeAllViews()
        data?.forEach { feature ->
            addRow(feature.team?.name, null, null)
            feature.matches?.forEach {
                if (startPlay.isNullOrEmpty() || it.start_play.isNullOrEmpty() || it.start_play < startPlay) {
                    val score = "${it.team_A?.score ?: "-"} : ${it.team_B?.score ?: "-"}"
                    val winner = when (it.winner) {
                        "team_A" -> true
                        "team_B" -> false
                        else -> null
                    }
                    addRow(score, it.team_A?.name, it.team_B?.name, winner)
                }
            }
        }
    }
}
