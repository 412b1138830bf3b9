/*
 * Binds one statistic line: its text plus a star icon picked by the type code.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.match.model.lineup.StatisticsModel

class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val typeView: ImageView
    private val descView: TextView

    init {
    typeView = itemView.findViewById<View>(R.id.type) as ImageView
    descView = itemView.findViewById<View>(R.id.desc) as TextView
   }
    fun bindStatistic(statisticsModel: StatisticsModel.DataModel) {
        descView.text = statisticsModel.data
        // Only a type of exactly "1" gives the light star; any other value, null included, gives
        // the dark one.
        val default_data = if ("1" == statisticsModel.type) R.drawable.icon_star_light else R.drawable.icon_star_dark
        typeView.setBackgroundResource(default_data)
    }
}
