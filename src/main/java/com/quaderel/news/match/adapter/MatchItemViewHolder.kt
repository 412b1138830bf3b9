/*
 * Holds the views of one match row. Each is looked up by id once, when the holder is built, so
 * binding code can set them without searching the layout again. Every id must exist in the
 * inflated layout, since each property is declared non-null. The row groups a score area, a middle
 * text or image, an event strip, time labels, both team logos and names, a league name and a
 * view-more link.
 */
package com.quaderel.news.match.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R
import com.quaderel.news.view.LocaleTextView
import com.quaderel.news.view.UnifyImageView

class MatchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // 订阅
    val attentionIcon: ImageView = itemView.findViewById(R.id.today_item_attention)
    // 比分
    val scoreLayout: ViewGroup = itemView.findViewById(R.id.score_layout)
    /**
     * The two scores are LocaleTextView, while the separator between them is a plain TextView.
     */
    val scoreA: LocaleTextView = itemView.findViewById(R.id.score_a)
    val scoreB: LocaleTextView = itemView.findViewById(R.id.score_b)
    val scoreVs: TextView = itemView.findViewById(R.id.score_vs)
    // 中间文本
    val middleText: TextView = itemView.findViewById(R.id.middle_text)
    val middleLayout: ViewGroup = itemView.findViewById(R.id.middle_layout)
    // 中间图片
    val middleImage: UnifyImageView = itemView.findViewById(R.id.middle_image)


    val eventLayout: ViewGroup = itemView.findViewById(R.id.event_layout)
    val eventName: TextView = itemView.findViewById(R.id.event_name)
    val eventIcon: UnifyImageView = itemView.findViewById(R.id.event_icon)

    val playingTime: LocaleTextView = itemView.findViewById(R.id.playing_time)
    val playingTimeFade: TextView = itemView.findViewById(R.id.playing_time_fade)
    // 开赛时间
    val startTime: LocaleTextView = itemView.findViewById(R.id.start_time)

    val teamAIcon: UnifyImageView = itemView.findViewById(R.id.team_a_icon)
    val teamAName: TextView = itemView.findViewById(R.id.team_a_name)
    val teamBIcon: UnifyImageView = itemView.findViewById(R.id.team_b_icon)
    val teamBName: TextView = itemView.findViewById(R.id.team_b_name)
    val leagueName: TextView = itemView.findViewById(R.id.league_name)


    // 查看更多
    val viewMore: View = itemView.findViewById(R.id.view_more)
    /**
     * viewMore and shadow are plain Views, so callers can only toggle, style or click them, not
     * set content.
     */
    val shadow: View = itemView.findViewById(R.id.shadow)
    // Live
    private val liveLayout: ViewGroup = itemView.findViewById(R.id.ll_live)
}
