/*
 * View contract for a paged match list. The presenter reads adapter state here (item type per
 * position, backing data, count, header visibility). It then pushes back page data, a scroll
 * position, refresh and empty states, and the outcome of the request.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.entity.MatchEntity

interface MatchListView : MvpView {
    fun showRefresh(show: Boolean)
    fun showEmptyView(show: Boolean)
    fun getItemType(position: Int): Int
    fun getAdapterData(): MutableList<MatchEntity>?
    fun getAdapterCount(): Int
    fun isShowHeaderView(): Boolean

    fun setAdapter(recordEntityList: List<MatchEntity>?, page: Int)
    fun redirectPosition(position: Int)
    fun notifyDataSetChanged()
    fun clearRefreshAnimation()

    fun onEmpty()
    fun onRequestMatchListError()
    fun onResponseMatchListOk()
}
