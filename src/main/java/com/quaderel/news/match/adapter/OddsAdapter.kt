/*
 * Shows rows of bookmaker odds in a RecyclerView. Position 0 is always a header, and when there
 * are more than two entries the last position is a footer; only the rows between are bound from
 * OddsDataModel. Each odds string passes through setOddsText. When formatting is enabled,
 * setOddsText turns the decimal value into fractional or American form before it is displayed.
 * setData and setOddsFormat replace the state the rows read and then redraw every row.
 */
package com.quaderel.news.match.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R
import com.quaderel.news.model.match_odds.OddsDataModel
import com.quaderel.news.util.DateTimeUtils
import com.quaderel.news.view.LocaleTextView
import utils.CollectionUtils
import java.math.BigDecimal
import kotlin.math.pow

class OddsAdapter(private val mContext: Context, private val onClickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null is allowed and counts as zero rows.
     */
    private var oddsList: List<OddsDataModel>? = ArrayList()
    private var inflater: LayoutInflater? = LayoutInflater.from(mContext)
    /**
     * Off by default, so oddsFormat has no effect until setFormatEnabled(true) is called.
     */
    private var formatEnabled = false
    // 1 分数，2美式
    private var oddsFormat = 0

    /**
     * 小数 -> 美式
     */
    fun decimalToAmerican(str: String): String {
        // A string that fails to parse leaves d at 0, and the result is then "--".
        var d = 0.0
        try {
            d = str.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (d == 0.0 || d == 1.0) {
            "--"
        } else if (d < 2) {
            // Below 2 the American price is negative. For "1.5", 100 / 0.5 = 200, shown as "-200",
            // rounded half up to a whole number.
            val value = BigDecimal(100 / (d - 1)).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            "-$value"
        } else {
            // For "2.5", 1.5 * 100 = 150, shown as "150" with no plus sign.
            val value = BigDecimal((d - 1) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            "$value"
        }
    }

    /**
     * 小数 -> 分数
     */
    fun toFractionalOdds(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        val splitArr = str.split(".").toTypedArray()
        // A string without a dot is returned unchanged.
        if (splitArr.size == 1) {
            return splitArr[0]
        }
        // toInt throws NumberFormatException for a part that is not an integer, and nothing here
        // catches it.
        val intNum = splitArr[0].toInt()
        val decNum = splitArr[1].toInt()
        if (decNum == 0) {
            return intNum.toString()
        }
        // 整数部分 * 10^小数位数 + 小数部分
        val son = (intNum * 10.0.pow(splitArr[1].length.toDouble()) + decNum).toInt()
        // For "1.25": intNum is 1, decNum is 25 and there are two decimal places. So son = 1 * 100
        // + 25 = 125 and mother = 100, and a gcd of 25 gives "5/4". The whole decimal value
        // becomes the fraction, so "2.0" returns "2".
        val mother = 10.0.pow(splitArr[1].length.toDouble()).toInt() // 分数上下 同时 除以 公约数
        val gcdValue = greatestCommonDivisor(son, mother)
        return "${son / gcdValue}/${mother / gcdValue}"
    }

    /**
     * 最大公约数，first 小于 1 时返回 1
     */
    fun greatestCommonDivisor(first: Int, second: Int): Int {
        // Tries every i from 1 to first and keeps the largest common divisor, so the cost grows
        // linearly with first. When first is below 1 the range is empty and the result stays 1.
        // For gcd(125, 100) it ends at 25.
        var gcdValue = 1
        for (i in 1..first) {
            if (first % i == 0 && second % i == 0) {
                gcdValue = i
            }
        }
        return gcdValue
    }

    fun getOdds(position: Int): OddsDataModel? {
        // Returns null only when the list itself is null. An index outside the list throws.
        return oddsList?.get(position)
    }

    override fun getItemCount(): Int {
        return CollectionUtils.size(oddsList)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // 1 is the header, 2 the footer, and super gives 0 for data rows. With three entries,
        // positions 0, 1, 2 map to 1, 0, 2. With two entries, position 1 stays a data row and
        // there is no footer.
        if (position == 0) {
            return 1
        } else {
            val count = oddsList?.size ?: 0
            if (count > 2 && position == oddsList!!.lastIndex) {
                return 2
            }
        }
        return super.getItemViewType(position)
    }

    fun setFormatEnabled(enabled: Boolean) {
        this.formatEnabled = enabled
    }

    fun bindOddsItem(holder: OddsViewHolder, odds: OddsDataModel?, position: Int) {

        // A null model clears the texts but leaves the row background as it was.
        if (odds == null) {
            holder.getCompany().text = ""
            holder.getHomeFirst().text = ""
            holder.getHomeLast().text = ""

            holder.getDrawFirst().text = ""
            holder.getDrawLast().text = ""

            holder.getAwayFirst().text = ""
            holder.getAwayLast().text = ""

            holder.getTimeUpdate().text = ""

        } else {

            // Even positions get the stripe color and odd ones white. Since position 0 is the
            // header, the first data row, at position 1, is white.
            if (position % 2 == 0) {
                holder.getRootView().setBackgroundColor(mContext.resources.getColor(R.color.color_match_odds_item))
            } else {
                holder.getRootView().setBackgroundColor(mContext.resources.getColor(R.color.white))
            }

            // Cleared before filling, so a recycled holder never keeps text from its previous row
            // when a field is missing.
            holder.getCompany().text = ""
            holder.getHomeFirst().text = ""
            holder.getHomeLast().text = ""
            holder.getDrawFirst().text = ""
            holder.getDrawLast().text = ""
            holder.getAwayFirst().text = ""
            holder.getAwayLast().text = ""
            holder.getTimeUpdate().text = ""

            if (odds.company != null) {
                holder.getCompany().text = odds.company?.name
            }

            if (odds.odds != null) {
                if (odds.odds?.last != null) {
                    setOddsText(holder.getHomeFirst(), odds.odds.last.home)
                    setOddsText(holder.getDrawFirst(), odds.odds.last.draw)
                    setOddsText(holder.getAwayFirst(), odds.odds.last.away)
                }
                if (odds.odds?.first != null) {

                    setOddsText(holder.getHomeLast(), odds.odds.first.home)
                    setOddsText(holder.getDrawLast(), odds.odds.first.draw)
                    setOddsText(holder.getAwayLast(), odds.odds.first.away)
                    if (odds.odds.last != null) {
                        // The update time appears only when both snapshots exist. Replacing ", "
                        // with a newline splits the formatted date over two lines.
                        val tsTime = DateTimeUtils.formatLocalizedDate(odds.odds.last.timestamp, false, true, true, false)
                        val tsTimeString = tsTime!!.replace(", ", "\n")
                        holder.getTimeUpdate().text = tsTimeString
                    }
                }
            }
        }
    }

    fun setOddsText(tv: TextView, odds: String) {
        var str = odds
        if (formatEnabled) {
            // 1 gives fractional and 2 gives American. Any other value keeps the raw decimal
            // string.
            if (oddsFormat == 1) {
                str = toFractionalOdds(odds)
            } else if (oddsFormat == 2) {
                str = decimalToAmerican(odds)
            }
        }
        if (tv is LocaleTextView) {
            tv.text = str
        } else {
            tv.text = str
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOddsFormat(format: Int) {
        this.oddsFormat = format
        // Rebinding every row reruns setOddsText with the new format.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        // Header and footer rows receive no data here, so list entries at their positions never
        // reach bindOddsItem.
        if (type == 0) {
            bindOddsItem(holder as OddsViewHolder, getOdds(position), position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view: View = inflater!!.inflate(R.layout.item_odds, null)
                val holder = OddsViewHolder(view)
                // Only data rows get the click listener; header and footer rows stay without one.
                holder.itemView.setOnClickListener(onClickListener)
                return holder
            }
            1 -> {
                val view: View = inflater!!.inflate(R.layout.item_odds_header, null)
                return MessageViewHolder(view)
            }
            2 -> {
                val view: View = inflater!!.inflate(R.layout.item_odds_footer, parent, false)
                return MessageViewHolder(view)
            }
        }
        return super.createViewHolder(parent, viewType)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<OddsDataModel>?) {
        // Keeps the caller's list by reference and redraws all rows.
        this.oddsList = data
        notifyDataSetChanged()
    }
}
