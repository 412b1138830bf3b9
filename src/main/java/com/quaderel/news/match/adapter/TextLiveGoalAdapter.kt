/*
 * Lists live match events and lets a TextLiveGoalView render each one according to its type
 * string, from cards and goals to substitutions and match phase markers. The adapter keeps the
 * event list and the two teams, and it passes the teams only to goal events. setData redraws the
 * list; setTeams does not.
 */
package com.quaderel.news.match.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.entity.model.TextLiveGoalModel
import com.quaderel.news.entity.model.preview.TeamInfoModel
import com.quaderel.news.match.R
import com.quaderel.news.match.view.TextLiveGoalView
import com.quaderel.news.view.chat.IChatGraphicViewListener
import utils.CollectionUtils

class TextLiveGoalAdapter(private val context: Context, data: MutableList<TextLiveGoalModel>?, private val mListener: IChatGraphicViewListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, so later changes to that list appear only after a notify
     * call.
     */
    private var goalList: MutableList<TextLiveGoalModel>? = data
    private var homeTeam: TeamInfoModel? = null
    private var awayTeam: TeamInfoModel? = null

    /**
     * Triggers no redraw. Teams set after rows are bound reach goal rows only when those rows are
     * bound again, for example after setData.
     */
    fun setTeams(home: TeamInfoModel?, away: TeamInfoModel?) {
        this.homeTeam = home
        this.awayTeam = away
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return CollectionUtils.size(goalList)
    }

    override fun getItemId(position: Int): Long {
        // Every position reports the same id, 0.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // A null entry leaves the recycled view showing whatever it showed before.
        val goalInfo = goalList?.get(position)

        if (goalInfo != null) {
            // Data is bound only when the inflated root is a TextLiveGoalView; any other root
            // stays unfilled.
            if (holder.itemView is TextLiveGoalView) {
                val view = holder.itemView as TextLiveGoalView
                when (goalInfo.type) {
                    "red" -> {
                        view.setupRedView(goalInfo)
                    }
                    "yellow" -> {
                        view.setupYellowView(goalInfo)
                    }
                    "second_yellow" -> {
                        view.setupSecondYellowView(goalInfo)
                    }
                    "goal",
                    "penalty",
                    "own_goal" -> {
                        // Goals, penalties and own goals are the only events given the teams,
                        // which are still null if setTeams was never called.
                        view.setupGoalView(goalInfo, homeTeam, awayTeam)
                    }
                    "substitution" -> {
                        view.setupSubstitutionView(goalInfo)
                    }
                    "start",
                    "half",
                    "end",
                    "extra-time_end",
                    "penalty_shootout_end" -> {
                        // Kick-off, half time, end and the extra-time and shootout ends all share
                        // one special view.
                        view.setupSpecialView(goalInfo)
                    }
                    else -> {
                        // Any type not listed above falls back to the plain view.
                        view.setupNormalView(goalInfo)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one layout, whatever viewType is.
        val view = LayoutInflater.from(context).inflate(R.layout.item_text_live_goal, parent, false)
        return MessageViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<TextLiveGoalModel>?) {
        goalList = data
        // Redraws every row, which also applies teams set since the last bind.
        notifyDataSetChanged()
    }
}
