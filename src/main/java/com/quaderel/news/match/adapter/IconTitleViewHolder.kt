/*
 * Caches the icon, title, round label and divider of one row by id when the holder is built. The
 * getters hand these views to binding code, so no lookups happen on each bind.
 */
package com.quaderel.news.match.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R
import com.quaderel.news.view.UnifyImageView

class IconTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup runs once at construction, and a layout without one of these ids makes
     * construction fail.
     */
    private var iconView: UnifyImageView = itemView.findViewById(R.id.icon)
    private var titleView: TextView = itemView.findViewById(R.id.title)
    private var roundView: TextView = itemView.findViewById(R.id.round)
    private var dividerView: View = itemView.findViewById(R.id.divider)

    fun getDivider(): View {
        return dividerView
    }

    fun getIcon(): UnifyImageView {
        return iconView
    }

    fun getRound(): TextView {
        return roundView
    }

    fun getTitle(): TextView {
        return titleView
    }
}
