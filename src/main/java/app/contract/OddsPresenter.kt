/*
 * Presenter contract that loads odds for a match and a tab.
 */
package app.contract

import app.mvp.base.MvpPresenter

interface OddsPresenter : MvpPresenter<OddsView> {
    fun loadOdds(matchId: String?, tabId: Int)
}
