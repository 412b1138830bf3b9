/*
 * Abstract RecyclerView adapter that draws a list of MessageModel items as chat rows, with an
 * optional spacer row on top when hasTopView is set. When the spacer is present, getItem shifts
 * positions by one. getItemViewType maps each message's type, emojiType and image to one of eight
 * view types (0 to 7), which onCreateViewHolder inflates and onBindViewHolder fills. Subclasses
 * supply onRefreshUnread, which runs after each type 0 or 1 message is bound. Graphic rows receive
 * refreshRunnable so they can redraw the whole list, and the message list is held by reference, so
 * callers that change it must notify the adapter.
 */
package com.quaderel.news.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.MessageModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.chat.AbsChatTextView;
import com.quaderel.news.view.chat.IChatView;
import com.quaderel.news.view.chat.IChatViewListener;
import com.quaderel.news.view.chat.RaceAbsChatTextView;
import com.quaderel.news.view.chat.ReceiverChatGraphicView;
import com.quaderel.news.view.chat.SenderChatGraphicView;

import java.util.ArrayList;

public abstract class ChatAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Picks the styling: 1 applies a fixed content colour and restyles the timestamp; 0 uses the
     * match timestamp layout; any other value uses the coterie timestamp layout, and sent rows
     * then take their colour from resources.
     */
    public final int chatType;
    /**
     * Handed to graphic views through initLimitWidth; running it calls notifyDataSetChanged, so
     * every visible row is rebound.
     */
    public final Runnable refreshRunnable;
    public final ArrayList<MessageModel> messages;

    /**
     * When true, adapter position 0 is the spacer and message i sits at position i+1; getItem,
     * getItemCount, getItemViewType and onBindViewHolder all apply this offset.
     */
    public boolean hasTopView = false;

    public ChatAdapter(Context context, ArrayList<MessageModel> messages, int chatType) {
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                ChatAdapter.this.notifyDataSetChanged();
            }
        };
        this.context = context;
        this.messages = messages;
        this.chatType = chatType;
    }

    /**
     * Turns an adapter position into a message index and returns null for the spacer or any
     * out-of-range index. Example: with hasTopView true and 3 messages, position 0 becomes -1
     * (null) and position 3 becomes index 2.
     */
    public MessageModel getItem(int position) {
        if (hasTopView)
            position -= 1;

        if (position < 0 || position >= this.messages.size())
            return null;
        return this.messages.get(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the spacer only appears when there is at least one
        // message. Example: 2 messages with hasTopView give 3 rows.
        return messages == null || messages.isEmpty() ? 0 : messages.size() + (hasTopView ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // For the spacer this is null, but it is never dereferenced because the spacer check
        // returns first.
        final MessageModel item = this.getItem(position);

        if (position == 0 && hasTopView) {
            return 7;
        }

        // Type 0 rows map to the send layouts and type 1 rows to the receive layouts: emoji gives
        // 3 or 4, an image gives 5 or 6, plain text gives 0 or 1, and emojiType is checked before
        // image. Any other type becomes a timestamp row (2). Example: type 0 with emojiType 1 and
        // an image gives 3.
        switch (item.type) {
            case 1:
                if (item.emojiType == 1){
                    return 4;
                } else if (item.image != null) {
                    return 6;
                } else {
                    return 1;
                }
            case 0:
                if (item.emojiType == 1){
                    return 3;
                } else if (item.image != null) {
                    return 5;
                } else {
                    return 0;
                }
            default:
                return 2;
        }
    }

    /**
     * Called from onBindViewHolder after each type 0 or 1 message is set up; position is the
     * adapter position and already includes the spacer offset.
     */
    public abstract void onRefreshUnread(long messageId, int position);

    public boolean isHasTopView() {
        return hasTopView;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The spacer holder is a bare View created for view type 7, so its height is set only
        // here, through layout params on each bind.
        if (position == 0 && hasTopView) {
            boolean isClearMessage;
            // getItemViewType(1) is the first message here. The spacer is 35dp tall unless the
            // first message is a timestamp; then it is 1px. Example: two messages starting with a
            // timestamp give a 1px spacer.
            isClearMessage = ( messages.size() > 0 && getItemViewType(1) == 2 ) ? false : true;

            int height;
            height = isClearMessage ? AppUtils.dip2px(context, 35.0F) : 1;

            // New layout params are set on every bind, so the spacer height follows the current
            // first message even when the holder is reused.
            final RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            height);
            ((ChatViewHolder) holder).view.setLayoutParams(layoutParams);
            return;
        }

        final MessageModel item = this.getItem(position);
        // Covers positions past the end of the list, for which getItem returns null.
        if (item == null) {
            return;
        }

        // Messages of any type other than 0 and 1 are bound as timestamps. Type 0 and 1 messages
        // must sit in a ChatViewHolder whose view implements IChatView.
        if (item.type == 0 || item.type == 1) {
            final IChatView chatView = (IChatView) ((ChatViewHolder) holder).view;
            chatView.setupView(item);
            onRefreshUnread(item.messageId, position);
        } else {
            // Timestamp rows show item.timestamp formatted by DateTimeUtils; the holder must be a
            // TimestampViewHolder, which only view type 2 creates.
            String time = DateTimeUtils.formatTimeOrDate(item.timestamp);
            ((TimestampViewHolder) holder).timeText.setText(time);
        }
    }



    /**
     * One listener is shared by every message view; its three callbacks have empty bodies, so this
     * adapter does nothing itself on head, image or content clicks.
     */
    public final IChatViewListener chatViewListener = new IChatViewListener() {
        @Override
        public void onHeadClicked(View view, MessageModel message) {
        }

        @Override
        public void onImageClicked(View view, String url) {

        }

        @Override
        public void onContentClicked(View view, MessageModel message) {
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for view types outside 0 to 7, but getItemViewType only returns values in
        // that range.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // This single MATCH_PARENT by WRAP_CONTENT params object is applied to each inflated row;
        // the type 7 spacer gets its params in onBindViewHolder instead.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.race_item_chat_send_normal, parent, false);
                view.setLayoutParams(layoutParams);
                // The root of the send layout must be a RaceAbsChatTextView, or this cast throws
                // ClassCastException.
                RaceAbsChatTextView chatSendTextView = (RaceAbsChatTextView) view;
                chatSendTextView.setChatViewListener(this.chatViewListener);
                if (this.chatType == 1) {
                    chatSendTextView.setContentTextViewColor(0xffd9d9d9);
                } else {
                    chatSendTextView.setContentTextViewColor(context.getResources().getColor(R.color.match_chat_send_content));
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.race_item_chat_receive_normal, parent, false);
                view.setLayoutParams(layoutParams);
                RaceAbsChatTextView chatReceiveTextView = (RaceAbsChatTextView) view;
                chatReceiveTextView.setChatViewListener(this.chatViewListener);
                if (this.chatType == 1) {
                    chatReceiveTextView.setContentTextViewColor(0xffd9d9d9);
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 2:

                // chatType 0 uses the match timestamp layout and every other value uses the
                // coterie one; only chatType 1 also changes the time text's background and colour.
                view = LayoutInflater.from(context).inflate(
                        this.chatType == 0 ? R.layout.item_match_chat_timestamp : R.layout.item_coterie_chat_timestamp,
                        parent,
                        false);
                view.setLayoutParams(layoutParams);
                if (this.chatType == 1) {
                    TextView timeTextView = ((TextView)view.findViewById(R.id.chat_time));
                    timeTextView.setBackgroundResource(R.drawable.chat_coterie_item_time_bg);
                    timeTextView.setTextColor(0xffffffff);
                }
                viewHolder = new TimestampViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_send_emoji, parent, false);
                view.setLayoutParams(layoutParams);
                AbsChatTextView chatEmojiSendTextView = (AbsChatTextView) view;
                chatEmojiSendTextView.setChatViewListener(this.chatViewListener);
                if (this.chatType == 1) {
                    chatEmojiSendTextView.setContentTextViewColor(0xffd9d9d9);
                } else {
                    chatEmojiSendTextView.setContentTextViewColor(context.getResources().getColor(R.color.match_chat_send_content));
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_emoji, parent, false);
                view.setLayoutParams(layoutParams);
                AbsChatTextView chatEmojiReceiveTextView = (AbsChatTextView) view;
                chatEmojiReceiveTextView.setChatViewListener(this.chatViewListener);
                if (this.chatType == 1) {
                    chatEmojiReceiveTextView.setContentTextViewColor(0xffd9d9d9);
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_send_graphic, parent, false);
                view.setLayoutParams(layoutParams);
                SenderChatGraphicView chatGraphicSendTextView = (SenderChatGraphicView) view;
                chatGraphicSendTextView.setChatViewListener(this.chatViewListener);
                if (this.chatType == 1) {
                    chatGraphicSendTextView.setContentTextViewColor(0xffd9d9d9);
                } else {
                    chatGraphicSendTextView.setContentTextViewColor(context.getResources().getColor(R.color.match_chat_send_content));
                }
                // initLimitWidth receives refreshRunnable, so this view can trigger a full list
                // refresh.
                chatGraphicSendTextView.initLimitWidth(refreshRunnable);
                chatGraphicSendTextView.initLimitWidth(refreshRunnable);
                viewHolder = new ChatViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_receive_graphic, parent, false);
                view.setLayoutParams(layoutParams);
                AbsChatTextView chatGraphicReceiveTextView = (AbsChatTextView) view;
                chatGraphicReceiveTextView.setChatViewListener(this.chatViewListener);
                if (this.chatType == 1) {
                    chatGraphicReceiveTextView.setContentTextViewColor(0xffd9d9d9);
                }
                // The same view is cast again to reach initLimitWidth, so the root of the receive
                // graphic layout must be a ReceiverChatGraphicView.
                ReceiverChatGraphicView receiverChatGraphic = (ReceiverChatGraphicView) view;
                receiverChatGraphic.initLimitWidth(refreshRunnable);
                viewHolder = new ChatViewHolder(view);
                break;
            case 7:
                // The spacer is a plain empty View; onBindViewHolder gives it its height.
                view = new View(context);
                viewHolder = new ChatViewHolder(view);
                break;
        }

        return viewHolder;
    }
    /**
     * Generic holder that keeps the row root in view; onBindViewHolder casts it to IChatView for
     * message rows.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ChatViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    /**
     * Holder for timestamp rows; the layout must contain a TextView with id chat_time.
     */
    public static class TimestampViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public TimestampViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.chat_time);
        }
    }
}
