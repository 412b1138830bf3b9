package app.contract

import android.app.Activity
import app.mvp.base.MvpPresenter

interface MatchDetailPresenter : MvpPresenter<MatchDetailView> {
    /**
     * Load matchdetail data for given [matchId] and [type].
     */
    fun loadMatchDetail(activity: Activity?, type: Int, matchId: Long)
    /**
     * pid is a nullable Long, while loadMatchDetail takes a non-null matchId.
     */
    fun followMatch(pid: Long?, type: Int)
}
