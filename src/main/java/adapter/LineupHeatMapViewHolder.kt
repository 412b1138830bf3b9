/*
 * Binds one lineup heat-map model to a reused row: it picks a left or right direction drawable,
 * turns each point's whole-number coordinates into 0–1 fractions, and mirrors one axis by
 * direction. The points go to the HeatMap view, then a fixed colour gradient and range settings
 * are applied and the view is redrawn. bind clears the old points first, so a recycled holder
 * never keeps points from an earlier model.
 */
package adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.businessbase.R
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel
import com.quaderel.news.view.HeatMap
import org.jetbrains.anko.backgroundResource

/**
 * 球员数据的viewholder
 */
class LineupHeatMapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val heatMap: HeatMap = itemView.findViewById<HeatMap>(R.id.player_heatmap)
    val directionView: ImageView? = itemView.findViewById<ImageView>(R.id.direction)

    /**
     * Returns a new map of seven gradient stops, keyed by position from 0 to 1.
     */
    fun colorStops(): ArrayMap<Float, Int> {
        val colorStops = ArrayMap<Float, Int>()
        colorStops[0f] = Color.parseColor("#139e4b")
        colorStops[0.16f] = Color.parseColor("#16b13a")
        colorStops[0.32f] = Color.parseColor("#18ce42")
        colorStops[0.48f] = Color.parseColor("#1bf03e")
        colorStops[0.64f] = Color.parseColor("#ffde00")
        colorStops[0.8f] = Color.parseColor("#ff7e00")
        colorStops[1f] = Color.parseColor("#ff2a00")
        return colorStops
    }

    internal fun bind(model: LineupHeatMapModel) {

        //首先绑定方向
        val isRight = model.direction == "right"
        if (isRight) {
            directionView?.backgroundResource = R.drawable.direction_right
        } else {
            directionView?.backgroundResource = R.drawable.direction_left
        }


        //绑定数据数据
        heatMap.clearData()
        model.heatMap?.let {
            for (heatModel in it) {
                // A coordinate of 35 becomes 0.35; toInt drops any fraction before scaling.
                val x = heatModel.x?.toInt()?.times(0.01f)
                val y = heatModel.y?.toInt()?.times(0.01f)
                //向右时y相对于1进行反转，向左时x相对于1进行反转
                val point = HeatMap.DataPoint(
                        x = if (isRight) x ?: 1f else 1f - (x ?: continue),
                        y = if (isRight) 1f - (y ?: continue) else y ?: 1f,
                        count = 100.0
                )
                // Facing right, y is mirrored: (0.35, 0.2) becomes (0.35, 0.8), a missing x
                // becomes 1 and a missing y skips the point. Facing left, x is mirrored: (0.35,
                // 0.2) becomes (0.65, 0.2), a missing x skips the point and a missing y becomes 1.
                heatMap.addData(point)
            }
        }

        //绑定颜色
        heatMap.colorStops = colorStops()
        heatMap.minimum = 0.0
        heatMap.maximum = 200.0
        heatMap.radius = 300.0
        heatMap.blur = 0.8
        // Redraws once, after the gradient and range are set, so the new points use the new
        // settings.
        heatMap.forceRefresh()
    }

}
