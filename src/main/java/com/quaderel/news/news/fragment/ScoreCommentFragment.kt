/*
 * Shows the comment list for a player's rating page, built on CommentFragment. setupViews restyles
 * the title bar with a centred match header and a share button. onRefresh asks the presenter for
 * the score detail. The response arrives in handlePlayerScoreResponse, which stores it in
 * mPlayerScoreModel and turns event counts into a list of icon URLs. A vote sent through
 * onVoteClickListener updates the stored options and totals, rebroadcasts the model, and may open
 * the comment composer.
 */
package com.quaderel.news.news.fragment

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.config3.ServerUrls
import app.databinding.ScoreCommentCenterTitleBinding
import app.event.VoteInfoHolder
import app.events.EventDispatcher
import app.route.ShareRoute
import com.quaderel.news.BaseApplication
import com.quaderel.news.entity.CommentEntity
import com.quaderel.news.listener.PlayerScoreListener
import com.quaderel.news.listener.PlayerScoreVoteListenerAdapter
import com.quaderel.news.model.AFH5VoteInfoModel
import com.quaderel.news.model.PlayerMatchDataModel
import com.quaderel.news.model.PlayerScoreModel
import com.quaderel.news.model.VoteInfoModel
import com.quaderel.news.news.R
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.DensityUtils
import com.quaderel.news.util.NumberParseUtils
import com.quaderel.news.util.SensorStatUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import de.greenrobot.event.EventBus

/**
 * 评分评论列表页
 */
open class ScoreCommentFragment : CommentFragment() {
    private var mPlayerId: String? = null
    /**
     * Measured title bar height in pixels, passed on to the adapter; it stays 0 until the posted
     * runnable in setupViews runs.
     */
    private var mSimpleTitleViewHeight = 0

    private var _binding: ScoreCommentCenterTitleBinding? = null

    override fun setupViews() {
        super.setupViews()
        setupTopView()
        addCenterView()
        addRightView()
        adapter.setPlayerScoreListener(onVoteClickListener)
        // Posted so the height is read after layout. Read directly here, before the view is laid
        // out, it would be 0.
        mSimpleTitleView.post(Runnable {
            mSimpleTitleViewHeight = mSimpleTitleView?.height ?: 0
            adapter.setTitleViewHeight(mSimpleTitleViewHeight)
        })
    }

    override fun onRightClick() {
        // Sharing does nothing until a score response has been stored and that response carries
        // share_data.
        val playerScoreModel= mPlayerScoreModel?: return
        val shareDataModel =playerScoreModel.share_data
        if (shareDataModel != null) {
            val intent = ShareRoute.Builder()
                .setTitle(shareDataModel.title)
                .setContent(shareDataModel.content)
                .setType("article")
                .setUrl(shareDataModel.url)
                .setIdFromLong(0)
                .build()
                .buildIntent(activity)
            activity?.startActivity(intent)
            activity?.overridePendingTransition(com.quaderel.news.res.R.anim.fade_in, com.quaderel.news.res.R.anim.fade_out)

            SensorStatUtils.SensorEventBuilder()
                .put("action", "click")
                .setEventName("playerscore_share")
                .commit(BaseApplication.currentApplication())
        }
    }

    /**
     * Wraps the loaded score model as the list's first rating item; when no model is loaded yet,
     * mRatingCommentFirstItem is left as it was.
     */
    override fun addOtherData() {
        if (mPlayerScoreModel != null) {
            val entity = CommentEntity()
            entity.playerScoreModel = mPlayerScoreModel
            mRatingCommentFirstItem = entity
        }
    }

    private fun setupTopView() {
        mSimpleTitleView?.setBackgroundResource(R.color.lib_color_bg5)
        mSimpleTitleView?.setBackView(R.layout.return_btn_with_style)
        mSimpleTitleView?.setText("")
        mSimpleTitleView?.showDivider(false)
    }

    private fun addCenterView() {
        // The binding is kept so handlePlayerScoreResponse can later set its matchModel; until
        // this runs, that assignment is skipped by the safe call.
        _binding = ScoreCommentCenterTitleBinding.inflate(LayoutInflater.from(context))
        val padding = DensityUtils.dpToPx(requireContext(), 8f)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        _binding!!.root.layoutParams = params
        _binding!!.root.setPadding(padding,padding,padding,padding)
        _binding!!.root.layoutParams = params
        mSimpleTitleView?.addCenterView(_binding!!.root)
    }

    private fun addRightView() {
        val iv = ImageView(context)
        iv.setImageResource(R.drawable.icon_share_top_white)
        val padding = DensityUtils.dpToPx(requireContext(), 14f)
        iv.setPadding(padding, padding, padding, padding)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        iv.layoutParams = params
        mSimpleTitleView?.addRightView(iv)
    }

    /**
     * Open so subclasses can change how the vote listener decides whether to open the comment
     * composer.
     */
    open fun hasCommented(): Boolean {
        Log.d(TAG, "[hasCommented] hasCommented: $hasCommented")
        return hasCommented
    }

    override fun handlePlayerScoreResponse(info: PlayerScoreModel?) {
        Log.i(TAG, "handlePlayerScoreResponse: $info")
        if (info == null) {
            return
        }
        mPlayerScoreModel = info
        mPlayerId = info.player_id
        // The flag only moves from false to true. Once set, a later response reporting
        // is_commented false does not clear it.
        if (!hasCommented) {
            hasCommented = info.is_commented
        }

        // Builds one URL per event occurrence, grouped in the order goals, assists, yellow cards,
        // red cards. For example, goals "2" and red_cards "1" give [goalUrl, goalUrl, redCardUrl].
        val eventList = info.event_list
        if (info.event_list != null) {
            val urlList = mutableListOf<String?>()
            val goals = NumberParseUtils.parseIntSafe(eventList?.goals)
            val assists = NumberParseUtils.parseIntSafe(eventList?.assists)
            val yellowCards = NumberParseUtils.parseIntSafe(eventList?.yellow_cards)
            val redCards = NumberParseUtils.parseIntSafe(eventList?.red_cards)
            val goalUrl = getEventUrl("goals", mPlayerScoreModel?.event_pic)
            val assistUrl = getEventUrl("assists", mPlayerScoreModel?.event_pic)
            val yellowCardUrl = getEventUrl("yellow_cards", mPlayerScoreModel?.event_pic)
            val redCardUrl = getEventUrl("red_cards", mPlayerScoreModel?.event_pic)
            addEventUrls(goals, goalUrl, urlList)
            addEventUrls(assists, assistUrl, urlList)
            addEventUrls(yellowCards, yellowCardUrl, urlList)
            addEventUrls(redCards, redCardUrl, urlList)
            mPlayerScoreModel?.event_urls = urlList
        }

        // Fills the centre title header with the match info; null before addCenterView has created
        // the binding.
        _binding?.matchModel = info.match_info
        updateUI()
    }

    /**
     * A count of zero or below adds nothing; otherwise the same URL is appended count times.
     */
    private fun addEventUrls(goals: Int, goalUrl: String?, urlList: MutableList<String?>) {
        if (goals <= 0) {
            return
        }
        for (i in 0 until goals) {
            urlList.add(goalUrl)
        }
    }

    /**
     * Maps an event name to the matching field of event_pic. A null event_pic yields null, and a
     * name not listed falls through to the final return.
     */
    private fun getEventUrl(eventName: String, eventPic: PlayerMatchDataModel?): String? {
        when (eventName) {
            "goals" -> return eventPic?.goals
            "assists" -> return eventPic?.assists
            "yellow_cards" -> return eventPic?.yellow_cards
            "red_cards" -> return eventPic?.red_cards
        }
        return ""
    }

    override fun onRefresh() {
        super.onRefresh()
        if (getMvpPresenter() != null) {
            // Passes the detail path and newsId to the presenter as two separate arguments.
            getMvpPresenter().loadPlayerScore(ServerUrls.apiHost + "/newarticle/app/playerscore/detail?id=", newsId)
        }
    }

    /**
     * Runs only when both the incoming vote and the stored model have an options list. The stored
     * list must also be non-empty.
     */
    private fun dealNewScore(votedInfo: VoteInfoModel?) {
        if (votedInfo?.options != null && mPlayerScoreModel != null && mPlayerScoreModel?.vote_info != null && mPlayerScoreModel?.vote_info?.getOptions() != null) {
            val list = mPlayerScoreModel?.vote_info?.getOptions()
            if (list == null || list.isEmpty()) {
                return
            }
            val newScore = votedInfo.getVoteScore()
            for (i in list.indices) {
                val option = list[i]
                // Marks as voted only the option at index 5 minus the score, so the options run
                // from score 5 down. A score of 5 selects index 0 and a score of 3 selects index
                // 2. A score with no matching index leaves every option unvoted.
                option.voted = (5 - newScore == i)
            }
            // id is non-null-asserted here; the guard above only proves the model itself exists.
            mPlayerScoreModel?.article_id = mPlayerScoreModel!!.id.toString() + ""
            mPlayerScoreModel?.user_scored = newScore.toString() + ""
            // Totals come from the server's vote reply, so the stored model matches what
            // updateUIByVote shows.
            mPlayerScoreModel?.vote_info?.setAllscore(votedInfo.getAllscore())
            mPlayerScoreModel?.vote_info?.setTotal(votedInfo.getTotal())
            updateUIByVote(newScore.toString() + "")
            // Round-trips the model through Gson so the hub receives a generic JsonObject tree
            // instead of the model class.
            val gson = Gson()
            val toJson = gson.toJson(mPlayerScoreModel)
            val jsonObject = gson.fromJson(toJson, JsonObject::class.java)
            EventDispatcher.SharedInstances.hub.dispatch(jsonObject)
        }
    }

    /**
     * Handles a finished vote from the adapter. It returns early if the fragment is detached,
     * since it needs context, the model and the handler.
     */
    var onVoteClickListener: PlayerScoreListener = object : PlayerScoreVoteListenerAdapter() {
        override fun onPlayerScoreVote(votedInfo: VoteInfoModel?, firstVote: Boolean) {

            if (isFragmentDetached()) {
                return
            }

            AppUtils.showToast(context?.getString(R.string.rating_succes))
            var afH5VoteInfoModel: AFH5VoteInfoModel? = null
            if (votedInfo != null) {
                // With a null votedInfo, a VoteInfoHolder holding null is still posted on the
                // EventBus.
                afH5VoteInfoModel = AFH5VoteInfoModel(votedInfo, votedInfo.getVoteScore())
            }
            EventBus.getDefault().post(VoteInfoHolder(afH5VoteInfoModel))
            // Read before dealNewScore so the composer decision uses the state from the moment of
            // voting.
            val hasComment = hasCommented()
            dealNewScore(votedInfo)
            if (firstVote && !hasComment) {
                // Only a first vote by a user who has not commented opens the composer, after a
                // 200 ms delay on the main handler.
                mMainHandler.postDelayed({ gotoCreateComment() }, 200)
            }
        }
    }

    companion object {
        const val TAG = "ScoreCommentFragment"

        @JvmStatic
        @JvmOverloads
        fun newInstance(isRatingComment: Boolean = true, playerCommentId: String = ""): ScoreCommentFragment {
            val fragment = ScoreCommentFragment()
            val bundle = Bundle()
            //是否是评分评论
            bundle.putBoolean("is_rating_comment", isRatingComment)
            bundle.putString("type", "ratingcomment")
            bundle.putString("newsId", playerCommentId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
