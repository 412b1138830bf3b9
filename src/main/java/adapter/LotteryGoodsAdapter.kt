/*
 * Lists lottery entries as match cards showing a tag-and-time title, two team names and two logos.
 * Every card calls the same no-argument callback when tapped, so the callback cannot tell which
 * entry was chosen. setData replaces the list without notifying the RecyclerView.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.model.ChatLotteryFloatModel
import com.quaderel.news.view.UnifyImageView

open class LotteryGoodsAdapter(var items: List<ChatLotteryFloatModel.ListDTO>?,
                               val mContext: Context,
                               var clickCallback: () -> Unit)
    : RecyclerView.Adapter<LotteryGoodsAdapter.GoodsViewHolder>() {

    inner class GoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val teamAView: TextView = itemView.findViewById(R.id.tv_team_a)
        val teamBView: TextView = itemView.findViewById(R.id.tv_team_b)
        val viewCountView: TextView = itemView.findViewById(R.id.tv_view)
        val teamALogoView: UnifyImageView = itemView.findViewById(R.id.iv_team_a)
        val teamBLogoView: UnifyImageView = itemView.findViewById(R.id.iv_team_b)

        fun bind(bean: ChatLotteryFloatModel.ListDTO) {
            titleView.setText(bean.matchTag + " " + bean.matchTime)
            teamALogoView.setImageURI(bean.teamALogo)
            teamBLogoView.setImageURI(bean.teamBLogo)
            teamAView.text = bean.teamA
            teamBView.text = bean.teamB
            // Each bind sets a new listener, replacing the one left by the row's previous entry.
            itemView.setOnClickListener {
                clickCallback.invoke()
            }
        }
    }

    override fun onBindViewHolder(holder: GoodsViewHolder, position: Int) {
        holder.bind(items!!.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsViewHolder {
        return GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lottery_goods_list, parent, false))
    }

    override fun getItemCount(): Int {
        // Returns zero for a null or empty list, so onBindViewHolder is not called with no
        // entries.
        if (items != null && !items!!.isEmpty()) {
            return items!!.size
        }
        return 0
    }

    /**
     * Keeps the default view type, so every row uses the one card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    public fun setData(list: List<ChatLotteryFloatModel.ListDTO>?) {
        this.items = list
    }
}
