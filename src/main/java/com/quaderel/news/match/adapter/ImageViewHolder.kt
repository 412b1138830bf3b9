/*
 * Holds one item view and caches its UnifyImageView with id image, looked up once at construction.
 */
package com.quaderel.news.match.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R
import com.quaderel.news.view.UnifyImageView

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val image: UnifyImageView = itemView.findViewById(R.id.image)
}
