/*
 * Presenter contract that loads text-live goals by a numeric match id.
 */
package app.contract

import app.mvp.base.MvpPresenter

interface TextLiveGoalPresenter : MvpPresenter<TextLiveGoalMvpView> {
    fun loadTextLive(matchId: Long)
}
