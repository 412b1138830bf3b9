package com.quaderel.news.match.view

import android.content.Context
import android.util.AttributeSet
import com.quaderel.news.entity.model.preview.PreviewSceneDetailModel

/**
 * Compares the two teams' results by scene (home, away, ...), the winner in bold.
 */
class PreviewSceneView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PreviewRowsView(context, attrs, defStyleAttr) {

    fun setupView(details: List<PreviewSceneDetailModel>?) {
        removeAllViews()
        details?.forEach {
            addRow(it.title, it.team_A?.match_info, it.team_B?.match_info, it.isAWin)
        }
    }
}
