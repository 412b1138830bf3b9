package adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.match.model.lineup.StatisticsModel

/**
 * Holds the title and value text views of one statistics row. bind writes the model's type and
 * data into them, and a null model leaves both views empty.
 */
class StatisticsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
    val valueView: TextView = itemView.findViewById<TextView>(R.id.value)
    fun bind(model: StatisticsModel.DataModel?) {
        titleView.text = model?.type
        valueView.text = model?.data
    }
}
