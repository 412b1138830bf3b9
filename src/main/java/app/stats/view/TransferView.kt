package app.stats.view

import app.mvp.base.MvpView
import com.quaderel.news.stats.model.Window

/**
 * The transfers tab of a team: the windows as a header and the transfers as a list.
 */
interface TransferView : MvpView {
    fun showLoading()
    fun showRefreshing(refreshing: Boolean)
    fun showEmptyView(show: Boolean)
    fun hideHead()
    fun updateHead(windows: List<Window>)
    fun updateList(transfers: List<Any>)
}
