package com.quaderel.news.match.view

import android.content.Context
import android.util.AttributeSet
import com.quaderel.news.entity.model.preview.ComprehensiveStrengthDetailModel

/**
 * Compares the two teams item by item (title, home value, away value), the winner in bold.
 */
class PreviewStatisticsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PreviewRowsView(context, attrs, defStyleAttr) {

    fun setupView(details: List<ComprehensiveStrengthDetailModel>?) {
        removeAllViews()
        details?.forEach {
            addRow(it.title, it.team_A?.score ?: it.team_A?.match_info, it.team_B?.score ?: it.team_B?.match_info, it.isAWin)
        }
    }
}
