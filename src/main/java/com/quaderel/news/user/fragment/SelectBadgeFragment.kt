/*
 * Lets the user pick a badge from a grid and keeps the choice as the whole model rather than its
 * icon string. onCreate builds a model that holds only the icon of the user's first entry in
 * user_icons. When the host is SelectAvatarActivity, it also asks the presenter to load medals.
 * notifyMadelList matches the loaded items against that icon and fills the adapter. onItemClick
 * and getMadel then track and return the selected model.
 */
package com.quaderel.news.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import com.quaderel.news.entity.UserEntity
import com.quaderel.news.model.AvatartModel
import com.quaderel.news.presenter.BaseFragment
import com.quaderel.news.res.R.color
import com.quaderel.news.res.R
import com.quaderel.news.user.R.layout
import com.quaderel.news.user.activity.SelectAvatarActivity
import com.quaderel.news.adapter.AvatarAdapter
import com.quaderel.news.util.AppUtils
import com.quaderel.news.view.EmptyView

class SelectBadgeFragment : BaseFragment(), AdapterView.OnItemClickListener {
    private var mGrid: GridView? = null
    private var mAdapter: AvatarAdapter? = null
    private var mList: List<AvatartModel?>? = null
    /**
     * A model that carries only the icon of the user's first badge. It stays null when the user
     * has no badges, and then nothing can match, because items with a null icon are skipped.
     */
    private var mUserAvatar: AvatartModel? = null
    /**
     * The selected model. After a match it is the list's own object, not the model built in
     * onCreate.
     */
    private var mAvatar: AvatartModel? = null
    private var emptyView: EmptyView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout.fragment_select_badge, container, false)
    }

    private fun initView(view: View) {
        emptyView = view.findViewById(R.id.view_list_empty_layout)
        mGrid = view.findViewById(R.id.gridview)
        mAdapter = AvatarAdapter(context, null)
        mGrid!!.adapter = mAdapter
        // The grid's own selector is made transparent, so it draws no press highlight of its own.
        mGrid!!.setSelector(color.transparent)
    }

    private fun setListener() {
        mGrid!!.onItemClickListener = this
    }

    /**
     * Returns the clicked or matched model. Otherwise it returns the first item, or null before
     * any list arrives, when the list is empty or when that item is null.
     */
    fun getMadel(): AvatartModel? {
        if (mAvatar != null) {
            return mAvatar
        }
        if (mList.isNullOrEmpty() || mList!![0] == null) {
            return null
        }
        return mList!![0]
    }

    /**
     * Must run after onViewCreated, because mAdapter and emptyView are dereferenced with !!. A
     * null list is ignored and leaves the earlier data in place.
     */
    fun notifyMadelList(list: List<AvatartModel?>?) {
        if (list == null) {
            return
        }
        // Preselect the user's current badge, falling back to the first item
        var index = 0
        val count = list.size
        for (i in 0 until count) {
            val icon = list[i]
            if (icon == null || icon!!.icon == null) {
                continue
            }
            // Items are compared by icon string only. With icons [x, y] and a first user badge of
            // y, index becomes 1 and mAvatar becomes the list's y item. With no match, index stays
            // 0 and mAvatar is unchanged.
            if (icon!!.icon == mUserAvatar?.icon) {
                mAvatar = icon
                index = i
                break
            }
        }
        mList = list
        mAdapter!!.setData(mList as MutableList<out AvatartModel>)
        mAdapter!!.setmCurrentIndex(index)
        mAdapter!!.notifyDataSetChanged()
        // The empty view is hidden whenever a non-null list arrives, even an empty one.
        emptyView!!.show(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entity: UserEntity? = AppUtils.getUserEntity(context?.applicationContext)
        if (entity != null) {
            entity?.let {
                // Only the first entry of user_icons is used, and a null or empty list leaves
                // mUserAvatar null.
                if (it.user_icons != null && it.user_icons.size > 0) {
                    mUserAvatar = AvatartModel()
                    mUserAvatar!!.icon = entity.user_icons!![0].icon
                }
            }
        }
        val activity = activity
        // With any other host, no load is requested, so the grid stays empty until notifyMadelList
        // is called.
        if (activity is SelectAvatarActivity) {
            (activity as SelectAvatarActivity).getMvpPresenter().loadMedals()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        mAdapter!!.setmCurrentIndex(position)
        mAdapter!!.notifyDataSetChanged()
        // A null item is still highlighted, but mAvatar keeps the previous model.
        if (mList!![position] != null) {
            mAvatar = mList!![position]
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SelectBadgeFragment {
            return createFragment()
        }

        fun createFragment(): SelectBadgeFragment {
            val fragment = SelectBadgeFragment()
            // Every instance gets an empty arguments bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
