/*
 * Draws one row of a score breakdown: a star icon for the option's score, its stat as percentage
 * text, and the same stat as the fill of a progress bar. The child views are inflated and looked
 * up in init, which every constructor calls, so setData can run right after construction.
 */
package com.quaderel.news.news.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.quaderel.news.businessbase.R
import com.quaderel.news.model.VoteOptionsModel

class PlayerScoreRatingBarItemView : RelativeLayout {
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    var title: ImageView? = null
    var percent: TextView? = null
    var seek: ProgressBar? = null

    private fun init() {
        View.inflate(context, R.layout.player_score_ratingbar_item_view, this)
        title = findViewById(R.id.title)
        percent = findViewById(R.id.percent)
        seek = findViewById(R.id.seek)
    }

    @SuppressLint("SetTextI18n")
    fun setData(vote: VoteOptionsModel) {
        // Only scores 1 to 5 have an icon. Any other score leaves the image view as it was, so a
        // reused row can keep an old icon.
        when (vote.score) {
            1 -> title!!.setImageResource(R.drawable.icon_star_small_one)
            2 -> title!!.setImageResource(R.drawable.icon_star_small_two)
            3 -> title!!.setImageResource(R.drawable.icon_star_small_three)
            4 -> title!!.setImageResource(R.drawable.icon_star_small_four)
            5 -> title!!.setImageResource(R.drawable.icon_star_small_five)
        }
        percent!!.text = vote.stat.toString() + "%"
        // If stat has a fraction, say 42.7, the text shows "42.7%" while toInt() cuts the progress
        // down to 42.
        seek!!.progress = vote.stat.toInt()
    }

    fun startRatingAnima(optionsModel: VoteOptionsModel?) {
    }
}
