/*
 * Holds the chat time label of a row, looked up once by id when the holder is built, so binding
 * code can set it through getChatTime.
 */
package com.quaderel.news.match.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.news.res.R

class ChatTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val itemRoot: View  = itemView
    private var chatTime: TextView

    init {
        chatTime = itemView.findViewById(R.id.chat_time)
    }


    fun getChatTime(): TextView {
        return chatTime
    }
}
