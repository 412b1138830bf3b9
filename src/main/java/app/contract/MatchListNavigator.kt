/*
 * Navigation contract that opens a match list by numeric sub-tab, name and live flag, or opens a
 * URL.
 */
package app.contract

import android.app.Activity
import app.mvp.base.MvpPresenter

/**
 * MatchListView 附带的子 Presenter。
 */
interface MatchListNavigator : MvpPresenter<MatchListView> {
    fun navigateToMatchList(activity: Activity?, subTabId: Int, name: String?, isLive: Boolean)
    fun openLink(url: String?)
}
