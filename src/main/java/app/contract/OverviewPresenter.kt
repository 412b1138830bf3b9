/*
 * Presenter contract that loads match overview data for OverviewView.
 */
package app.contract

import app.mvp.base.MvpPresenter

interface OverviewPresenter : MvpPresenter<OverviewView> {
    /**
     * 加载赛况数据，结果回调给 View。
     */
    fun loadOverview(matchId: String?)
}
