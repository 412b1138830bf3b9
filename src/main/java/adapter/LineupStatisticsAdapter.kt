/*
 * Shows a list of statistics entries, one StatisticsViewHolder per entry, all from one layout;
 * null data gives zero rows. setData only swaps the list, so the caller must notify the adapter
 * afterwards.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.match.model.lineup.StatisticsModel

class LineupStatisticsAdapter(var mData: List<StatisticsModel.DataModel>?, val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only ever creates StatisticsViewHolder.
        val holder = viewHolder as StatisticsViewHolder
        holder.bind(mData?.get(i))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = StatisticsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_match_player_recycler_child, viewGroup, false))
        return holder
    }

    fun setData(data: List<StatisticsModel.DataModel>?) {
        this.mData = data;
    }
}
