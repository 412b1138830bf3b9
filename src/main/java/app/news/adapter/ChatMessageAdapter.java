/*
 * Feeds a RecyclerView chat list from a list of MessageModel items. The list can start with a
 * blank placeholder row at position 0, which moves every message down by one row. getItemViewType
 * maps each message's type (0 or 1), emojiType and image to one of seven view types, and
 * onCreateViewHolder inflates the matching row and wires it to one shared IChatViewListener.
 * onBindViewHolder then fills the row from its message. Taps on a row's content, image or avatar
 * come back through that listener, which opens a resend/report menu, a picture viewer or a
 * profile, and subclasses supply the resend, report and unread-refresh handling.
 */
package app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.MessageModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.MenuItemModel;
import com.quaderel.news.util.QuickAction;
import com.quaderel.news.view.chat.AbsChatTextView;
import com.quaderel.news.view.chat.IChatView;
import com.quaderel.news.view.chat.IChatViewListener;
import com.quaderel.news.view.chat.ReceiverChatGraphicView;
import com.quaderel.news.view.chat.SenderChatGraphicView;

import java.util.ArrayList;

import app.config3.AppState;
import app.route.ShowPicRoute;

public abstract class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * These choose the colour scheme and timestamp layout in onCreateViewHolder; any type other
     * than TYPE_COTERIE gets the match styling.
     */
    public static final int TYPE_MATCH = 0;
    public static final int TYPE_COTERIE = 1;

    private final Context context;
    private final ArrayList<MessageModel> data;
    private final int type;
    /**
     * Handed to the graphic message views through initLimitWidth; when it runs it redraws every
     * row, not only the one that changed.
     */
    private final Runnable mNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };
    /**
     * When true, row 0 is an empty placeholder and message i sits at row i+1. It is read on every
     * count, lookup and bind, so changing it needs a full notify.
     */
    private boolean mHasTopView = false;
    /**
     * One listener instance is shared by every message row built in onCreateViewHolder, and the
     * tapped row passes in its own MessageModel.
     */
    private final IChatViewListener mIChatViewListener = new IChatViewListener() {
        @Override
        public void onContentClicked(View v, MessageModel object) {
            QuickAction quickAction = new QuickAction(context, 0);
            // Type 0 rows with sendStatus 2 get a resend item, other type 0 rows get no menu at
            // all, and every other type gets a report item.
            if (object.type == 0 && object.sendStatus == 2) {
                quickAction.addActionItem(new MenuItemModel(1, context.getString(R.string.resend), null));
            } else if (object.type == 0) {
                return;
            } else {
                quickAction.addActionItem(new MenuItemModel(0, context.getString(R.string.report), null));
            }
            // Action id 1 is resend and 0 is report, as added above.
            quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                @Override
                public void onActionItemClick(QuickAction source, int pos, int actionId) {
                    if (actionId == 1) {
                        onResend(object);
                    } else {
                        report(object);
                    }
                }
            });
            quickAction.show(v);
            quickAction.setAnimStyle(4);
        }

        @Override
        public void onImageClicked(View v, String url) {
            Intent i = new ShowPicRoute.Builder()
                    .addUrl(url)
                    .build().buildIntent(context);
            // The route may build no intent, and then nothing opens; the cast below requires
            // context to be an Activity.
            if (i != null) {
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
            }
        }

        @Override
        public void onHeadClicked(View v, MessageModel object) {
            // Avatar taps open a profile only while AppState.showAds is set and are ignored
            // otherwise.
            if (!AppState.showAds) {
                return;
            }
            AppUtils.openUserProfile(context, "", object.userid, object.avatar);
        }
    };

    public ChatMessageAdapter(Context context, ArrayList<MessageModel> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    /**
     * Returns null for the placeholder row and for any out-of-range position, so callers must
     * check the result. For example, with the top view on, getItem(0) is null and getItem(3) is
     * data[2].
     */
    public MessageModel getItem(int position) {
        // The top placeholder row takes position 0 when shown
        int tempPosition = mHasTopView ? position - 1 : position;
        if (tempPosition >= 0 && tempPosition < data.size()) {
            return data.get(tempPosition);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // An empty or null list yields no rows at all, so the placeholder never shows on its own.
        // For example, 3 messages with the top view on give 4 rows.
        if (data == null || data.isEmpty()) return 0;
        return data.size() + (mHasTopView ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it follows the row rather than the message when rows
        // shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // At row 0 with the top view on, this is null, which is why the placeholder check comes
        // before any use of object.
        MessageModel object = getItem(position);
        if (position == 0 && mHasTopView) {
            return 7;
        }
        // For example, a type 1 message with emojiType 0 and a non-null image gives 6, the receive
        // graphic layout. Emoji takes priority over image when both are set, and any type other
        // than 0 or 1 gives 2, the timestamp row.
        if (object.type == 0) {
            if (object.emojiType == 1)
                return 3;
            else if (object.image != null)
                return 5;
            return 0;
        } else if (object.type == 1) {
            if (object.emojiType == 1)
                return 4;
            else if (object.image != null)
                return 6;
            return 1;
        }
        return 2;
    }

    public boolean isHasTopView() {
        return mHasTopView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && mHasTopView) {
            // Shrink the top placeholder to 1px when the next row is a timestamp
            boolean hasContent = !(data.size() > 0 && getItemViewType(1) == 2);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    hasContent ? AppUtils.dip2px(context, 35) : 1
            );
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            chatViewHolder.contentView.setLayoutParams(layoutParams);
            return;
        }

        MessageModel object = getItem(position);
        // No message at this position, so the row keeps whatever it last showed.
        if (object == null) return;
            if (object.type != 2) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            ((IChatView) chatViewHolder.contentView).setupView(object);
            // This runs on every bind of a non-timestamp row, so the subclass hears about the same
            // message again each time the row is rebound or scrolled back into view.
            onRefreshUnread(object.messageId, position);
        } else {
            TimestampViewHolder timestampViewHolder = (TimestampViewHolder) holder;
            // Type 2 messages carry only a timestamp, shown as a formatted time or date.
            String time = DateTimeUtils.formatTimeOrDate(object.timestamp);
            timestampViewHolder.timeText.setText(time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a viewType that none of the cases below handle.
        RecyclerView.ViewHolder viewHolder = null;

        // Shared params for message rows: full width, with height from the content. The
        // placeholder row gets its size in onBindViewHolder instead.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );

        switch (viewType) {
            // The placeholder row is a bare View with no listener and is sized at bind time.
            case 7:
                View view = new View(context);
                viewHolder = new ChatViewHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_chat_send_normal,
                        parent,
                        false
                );
                view.setLayoutParams(layoutParams);
                AbsChatTextView chatTextView = (AbsChatTextView)view;
                chatTextView.setChatViewListener(mIChatViewListener);
                // Coterie rows use fixed colours and match rows read theirs from resources.
                // Receive rows in match mode keep the colour from their layout.
                if (type == TYPE_COTERIE) {
                    chatTextView.setContentTextViewColor(0xffd9d9d9);
                } else {
                    chatTextView.setContentTextViewColor(context.getResources().getColor(R.color.match_chat_send_content));
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_chat_receive_normal,
                        parent,
                        false
                );
                view.setLayoutParams(layoutParams);
                chatTextView = (AbsChatTextView)view;
                chatTextView.setChatViewListener(mIChatViewListener);
                if (type == TYPE_COTERIE) {
                    chatTextView.setContentTextViewColor(0xffffffff);
                }
                viewHolder = new ChatViewHolder(view);
                break;
            // Timestamp rows pick their layout by adapter type, and coterie ones also restyle the
            // chat_time text as white on the coterie time background.
            case 2:
                view = LayoutInflater.from(context).inflate(
                        type == TYPE_COTERIE ? R.layout.item_coterie_chat_timestamp : R.layout.item_match_chat_timestamp,
                        parent,
                        false
                );
                view.setLayoutParams(layoutParams);
                if (type == TYPE_COTERIE) {
                    TextView tv = view.findViewById(R.id.chat_time);
                    tv.setBackgroundResource(R.drawable.chat_coterie_item_time_bg);
                    tv.setTextColor(0xffffffff);
                }
                viewHolder = new TimestampViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_chat_send_emoji,
                        parent,
                        false
                );
                view.setLayoutParams(layoutParams);
                chatTextView = (AbsChatTextView)view;
                chatTextView.setChatViewListener(mIChatViewListener);
                if (type == TYPE_COTERIE) {
                    chatTextView.setContentTextViewColor(0xffd9d9d9);
                } else {
                    chatTextView.setContentTextViewColor(context.getResources().getColor(R.color.match_chat_send_content));
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_chat_receive_emoji,
                        parent,
                        false
                );
                view.setLayoutParams(layoutParams);
                chatTextView = (AbsChatTextView) view;
                chatTextView.setChatViewListener(mIChatViewListener);
                if (type == TYPE_COTERIE) {
                    chatTextView.setContentTextViewColor(0xffd9d9d9);
                }
                viewHolder = new ChatViewHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_chat_send_graphic,
                        parent,
                        false
                );

                view.setLayoutParams(layoutParams);
                SenderChatGraphicView senderChatView = (SenderChatGraphicView)view;
                senderChatView.setChatViewListener(mIChatViewListener);
                if (type == TYPE_COTERIE) {
                    senderChatView.setContentTextViewColor(0xffffffff);
                } else {
                    senderChatView.setContentTextViewColor(context.getResources().getColor(R.color.match_chat_send_content));
                }
                // The graphic views get the redraw runnable so they can refresh the list; see
                // mNotifyRunnable.
                senderChatView.initLimitWidth(mNotifyRunnable);
                senderChatView.initLimitWidth(mNotifyRunnable);
                viewHolder = new ChatViewHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_chat_receive_graphic,
                        parent,
                        false
                );
                view.setLayoutParams(layoutParams);
                chatTextView = (AbsChatTextView) view;
                chatTextView.setChatViewListener(mIChatViewListener);
                if (type == TYPE_COTERIE) {
                    chatTextView.setContentTextViewColor(0xffffffff);
                }
                ((ReceiverChatGraphicView)view).initLimitWidth(mNotifyRunnable);
                viewHolder = new ChatViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Called from the content menu when the resend item is picked.
     */
    public abstract void onResend(MessageModel m);

    /**
     * Called on every bind of a message row; position is the adapter row, which includes the
     * placeholder offset.
     */
    public abstract void onRefreshUnread(long messageId, int position);

    /**
     * Called from the content menu for any choice other than resend.
     */
    public abstract void report(MessageModel messageModel);

    /**
     * Does not notify the adapter, so call a notify method afterwards to shift the rows by one.
     */
    public void setHasTopView(boolean useTopView) {
        mHasTopView = useTopView;
    }

    /**
     * Holds the row view itself; bind code casts contentView to IChatView, or sets its layout
     * params for the placeholder.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public ChatViewHolder(View view) {
            super(view);
            contentView = view;
        }
    }

    /**
     * Caches the chat_time TextView found in the timestamp layout.
     */
    public static class TimestampViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TimestampViewHolder(View view) {
            super(view);
            timeText = (TextView)view.findViewById(R.id.chat_time);
        }
    }
}
