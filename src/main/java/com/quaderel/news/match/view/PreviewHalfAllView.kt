package com.quaderel.news.match.view

import android.content.Context
import android.util.AttributeSet
import com.quaderel.news.entity.model.preview.ComprehensiveStrengthDetailModel

/**
 * Compares the two teams by half: a row for the first half, one for the second half and one for
 * the whole match under each item's title, the winner of each in bold.
 */
class PreviewHalfAllView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PreviewRowsView(context, attrs, defStyleAttr) {

    fun setupView(details: List<ComprehensiveStrengthDetailModel>?) {
        removeAllViews()
        details?.forEach {
            addRow(it.title, it.team_A?.half, it.team_B?.half, it.isAHalfWin)
            addRow(null, it.team_A?.s_half, it.team_B?.s_half, it.isAAllWin)
            addRow(null, it.team_A?.score, it.team_B?.score, it.isAWin)
        }
    }
}
