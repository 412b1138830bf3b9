/*
 * Lets the user pick an avatar from a grid and reports the pick as an icon string. onCreate reads
 * the stored user's current avatar and, when the host is SelectAvatarActivity, asks its presenter
 * to load avatars. The loaded list comes back through notifyListView, which preselects the
 * matching entry and fills the adapter. onItemClick moves the adapter's highlighted index and
 * records the clicked icon, and getAvatar hands the choice to the caller.
 */
package com.quaderel.news.user.fragment

import android.os.Bundle
import android.text.TextUtils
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

class SelectAvatarFragment : BaseFragment(), AdapterView.OnItemClickListener {
    private var mGrid: GridView? = null
    private var mAdapter: AvatarAdapter? = null
    private var mList: List<AvatartModel?>? = null
    /**
     * The user's current avatar icon, read once in onCreate and used only to find a match when the
     * list arrives.
     */
    private var mUserAvatar: String? = null
    /**
     * The icon chosen so far. It stays null until a click or a match, and getAvatar relies on that
     * null to fall back to the first item.
     */
    private var mAvatar: String? = null
    private var emptyView: EmptyView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layout.fragment_select_avatar, container, false)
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

    fun getAvatar(): String? {
        // An explicit choice wins: mAvatar is set by a click or by matching the user's current
        // avatar. Otherwise the first item's icon is returned, or null before any list arrives,
        // when the list is empty or when that item is null.
        if (!TextUtils.isEmpty(mAvatar)) return mAvatar
        return if (mList == null || mList!!.isEmpty() || mList!![0] == null) {
            null
        } else mList!![0]!!.icon
    }

    /**
     * Must run after onViewCreated, because mAdapter and emptyView are dereferenced with !!. A
     * null list is ignored and leaves the earlier data in place.
     */
    fun notifyListView(list: List<AvatartModel?>?) {
        if (list == null) return
        // Preselect the user's current avatar, falling back to the first item
        var index = 0
        val count = list.size
        for (i in 0 until count) {
            val icon = list[i]
            // Items whose icon is null are skipped. With icons [a, null, c] and a current avatar
            // of c, index becomes 2 and mAvatar becomes c. With no match, index stays 0 and
            // mAvatar keeps its earlier value.
            if (icon == null || icon!!.icon == null) continue
            if (icon!!.icon == mUserAvatar) {
                mAvatar = mUserAvatar
                index = i
                break
            }
        }
        mList = list
        mAdapter!!.setData(mList)
        mAdapter!!.setmCurrentIndex(index)
        mAdapter!!.notifyDataSetChanged()
        // The empty view is hidden whenever a non-null list arrives, even an empty one.
        emptyView!!.show(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user's avatar is read here, before the load is requested, so notifyListView has it
        // ready to match against.
        val entity: UserEntity? = AppUtils.getUserEntity(context?.applicationContext)
        if (entity != null) {
            mUserAvatar = entity.avatar
        }
        val activity = activity
        if (activity is SelectAvatarActivity) {
            (activity as SelectAvatarActivity).getMvpPresenter().loadAvatars()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null item is still highlighted, but mAvatar then keeps the previous choice.
        mAdapter!!.setmCurrentIndex(position)
        mAdapter!!.notifyDataSetChanged()
        if (mList!![position] != null) {
            mAvatar = mList!![position]!!.icon
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SelectAvatarFragment {
            return createFragment()
        }

        fun createFragment(): SelectAvatarFragment {
            val fragment = SelectAvatarFragment()
            // Every instance gets an empty arguments bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
