/*
 * Holds a title and a PlayerScoreRatingItemView. It hides itself when the vote has no options;
 * otherwise it passes the vote down together with a listener that shows a success toast after each
 * vote. The child views are looked up only in onFinishInflate, so this view must be inflated from
 * a layout that contains them before setData runs.
 */
package com.quaderel.news.news.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaderel.news.listener.PlayerScoreListener
import com.quaderel.news.listener.PlayerScoreVoteListenerAdapter
import com.quaderel.news.model.VoteInfoModel
import com.quaderel.news.news.R
import com.quaderel.news.util.AppUtils

class PlayerScoreRatingView : RelativeLayout  {
    var mTitle: TextView? = null
    var mRatingItemView: PlayerScoreRatingItemView? = null
    var mVoteInfoModel: VoteInfoModel? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private fun init() {
        mTitle = findViewById<View>(R.id.title) as TextView?
        mRatingItemView = findViewById<View>(R.id.rating_item_view) as PlayerScoreRatingItemView?
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        init()
    }

    private val onVoteClickListener: PlayerScoreListener = object : PlayerScoreVoteListenerAdapter() {

        // isFirstVote is ignored, so every successful vote shows the same toast.
        override fun onPlayerScoreVote(voteInfoModel: VoteInfoModel?, isFirstVote: Boolean) {
            AppUtils.showToast(context?.getString(R.string.rating_succes))
        }
    }

    fun setData(vote: VoteInfoModel?) {
        mVoteInfoModel = vote
        // mVoteInfoModel is stored even when the view is then hidden.
        if (vote == null || vote.options == null || vote.options!!.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mTitle!!.text = vote.title
        mRatingItemView!!.onVoteClickListener = onVoteClickListener
        mRatingItemView!!.setData(mVoteInfoModel)
    }
}
