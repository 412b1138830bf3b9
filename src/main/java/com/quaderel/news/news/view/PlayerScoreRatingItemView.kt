/*
 * Shows a vote's overall score, its rating count and a row for each option, and lets the user cast
 * a star rating that VoteHelper submits. setData rebuilds the rows and restores the rating bar.
 * The bar's change listener maps the star value to an option index and calls requestVote. On
 * success the returned model replaces mVoteInfoModel, the host listener is told whether this was
 * the first vote, and the view is redrawn with its score counting up from zero. Until
 * onVoteClickListener is set, a rating change is only tracked, not submitted.
 */
package com.quaderel.news.news.view

import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaderel.news.listener.PlayerScoreListener
import com.quaderel.news.listener.ResponseListener
import com.quaderel.news.model.VoteInfoModel
import com.quaderel.news.model.VoteOptionsModel
import com.quaderel.news.news.R
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.VoteHelper
import com.quaderel.news.util.andratingbar.AndRatingBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.DecimalFormat
import java.text.NumberFormat

class PlayerScoreRatingItemView : RelativeLayout {
    constructor(context: Context?) : super(context) { init() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init() }

    var ratingBar: AndRatingBar? = null
    var mScore: TextView? = null
    var num: TextView? = null
    var mVoteInfoModel: VoteInfoModel? = null
    /**
     * Star value of the option the user has already voted for, or 0 when there is none. It
     * restores the bar and tells a first vote apart.
     */
    private var voteRat = 0
    /**
     * Option index taken from the last rating change, or -1 when the rating was cleared.
     */
    var mPosition = 0
    var linearLayout: LinearLayout? = null
    var onVoteClickListener: PlayerScoreListener? = null
    private fun init() {
        View.inflate(context, R.layout.player_score_rating_item_view, this)
        ratingBar = findViewById(R.id.rating_bar) as AndRatingBar?
        mScore = findViewById(R.id.score) as TextView?
        num = findViewById(R.id.num) as TextView?
        linearLayout = findViewById(R.id.linear) as LinearLayout?
    }

    private fun getRatingView(option: VoteOptionsModel): View {
        val view = PlayerScoreRatingBarItemView(context)
        view.setData(option)
        return view
    }

    @SuppressLint("SetTextI18n")
    fun setData(vote: VoteInfoModel?) {
        mVoteInfoModel = vote
        // Rows are cleared before the empty check. A null or empty vote therefore leaves no rows,
        // while the score text and the bar keep their old state.
        linearLayout!!.removeAllViews()
        if (vote?.options == null || vote.options!!.isEmpty()) {
            return
        }
        voteRat = 0
        val size = vote.options!!.size
        run {
            var i = 0
            while (i < size) {
                if (vote.options!![i].voted) {
                    // Options run from five stars down, so index i stands for rating 5 - i; a
                    // voted option at index 1 gives 4. voteRat is reset first, so with no voted
                    // option it is 0.
                    voteRat = 5 - i
                }
                val pRatingView = getRatingView(vote.options!![i])
                linearLayout!!.addView(pRatingView)
                i++
            }
        }
        // Stops a running count-up so that it cannot overwrite the allscore text set just below.
        mScore!!.clearAnimation()
        if (null != animator) {
            animator!!.cancel()
        }
        mScore!!.text = vote.allscore
        mScore!!.setTextColor(vote.allScoreColor)
        // A null total counts as 0 and shows the no-rating text.
        if (vote.total ?: 0 <= 0) {
            num!!.text = context?.getString(R.string.no_rating_yes)
        } else {
            num!!.text = context?.getString(R.string.rating_unit, vote.total.toString())
        }
        // The listener is detached while the rating is set in code, so that restoring the user's
        // stars does not submit a vote. It is reattached 100 ms later.
        ratingBar!!.setOnRatingBarChangeListener(null)
        // When the vote does not allow voting, the bar is put in indicator mode and only displays.
        ratingBar!!.setIsIndicator(!vote.isCan_vote)
        // Only an explicit false clears the bar. Otherwise the user's earlier star value, voteRat,
        // is shown.
        if (vote.isIs_vote == false) {
            ratingBar?.setRating(0f)
        } else {
            ratingBar?.rating = voteRat.toFloat()
        }
        ratingBar?.postDelayed(Runnable {
            ratingBar?.setOnRatingBarChangeListener(onRatingBarChangeListener)
        }, 100)
    }

    /**
     * Maps a star value to an option index and submits that option. Every path, including the
     * early returns, ends with the analytics click tracking.
     */
    private val onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser: Boolean ->
        if (onVoteClickListener != null) {
            // Inverse of the index mapping: rating 4 gives index 1, and 3.5 gives (5 -
            // 3.5).toInt() = 1. A rating of 0 gives index -1 and submits nothing.
            mPosition = (5 - rating).toInt()
            if (rating == 0.0f) {
                mPosition = -1
            }
            if (mVoteInfoModel?.options == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar)
                return@OnRatingBarChangeListener
            }
            if (mPosition < 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar)
                return@OnRatingBarChangeListener
            }
            // Drops indexes past the list. With three options, a rating of 1 gives index 4 and
            // submits nothing.
            if (mPosition >= mVoteInfoModel!!.options!!.size) {
                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar)
                return@OnRatingBarChangeListener
            }
            val optionsModel = mVoteInfoModel!!.options!![mPosition]
            requestVote(mVoteInfoModel!!, optionsModel)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar)
    }

    /**
     * Sends the chosen option's id. On an error the message is shown as a toast and the view stays
     * as it was.
     */
    private fun requestVote(vote: VoteInfoModel, option: VoteOptionsModel) {
        VoteHelper.submitVote(vote, option.id,
                object : ResponseListener {
                    override fun onErrorResponse(error: String?) {
                        AppUtils.showToast(error)
                    }

                    override fun onResponse(model: VoteInfoModel?) {
                        // An empty response is reported as a failure instead of clearing the rows.
                        if (model == null || model.options == null || model.options!!.isEmpty()) {
                            AppUtils.showToast(resources.getString(R.string.request_fail))
                            return
                        }
                        mVoteInfoModel = model
                        mVoteInfoModel?.showShare = true
                        // voteRat still holds the star value from before this vote, so voteRat <=
                        // 0 tells the listener that this is the user's first vote.
                        onVoteClickListener?.onPlayerScoreVote(model, voteRat <= 0)
                        // Redrawing recomputes voteRat, cancels the old animator and reattaches
                        // the bar listener. It must come before startRatingAnima, which then
                        // starts a fresh count-up.
                        setData(mVoteInfoModel)
                        startRatingAnima()
                    }
                })

    }

    var animator: ValueAnimator? = null

    /**
     * The animated object is the TextView itself, which arrives as endValue. Each frame writes
     * value scaled by fraction with one decimal: value 8.6 at fraction 0.5 prints "4.3".
     */
    inner class TextViewEvaluator(private var value: Double) : TypeEvaluator<Any?> {
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any? {
            val textView = endValue as TextView
            val nf: NumberFormat = DecimalFormat("#0.0")
            textView.text = nf.format(value * fraction)
            return startValue
        }
    }

    fun startRatingAnima() {
        // The count-up target is allscore parsed as a double. A null or non-numeric score is
        // caught and leaves the target at 0.0.
        var time = 0.0
        try {
            if (mVoteInfoModel != null) {
                val allscore = mVoteInfoModel!!.allscore
                if (allscore != null) {
                    time = allscore.toDouble()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        mScore!!.clearAnimation()
        val animatorFloat = ValueAnimator.ofObject(TextViewEvaluator(time), mScore)
        // The score counts up from 0.0 to the target over 100 ms.
        animatorFloat.setDuration(100)
        animator = animatorFloat

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator)
        animatorSet.start()
        var i = 0
        while (i < linearLayout!!.childCount) {
            // The loop stops at the shorter of the rows and the options, so a mismatch cannot
            // index past the options list.
            if (i >= mVoteInfoModel!!.options!!.size) {
                break
            }
            val item = linearLayout!!.getChildAt(i) as PlayerScoreRatingBarItemView
            item.setData(mVoteInfoModel!!.options!![i])
            item.startRatingAnima(mVoteInfoModel!!.options!![i])
            i++
        }
    }
}
