package com.quaderel.news.match.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a row that binds through its view itself (a chat bubble, an odds header or footer).
 */
class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view)
