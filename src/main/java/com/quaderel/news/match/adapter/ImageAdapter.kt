/*
 * Fills a list with one statistics image repeated imageCount times. Every row inflates the same
 * layout and loads the same imgUrl, so all rows look alike whatever their position.
 */
package com.quaderel.news.match.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.match.R

/**
 * 比赛统计图片适配器，同一张图片重复显示 imageCount 次
 */
class ImageAdapter(val context: Context, val imgUrl: String, val imageCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return imageCount
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ImageViewHolder) {
            // Position is ignored. Every row gets the same URL, and holders of any other class are
            // left untouched.
            viewHolder.image.setImageURI(imgUrl)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against the parent without attaching, so the row takes the parent's layout
        // params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_match_img_statistics_item, viewGroup, false)
        return ImageViewHolder(view)
    }
}
