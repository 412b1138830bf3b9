/*
 * Fills a RecyclerView from a mixed list in which Transfer items become header rows with a title
 * and value, and every other item is bound as a Data row describing one player's move.
 * getItemViewType picks the row kind from the item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the item back to that type. Each player row is
 * marked as a move into or out of the team given by teamId.
 */
package app.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intent.SchemeHelper
import com.quaderel.news.stats.R
import com.quaderel.news.stats.model.Data
import com.quaderel.news.stats.model.Transfer
import com.quaderel.news.util.AppUtils
import com.quaderel.news.view.UnifyImageView

class TeamTransferAdapter(private var context: Context, private var teamId: String, private var data: List<Any>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return data?.size ?: 0
    }

    // 0 = title row, 1 = transfer data row
    override fun getItemViewType(position: Int): Int {
        val item = data?.get(position)
        return if (item is Transfer) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bind(data!![position] as Transfer)
        } else if (holder is DataViewHolder) {
            // Any non-Transfer item is cast to Data, so the list must hold only these two types.
            holder.bind(data!![position] as Data, teamId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_team_transfer_title, parent, false)
            TitleViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_team_transfer_data, parent, false)
            DataViewHolder(context, view)
        }
    }

    class DataViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val logo: UnifyImageView = itemView.findViewById(R.id.head)
        private val name: TextView = itemView.findViewById(R.id.name)
        private val desc: TextView = itemView.findViewById(R.id.desc)
        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val team: TextView = itemView.findViewById(R.id.team)
        private val price: TextView = itemView.findViewById(R.id.price)

        fun bind(model: Data, teamId: String) {
            if (model.person?.scheme?.isNotEmpty() == true) {
                itemView.setOnClickListener {
                    val intent = SchemeHelper.createIntentFromQuaderelScheme(
                        context, model.person.scheme, null, false
                    )
                    // A scheme that yields no intent makes the tap do nothing.
                    intent?.let { context.startActivity(it) }
                }
            } else {
                // a recycled row must not keep the previous player's click target
                itemView.setOnClickListener(null)
            }
            logo.setImageURI(AppUtils.toImageUri(model.person?.logo))
            name.text = model.person?.name
            val age = model.person?.age ?: "~"
            val role = model.person?.role ?: "~"
            val nation = model.person?.nation ?: "~"
            // Missing fields show as ~, e.g. age 24, no role and nation BR give 24/~/BR.
            desc.text = "$age/$role/$nation"
            // The player counts as arriving only when the destination team id, as text, equals
            // teamId; a missing to_team becomes the text null and so reads as a departure.
            // Arrivals show the source team, departures the destination.
            val isIn = model.to_team?.id.toString() == teamId
            icon.setBackgroundResource(if (isIn) R.drawable.icon_transfer_in else R.drawable.icon_transfer_out)
            team.text = if (isIn) model.from_team?.name else model.to_team?.name
            val buyPrice = model.person?.value_money
            // With no money value the row shows value_name, or ~ if that is missing too; with both
            // present it shows value_name on one line and the money below it.
            if (buyPrice.isNullOrEmpty()) {
                price.text = (model.person?.value_name ?: "").ifEmpty { "~" }
            } else {
                val priceText = model.person?.value_name
                if (priceText.isNullOrEmpty()) {
                    price.text = buyPrice
                } else {
                    price.text = model.person?.value_name + "\n" + buyPrice
                }
            }
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val price: TextView = itemView.findViewById(R.id.price)

        fun bind(transfer: Transfer) {
            title.text = transfer.title
            price.text = transfer.value
        }
    }
}
