/*
 * Caches the title label of a row, found by id once, and hands it out through getTitleView for
 * binding.
 */
package com.quaderel.news.match.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R

class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var titleView: TextView = itemView.findViewById(R.id.title)

    fun getTitleView(): TextView {
        return titleView
    }
}
