/*
 * Shows the matches of one api as a list. onCreate reads the api from the arguments, onViewCreated
 * starts the first load, and the presenter made by createMvpPresenter fills matches through
 * setAdapter. The presenter also drives the refresh and empty views through the MatchListView
 * overrides. matches is the only store: the adapter draws from it, the presenter reads it back
 * through getAdapterData and getAdapterCount, and the item click and collect handlers look rows up
 * in it.
 */
package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contract.MatchListNavigator
import app.contract.MatchListView
import app.match2.MatchListPresenterImpl
import app.route.MatchDetail
import com.quaderel.news.entity.MatchEntity
import com.quaderel.news.match.R
import com.quaderel.news.match.adapter.TournamentNewAdapter
import com.quaderel.news.mvp.base.fragment.MvpFragment
import com.quaderel.news.util.AppSharePreferences
import com.quaderel.news.view.EmptyView
import match.holder.MatchItemHolder

/**
 * One tab of the newer match list: the matches of the tab's api by day (a head row a day), live
 * ones first shown; a tap opens the match, the star keeps it among the favourite matches.
 */
class MatchListFragment : MvpFragment<MatchListView, MatchListNavigator>(), MatchListView,
    TournamentNewAdapter.OnMatchClickListener {

    /**
     * Read once in onCreate and passed unchanged with every load.
     */
    private var api: String? = null
    private var listView: ListView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: EmptyView? = null
    private val matches: MutableList<MatchEntity> = ArrayList()
    private val adapter = MatchAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_match_list

    override fun createMvpPresenter(): MatchListNavigator = MatchListPresenterImpl(requestTag)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = arguments?.getString(KEY_API)
    }

    override fun initView(rootView: View) {
        listView = rootView.findViewById(R.id.match_list)
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)
        emptyView = rootView.findViewById(R.id.view_list_empty_layout)
        listView?.adapter = adapter
    }

    override fun setListener() {
        // Pull-to-refresh and the empty view's retry both reload from the start.
        refreshLayout?.setOnRefreshListener { load(DIRECTION_INIT) }
        emptyView?.setOnRefresh { load(DIRECTION_INIT) }
        listView?.setOnItemClickListener { _, _, position, _ ->
            val entity = matches.getOrNull(position) ?: return@setOnItemClickListener
            if (entity.relate_type == HEAD) return@setOnItemClickListener
            val intent = MatchDetail.MatchDetailBuilder().setIdFromLong(entity.match_id).setType(4).build().createIntent(context)
            if (intent != null) startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(DIRECTION_INIT)
    }

    private fun load(direction: Int) {
        // Every caller here passes DIRECTION_INIT, so the last argument is true on each load.
        mvpPresenter?.navigateToMatchList(activity, direction, api, direction == DIRECTION_INIT)
    }

    override fun onCollect(entity: MatchEntity, position: Int) {
        val context = context ?: return
        val ids = AppSharePreferences.getFavMatchIds(context)
        val id = "" + entity.match_id
        // Toggles the id: remove succeeds when it was a favourite, and otherwise the id is added.
        // With saved ids {"12"}, tapping match 12 leaves {} and tapping match 7 gives {"12", "7"};
        // the set is then saved and every row redrawn, so the stars follow.
        if (!ids.remove(id)) ids.add(id)
        AppSharePreferences.setFavMatchIdSet(context, ids)
        adapter.notifyDataSetChanged()
    }

    override fun showRefresh(show: Boolean) {
        refreshLayout?.isRefreshing = show
    }

    override fun showEmptyView(show: Boolean) {
        // True shows the loading state, and false hides the empty view.
        if (show) emptyView?.onLoading() else emptyView?.show(false)
    }

    override fun getItemType(position: Int): Int = adapter.getItemViewType(position)

    override fun getAdapterData(): MutableList<MatchEntity>? = matches

    override fun getAdapterCount(): Int = matches.size

    override fun isShowHeaderView(): Boolean = false

    /**
     * Replaces the whole list with the given one and ignores page; null clears it.
     */
    override fun setAdapter(recordEntityList: List<MatchEntity>?, page: Int) {
        matches.clear()
        recordEntityList?.let { matches.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun redirectPosition(position: Int) {
        listView?.setSelection(position)
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun clearRefreshAnimation() {
        refreshLayout?.isRefreshing = false
    }

    override fun onEmpty() {
        emptyView?.onEmpty()
    }

    override fun onRequestMatchListError() {
        // When rows are shown, a failed load keeps them and shows no network notice.
        if (matches.isEmpty()) emptyView?.showNetworkNotGoodStatus(true)
    }

    override fun onResponseMatchListOk() {
        emptyView?.show(false)
    }

    /** Head rows (type 1) show the day; match rows (type 0) are bound by MatchItemHolder. */
    private inner class MatchAdapter : BaseAdapter() {
        override fun getCount(): Int = matches.size
        override fun getItem(position: Int): Any = matches[position]
        override fun getItemId(position: Int): Long = position.toLong()
        /**
         * Two view types let ListView hand each branch only a recycled view of its own type.
         */
        override fun getViewTypeCount(): Int = 2
        /**
         * A row is a head (1) when relate_type is "head", and otherwise a match (0); out-of-range
         * positions count as matches.
         */
        override fun getItemViewType(position: Int): Int = if (matches.getOrNull(position)?.relate_type == HEAD) 1 else 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val entity = matches[position]
            if (getItemViewType(position) == 1) {
                // A head row is the platform's one-line text row, showing the entity's content.
                val view = convertView as? TextView ?: LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
                view.text = entity.content
                return view
            }
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_match_list_row, parent, false)
            // The holder is kept in the view's tag so a recycled row reuses it; the fragment is
            // passed in as its click listener.
            val holder = view.tag as? MatchItemHolder
                ?: MatchItemHolder(view, parent.context, this@MatchListFragment).also { view.tag = it }
            // The fourth argument is false only for the first row.
            holder.bind(parent.context, null, entity, position > 0, position)
            return view
        }
    }

    companion object {
        private const val KEY_TAB_ID = "tab_id"
        private const val KEY_TYPE = "type"
        private const val KEY_API = "api"
        private const val KEY_POSITION = "position"
        private const val HEAD = "head"
        private const val DIRECTION_INIT = 0

        @JvmStatic
        fun newInstance(tabId: Int, type: String?, api: String?, position: Int): MatchListFragment {
            // The values travel in the arguments bundle, which Android keeps when the fragment is
            // recreated.
            val fragment = MatchListFragment()
            val args = Bundle()
            args.putInt(KEY_TAB_ID, tabId)
            args.putString(KEY_TYPE, type)
            args.putString(KEY_API, api)
            args.putInt(KEY_POSITION, position)
            fragment.arguments = args
            return fragment
        }
    }
}
