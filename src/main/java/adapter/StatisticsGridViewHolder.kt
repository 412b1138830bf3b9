/*
 * Hosts a nested four-column grid of statistics inside one lineup row, keeping the same inner
 * adapter across binds.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.model.lineup.StatisticsModel

class StatisticsGridViewHolder (itemView:View,private val context: Context): RecyclerView.ViewHolder(itemView){
    private val recyclerView:RecyclerView
    private val layoutManager:GridLayoutManager
    init {
        // The inflated root must itself be a RecyclerView; nested scrolling is turned off so the
        // grid moves with the outer list instead of scrolling on its own.
        recyclerView = itemView as RecyclerView
        layoutManager = GridLayoutManager(itemView.getContext(), 4)
        recyclerView.setHasFixedSize(true)
        recyclerView.isFocusable = false
        recyclerView.isNestedScrollingEnabled = false
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
    }
    @SuppressLint("NotifyDataSetChanged")
    fun bindData(list: List<StatisticsModel.DataModel>?){
        // The inner adapter is created on the first bind; later binds hand it the new list and
        // redraw every cell.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = LineupStatisticsAdapter(list, context)
        } else {
            (recyclerView.adapter as LineupStatisticsAdapter?)?.setData(list)
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
