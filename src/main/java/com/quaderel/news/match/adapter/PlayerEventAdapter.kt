/*
 * Shows one UnifyImageView per EventModel, filled from that event's logo.
 */
package com.quaderel.news.match.adapter

import com.quaderel.news.entity.model.lineup.EventModel
import com.quaderel.news.match.R
import com.quaderel.news.view.UnifyImageView
import com.quaderel.news.view.draggridview.BaseQuickAdapter
import com.quaderel.news.view.draggridview.BaseViewHolder

class PlayerEventAdapter(data: List<EventModel?>?) :
    BaseQuickAdapter<EventModel?>(R.layout.item_match_player_event_item, data) {
    override fun convert(helper: BaseViewHolder?, item: EventModel?) {
        val view = helper?.convertView?.findViewById<UnifyImageView>(R.id.mImageView)
        // A null holder, item or logo never throws here. A null item or logo sets an empty string
        // instead of a logo.
        view?.setImageURI(item?.logo ?: "")
    }
}
