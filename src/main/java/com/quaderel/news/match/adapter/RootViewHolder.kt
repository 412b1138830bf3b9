/*
 * Caches the item's rootview child, looked up once when the holder is built.
 */
package com.quaderel.news.match.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R

class RootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView.findViewById(R.id.rootview)
}
