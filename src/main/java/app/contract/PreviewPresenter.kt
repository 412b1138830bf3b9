/*
 * Presenter contract for the match preview. Three loaders report results through PreviewView
 * callbacks. Extra odds are fetched by a suspending call that returns its result directly and may
 * return null.
 */
package app.contract

import app.mvp.base.MvpPresenter
import com.quaderel.news.model.MatchExtraOddsListModel

interface PreviewPresenter : MvpPresenter<PreviewView> {
    fun loadPreview(matchId: String?)
    fun loadPreviewTeams(matchId: String?)
    fun loadPreviewTab(matchId: String?, type: Int)
    /**
     * 拉取赛前额外赔率列表。
     */
    suspend fun loadExtraOdds(matchId: String): MatchExtraOddsListModel?
}
