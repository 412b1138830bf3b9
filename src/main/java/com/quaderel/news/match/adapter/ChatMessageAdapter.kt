/*
 * Drives a RecyclerView chat list from a shared list of MessageModel, and leaves unread tracking,
 * resending and reporting to subclasses. getItemViewType sorts each row by side (message type 0 or
 * 1) and by content (emoji, image or plain text). Any other type becomes a timestamp row, and an
 * optional blank header at position 0 shifts every message index by one. onCreateViewHolder
 * inflates the matching view and wires it to one shared chatViewListener, and onBindViewHolder
 * fills it. Taps on message content open a resend or report menu, and the choice goes through
 * ActionClickListener to the abstract callbacks.
 */
package com.quaderel.news.match.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppState
import app.route.ShowPicRoute
import com.quaderel.news.model.MessageModel
import com.quaderel.news.res.R
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.DateTimeUtils
import com.quaderel.news.util.MenuItemModel
import com.quaderel.news.util.QuickAction
import com.quaderel.news.view.chat.AbsChatTextView
import com.quaderel.news.view.chat.IChatView
import com.quaderel.news.view.chat.IChatViewListener
import com.quaderel.news.view.chat.ReceiverChatGraphicView
import com.quaderel.news.view.chat.SenderChatGraphicView

/**
 * chatType 1 switches text colors and the timestamp layout to a separate style. Any other value
 * keeps the default resources.
 */
abstract class ChatMessageAdapter(val context: Context, val messages: ArrayList<MessageModel>?, private val chatType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so each
     * must stay distinct.
     */
    companion object {
        private const val CHAT_SEND_NORMAL = 0
        private const val CHAT_RECEIVE_NORMAL = 1
        private const val CHAT_TIMESTAMP = 2
        private const val CHAT_SEND_EMOJI = 3
        private const val CHAT_RECEIVE_EMOJI = 4
        private const val CHAT_SEND_GRAPHIC = 5
        private const val CHAT_RECEIVER_GRAPHIC = 6
        private const val CHAT_HEAD = 7
    }

    /**
     * When true, position 0 is an empty header view and message i sits at position i + 1. Changing
     * it remaps every position, so the list needs a refresh afterwards.
     */
    var hasHeader = false

    /**
     * Handed to graphic views through initLimitWidth, so those views can call back into
     * refreshList and rebind the whole list.
     */
    private val refreshRunnable = Runnable { refreshList() }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        notifyDataSetChanged()
    }

    /**
     * A null list counts as zero messages.
     */
    val messageCount: Int
        get() = if (messages != null) messages.size else 0

    /**
     * Maps an adapter position to a message by undoing the header offset. With a header, position
     * 0 gives index -1 and so null, and any position past the end also gives null.
     */
    fun getItem(position: Int): MessageModel? {
        var index = position
        if (hasHeader) {
            index--
        }
        return if (index >= 0 && index < messageCount) {
            messages?.get(index)
        } else null
    }

    override fun getItemCount(): Int {
        // An empty or null list shows nothing at all, header included. Otherwise, for example, 5
        // messages with a header give 6 rows.
        if (messages == null || messages.isEmpty()) {
            return 0
        }
        val header = if (hasHeader) 1 else 0
        return messages.size + header
    }

    /**
     * Ids are plain positions, so an id follows the row, not the message, when items are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val messageModel = getItem(position)
        val type: Int
        // The header check comes first because getItem(0) is null when there is a header. A null
        // message, or a type other than 0 and 1, falls through to the timestamp row.
        if (position == 0 && hasHeader) {
            type = CHAT_HEAD
        } else if (messageModel != null && messageModel.type == 0) {
            // Emoji wins over image: a message with emojiType 1 and an image still gets the emoji
            // layout.
            if (messageModel.emojiType == 1) { //  IM表情
                type = CHAT_SEND_EMOJI
            } else if (messageModel.image != null) { // 图片类型
                type = CHAT_SEND_GRAPHIC
            } else {
                type = CHAT_SEND_NORMAL
            }
        } else if (messageModel != null && messageModel.type == 1) {
            if (messageModel.emojiType == 1) { //  IM表情
                type = CHAT_RECEIVE_EMOJI
            } else if (messageModel.image != null) { // 图片类型
                type = CHAT_RECEIVER_GRAPHIC
            } else {
                type = CHAT_RECEIVE_NORMAL
            }
        } else {
            type = CHAT_TIMESTAMP
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0 && hasHeader) {
            // With a header, getItemViewType(1) looks at the first message. If that message is a
            // timestamp row the header shrinks to 1 px; otherwise it takes 35 dp.
            val hasChatCard = messageCount > 0 && getItemViewType(1) == CHAT_TIMESTAMP
            val height = if (hasChatCard) 1 else AppUtils.dp2px(context, 35f)
            val param = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height)
            holder as MessageViewHolder
            holder.itemView.layoutParams = param
        } else {
            val messageModel = getItem(position) ?: return
            // Only type 2 is bound as a time row here. Every other row is bound through its
            // IChatView.
            if (messageModel.type == 2) {
                holder as ChatTimeViewHolder
                holder.getChatTime().text = DateTimeUtils.formatTimeOrDate(messageModel.timestamp)
            } else {
                holder as MessageViewHolder
                (holder.itemView as IChatView).setupView(messageModel)
                // On every bind, passes the message's messageId and its header-shifted adapter
                // position to the subclass.
                onRefreshUnread(messageModel.messageId, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Full-width, content-height params are set on each inflated view. The header view gets
        // its height in onBindViewHolder instead.
        val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        when (viewType) {
            CHAT_SEND_NORMAL -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                var itemView = inflater.inflate(R.layout.item_chat_send_normal, parent, false)
                itemView.layoutParams = params
                itemView = itemView as AbsChatTextView
                itemView.setChatViewListener(chatViewListener)
                // With chatType 1, every message kind uses the same fixed color literal. Otherwise
                // sent views take match_chat_send_content, while received views keep the layout's
                // own color.
                if (chatType == 1) {
                    itemView.setContentTextViewColor(-0x262627)
                } else {
                    itemView.setContentTextViewColor(context.resources.getColor(R.color.match_chat_send_content))
                }
                holder = MessageViewHolder(itemView)
            }
            CHAT_RECEIVE_NORMAL -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                var itemView = inflater.inflate(R.layout.item_chat_receive_normal, parent, false)
                itemView.layoutParams = params
                itemView = itemView as AbsChatTextView
                itemView.setChatViewListener(chatViewListener)
                if (chatType == 1) {
                    itemView.setContentTextViewColor(-0x262627)
                }
                holder = MessageViewHolder(itemView)
            }
            CHAT_TIMESTAMP -> {
                val inflater = LayoutInflater.from(context)
                // chatType 1 picks the coterie timestamp layout and restyles its chat_time label
                // with its own background and a fixed text color.
                val layout = if (chatType == 1) R.layout.item_coterie_chat_timestamp else R.layout.item_match_chat_timestamp
                val view = inflater.inflate(layout, parent, false)
                view.layoutParams = params
                if (chatType == 1) {
                    val chatTime = view.findViewById<TextView>(R.id.chat_time)
                    chatTime.setBackgroundResource(R.drawable.chat_coterie_item_time_bg)
                    chatTime.setTextColor(-0x1)

                }
                holder = ChatTimeViewHolder(view)
            }
            CHAT_SEND_EMOJI -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                var itemView = inflater.inflate(R.layout.item_chat_send_emoji, parent, false)
                itemView.layoutParams = params
                itemView = itemView as AbsChatTextView
                itemView.setChatViewListener(chatViewListener)
                if (chatType == 1) {
                    itemView.setContentTextViewColor(-0x262627)
                } else {
                    itemView.setContentTextViewColor(context.resources.getColor(R.color.match_chat_send_content))
                }
                holder = MessageViewHolder(itemView)
            }
            CHAT_RECEIVE_EMOJI -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                var itemView = inflater.inflate(R.layout.item_chat_receive_emoji, parent, false)
                itemView.layoutParams = params
                itemView = itemView as AbsChatTextView
                itemView.setChatViewListener(chatViewListener)
                if (chatType == 1) {
                    itemView.setContentTextViewColor(-0x262627)
                }
                holder = MessageViewHolder(itemView)
            }
            CHAT_SEND_GRAPHIC -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                var itemView = inflater.inflate(R.layout.item_chat_send_graphic, parent, false)
                itemView.layoutParams = params
                itemView = itemView as SenderChatGraphicView
                itemView.setChatViewListener(chatViewListener)
                if (chatType == 1) {
                    itemView.setContentTextViewColor(-0x262627)
                } else {
                    itemView.setContentTextViewColor(context.resources.getColor(R.color.match_chat_send_content))
                }
                // Graphic views get refreshRunnable so the view itself can trigger refreshList.
                itemView.initLimitWidth(refreshRunnable)
                itemView.initLimitWidth(refreshRunnable)
                holder = MessageViewHolder(itemView)
            }
            CHAT_RECEIVER_GRAPHIC -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                var itemView = inflater.inflate(R.layout.item_chat_receive_graphic, parent, false)
                itemView.layoutParams = params
                itemView = itemView as AbsChatTextView
                itemView.setChatViewListener(chatViewListener)
                if (chatType == 1) {
                    itemView.setContentTextViewColor(-0x262627)
                }
                (itemView as ReceiverChatGraphicView).initLimitWidth(refreshRunnable)
                holder = MessageViewHolder(itemView)
            }
            CHAT_HEAD -> {
                // The header is a bare View; its size is set in onBindViewHolder.
                val itemView = View(context)
                holder = MessageViewHolder(itemView)
            }
            else -> {
               // Any view type id not listed in the companion object ends here with an exception.
               throw NullPointerException()
            }
        }
        return holder
    }

    /**
     * 刷新最新消息列表状态
     */
    abstract fun onRefreshUnread(timestamp: Long, position: Int)

    /**
     * Called after a failed own message has been removed from messages and marked sendStatus 1.
     */
    abstract fun onResend(model: MessageModel?)

    /**
     * Called when the report item is chosen for a message that is not an own message.
     */
    abstract fun report(model: MessageModel?)

    /**
     * One listener instance is shared by every message view created in onCreateViewHolder.
     */
    private val chatViewListener: IChatViewListener = object : IChatViewListener {
        override fun onHeadClicked(view: View, model: MessageModel) {
            // Opening a profile is gated on AppState.showAds. When that flag is false, a head tap
            // does nothing.
            if (!AppState.showAds) return
            AppUtils.openUserProfile(context, "", model.userid, model.avatar)
        }

        override fun onContentClicked(view: View, model: MessageModel) {
            // Own failed messages (type 0, sendStatus 2) get a resend item with id 1, and other
            // own messages get no menu at all. Everything else gets a report item with id 0.
            val action = QuickAction(context, 0)
            // 发送失败的消息可重发
            if (model.type == 0 && model.sendStatus == 2) {
                action.addActionItem(MenuItemModel(1, context.getString(R.string.resend), null))
            } else if (model.type == 0) {
                return
            } else {
                action.addActionItem(MenuItemModel(0, context.getString(R.string.report), null))
            }

            // The click listener receives the model, not a choice of action. It decides from the
            // model's state again, so that state must not change while the menu is open.
            action.setOnActionItemClickListener(ActionClickListener(model))
            action.show(view)
            action.setAnimStyle(4)
        }

        override fun onImageClicked(view: View, url: String) {
            // If no intent is built, nothing opens. The transition call requires context to be an
            // Activity.
            val route = ShowPicRoute.Builder().addUrl(url).build().buildIntent(context)
            if (route != null) {
                context.startActivity(route)
                (context as Activity).overridePendingTransition(R.anim.show_picture_anim_in, 0)
            }
        }
    }

    /**
     * Handles the single menu item that onContentClicked added for one message.
     */
    private inner class ActionClickListener(val message: MessageModel): QuickAction.OnActionItemClickListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onActionItemClick(source: QuickAction, pos: Int, actionId: Int) {
            // Both resend and report need the network. Without it, only a toast shows and the menu
            // choice is dropped.
            if(!AppUtils.isNetworkAvailable(context)) {
                AppUtils.showToast(context, context.getString(R.string.communicating_failed))
                return
            }
            if (message.type == 0 && message.sendStatus == 2) {
                // The failed row is taken out of the list and the list redrawn before the message
                // is set to sendStatus 1 and handed to onResend.
                messages?.remove(message)
                notifyDataSetChanged()
                message.setSendStatus(1)
                onResend(message)
            } else {
                // Any other message is reported. Own messages that have not failed never open a
                // menu, so in practice only received or non-own rows reach this line.
                report(message)
            }
        }
    }
}
