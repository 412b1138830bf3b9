package com.quaderel.news.match.view

import android.content.Context
import android.util.AttributeSet
import com.quaderel.news.model.MatchExtraOddsListModel

/**
 * The bookmakers' odds before the match: a row a bookmaker (home, draw, away), then the extra
 * text under them.
 */
class PreviewOddsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PreviewRowsView(context, attrs, defStyleAttr) {

    fun setupView(model: MatchExtraOddsListModel?) {
        removeAllViews()
        model?.list?.forEach {
            addRow(it.b_name, null, null)
            addRow(it.spot_draw ?: it.spot_draw_text, it.spot_home ?: it.spot_home_text, it.spot_away ?: it.spot_away_text)
        }
        if (!model?.extra_text.isNullOrEmpty()) addRow(model?.extra_text, null, null)
    }
}
