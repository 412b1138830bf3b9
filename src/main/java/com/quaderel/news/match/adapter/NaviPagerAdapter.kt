/*
 * Pages a list of NaviModel tabs, creating one MatchListFragment per position from that tab's
 * tabId, type and api along with the position.
 */
package com.quaderel.news.match.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quaderel.news.match.fragment.MatchListFragment
import com.quaderel.news.model.NaviModel
import com.quaderel.news.view.RtlFragmentStatePagerAdapter
import utils.CollectionUtils

class NaviPagerAdapter(
    context: Context?,
    fm: FragmentManager?,
    tabList: List<NaviModel>?
) : RtlFragmentStatePagerAdapter(
    context,
    fm
) {
    private val naviItems: List<NaviModel>?

    override fun getCount(): Int {
        return CollectionUtils.size(naviItems)
    }

    override fun getRtlItem(position: Int): Fragment {
        val model = naviItems?.get(position)
        // A null list still yields a fragment, with tabId 0 and null type and api.
        return MatchListFragment.newInstance(model?.tabId ?: 0, model?.type, model?.api, position)
    }

    init {
        naviItems = tabList
    }
}
