/*
 * Feeds a RecyclerView with a mixed list of lineup rows, choosing each row's layout and view
 * holder from the runtime class of the list element. A String becomes a title, a List a
 * four-column statistics grid, a LineupPersonModel a player header, a StatisticsModel.DataModel a
 * summary line and a LineupHeatMapModel a heat map. getItemViewType supplies the type that
 * onCreateViewHolder inflates for and that onBindViewHolder casts by, so the element classes and
 * the type constants must stay in step across all three methods. Callers replace or change the
 * public data list directly, and only clearData notifies the view.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel
import com.quaderel.news.entity.model.lineup.LineupPersonModel
import com.quaderel.news.match.model.lineup.StatisticsModel
import utils.CollectionUtils

/**
 * data is a public var shared with callers, so any outside change to its contents needs a matching
 * notify call on this adapter, which this class itself makes only in clearData.
 */
class LineupAdapter (private val context: Context, private val clickListener: View.OnClickListener, private val closeCallback: Runnable?,var data: MutableList<Any?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var heatMapModel: LineupHeatMapModel? = null

    @SuppressLint("NotifyDataSetChanged")
    fun clearData() {
        // Returns without notifying when the list is null or already empty, so no needless full
        // redraw is triggered.
        data?: return
        if (data!!.isEmpty()) {
            return
        }
        data!!.clear()
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return CollectionUtils.size(data)
    }

    override fun getItemViewType(position: Int): Int {
        // Branches are tested top to bottom by runtime class; for example a List of DataModel
        // matches the List branch and gets TYPE_STATISTICS, while a single DataModel reaches the
        // later branch and gets TYPE_STATISTIC.
        return when (data?.get(position)) {
            is String -> {
                TYPE_TITLE
            }
            is List<*> -> {
                TYPE_STATISTICS
            }
            is LineupPersonModel -> {
                TYPE_PERSON
            }
            is StatisticsModel.DataModel -> {
                TYPE_STATISTIC
            }
            is LineupHeatMapModel-> {
                HEAT_MAP
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The local item shadows the data property, and the type is recomputed from the same
        // position so the casts below match the holder that onCreateViewHolder built for that
        // type.
        val data = data?.get(position)
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            TYPE_TITLE -> {
                val titleViewHolder = viewHolder as TitleViewHolder
                titleViewHolder.bindTitle(data as String)
            }
            TYPE_STATISTICS ->{
                val statisticsViewHolder = viewHolder as StatisticsGridViewHolder
                statisticsViewHolder.bindData(data as List<StatisticsModel.DataModel>)
            }
            TYPE_PERSON -> {
                val personViewHolder = viewHolder as PlayerHeaderViewHolder
                personViewHolder.bindPerson(data as LineupPersonModel)
            }
            TYPE_STATISTIC -> {
                val summaryViewHolder = viewHolder as SummaryViewHolder
                summaryViewHolder.bindStatistic(data as StatisticsModel.DataModel)
            }
            HEAT_MAP->{
                // The heat map is bound every time, and the last bound model is kept
                if (heatMapModel == null) {
                    heatMapModel = data as LineupHeatMapModel
                    val heatMapViewHolder = viewHolder as LineupHeatMapViewHolder
                    heatMapViewHolder.bind(data)
                } else {
                    val heatMapViewHolder = viewHolder as LineupHeatMapViewHolder
                    heatMapViewHolder.bind(data as LineupHeatMapModel)
                    heatMapModel = data
                }
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (itemViewType) {
            TYPE_TITLE -> {
                // Each layout is inflated with attachToRoot false because RecyclerView attaches
                // item views itself.
                val titleView = LayoutInflater.from(context).inflate(R.layout.item_match_player_title, viewGroup, false)
                TitleViewHolder(titleView)
            }
            TYPE_STATISTICS->{
                val statisticsView = LayoutInflater.from(context).inflate(R.layout.item_match_player_recycler, viewGroup, false)
                StatisticsGridViewHolder(statisticsView,context)
            }
            TYPE_PERSON -> {
                val headView = LayoutInflater.from(context).inflate(R.layout.item_match_player_header, viewGroup, false)
                PlayerHeaderViewHolder(headView, context, clickListener, closeCallback)
            }
            TYPE_STATISTIC -> {
                val summaryView = LayoutInflater.from(context).inflate(R.layout.item_match_player_summaries, viewGroup, false)
                SummaryViewHolder(summaryView)
            }
            HEAT_MAP->{
                val recyclerView = LayoutInflater.from(context).inflate(R.layout.item_match_player_heatmap, viewGroup, false)
                LineupHeatMapViewHolder(recyclerView)
            }
            else -> {
                super.createViewHolder(viewGroup, itemViewType)
            }
        }
    }

    companion object {
        /**
         * The values only need to be distinct; their declaration order does not matter.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_PERSON = 2
        private const val TYPE_STATISTIC = 3
        private const val TYPE_STATISTICS = 1
        private const val HEAT_MAP=4
    }
}
