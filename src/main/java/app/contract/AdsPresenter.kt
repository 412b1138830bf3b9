/*
 * Presenter contract that loads ads for a match and hands the result to AdsView.
 */
package app.contract

import app.mvp.base.MvpPresenter

interface AdsPresenter : MvpPresenter<AdsView> {
    fun loadAds(matchId: String?)
}
