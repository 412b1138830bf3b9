/*
 * Pages a list of TabsDbModel tabs. Each page is a CommonTournamentFragment built from its tab
 * plus the shared matchId, status and startPlay, and each page title is the tab's label.
 */
package com.quaderel.news.match.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quaderel.news.match.fragment.CommonTournamentFragment
import com.quaderel.news.model.db.TabsDbModel
import com.quaderel.news.view.RtlFragmentStatePagerAdapter
import utils.CollectionUtils

class TabsPagerAdapter(
    context: Context?,
    fm: FragmentManager?,
    var tabs: MutableList<TabsDbModel>?,
    private val matchId: Long,
    private val status: String? = null,
    private val startPlay: String? = null
) : RtlFragmentStatePagerAdapter(context, fm) {
    override fun getCount(): Int {
        return tabs?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var title: String? = ""
        // An out-of-range position or a null list gives an empty title, while a null label gives
        // null.
        if (tabs != null && position >= 0 && position < getCount()) {
            title = tabs?.get(position)?.label
        }
        return title
    }

    fun clearTabs() {
        // Only a non-empty list is cleared. The adapter is notified while tabs is still an empty
        // list, then tabs is set to null, so getCount stays 0 either way.
        if (CollectionUtils.isNotEmpty(tabs)) {
            tabs?.clear()
            notifyDataSetChanged()
            tabs = null
        }
    }

    fun getTab(position: Int): TabsDbModel? {
        var tab: TabsDbModel? = null
        // Bounds-checked, so a negative or too-large position, or a null list, returns null
        // instead of throwing.
        if (position >= 0 && tabs != null && tabs!!.size > position) {
            tab = tabs!![position]
        }
        return tab
    }

    override fun getRtlItem(position: Int): Fragment {
        // A null tabs list hands a null tab to getInstance.
        return CommonTournamentFragment.getInstance(tabs?.get(position), matchId, position, status, startPlay)
    }
}
