/*
 * Shows chat messages in a RecyclerView, turning each message into a sent bubble, a received
 * bubble or a timestamp divider, with an optional blank spacer row in front. Every position goes
 * through getItem, which subtracts one while the spacer is on, so toggling setHasTopView shifts
 * each message's adapter position by one. Bubble views created here share one click listener. Each
 * bubble bind calls the subclass's onRefreshUnread with the message id and position, and
 * subclasses also supply report and onResend.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.AppState;

import com.quaderel.news.model.MessageModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.chat.AbsChatTextView;
import com.quaderel.news.view.chat.IChatView;
import com.quaderel.news.view.chat.IChatViewListener;

import java.util.List;

public abstract class ChatAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<MessageModel> data;
    /**
     * When true, position 0 is the spacer and message i sits at position i + 1.
     */
    private boolean mHasTopView = false;

    public ChatAdapter(Context activity, List<MessageModel> data) {
        this.context = activity;
        this.data = data;
    }

    public MessageModel getItem(int position) {
        // With the spacer on, adapter position 3 maps to data index 2, and position 0 maps to -1
        // and falls through to null, as does any index past the end.
        if (mHasTopView) {
            position--;
        }

        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows even with the spacer on, so the spacer only shows above
        // at least one message.
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return data.size() + (mHasTopView ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        MessageModel item = getItem(position);

        // The spacer check has to come before item is read, because getItem returns null for
        // position 0 while the spacer is on.
        if (position == 0 && mHasTopView) {
            return 7;
        }

        // Message type 0 maps to view type 0 (sent layout), 1 maps to 1 (received layout), and any
        // other value maps to 2, the timestamp row.
        if (item.type == 0) {
            return 0;
        }
        if (item.type == 1) {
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
            // Height 1 is the default, and it grows to 35dp in pixels unless the first message
            // (position 1) is a timestamp row.
            int emptyViewHeiht = 1;

            //第二项是时间分割线时，顶部留白只保留 1 像素
            if (!(data.size() > 0 && getItemViewType(1) == 2)) {
                emptyViewHeiht = AppUtils.dip2px(context, 35f);
            }

            // Replacing the layout params is what sets the spacer's height, since the view made in
            // onCreateViewHolder has no content of its own.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, emptyViewHeiht);
            ChatViewHolder chatViewHolder = (ChatViewHolder)holder;
            chatViewHolder.contentView.setLayoutParams(params);
            return;
        }

        MessageModel model = getItem(position);
        if (model == null) {
            return;
        }

        // Bubbles are bound through IChatView.setupView and report the bind via onRefreshUnread,
        // while timestamp rows only format the message timestamp into text.
        if (getItemViewType(position) != 2) {
            IChatView v = (IChatView)((ChatViewHolder) holder).contentView;
            v.setupView(model);
            onRefreshUnread(model.messageId, position);
        } else {
            ((TimeViewHolder) holder).timeText.setText(DateTimeUtils.formatTimestamp(model.timestamp));
        }
    }

    public abstract void report(MessageModel item);

    public abstract void onResend(MessageModel item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder result = null;
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // Each view type that getItemViewType can return (0, 1, 2, 7) has a case here, and type 7
        // is a plain empty View whose height onBindViewHolder sets.
        switch (viewType){
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_match_chat_timestamp, parent, false);
                view.setLayoutParams(params);
                result = new TimeViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_chat_receive_normal, parent, false);
                view.setLayoutParams(params);
                AbsChatTextView chatTextView = (AbsChatTextView) view;
                chatTextView.setChatViewListener(mIChatViewListener);
                chatTextView.setContentTextViewColor(0xffbdbfc2);
                result = new ChatViewHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_news_chat_send_normal, parent, false);
                view.setLayoutParams(params);
                AbsChatTextView chatTextView1 = (AbsChatTextView) view;
                chatTextView1.setChatViewListener(mIChatViewListener);
                chatTextView1.setContentTextViewColor(0xffbdbfc2);
                result = new ChatViewHolder(view);
                break;
            case 7:
                view = new View(context);
                view.setLayoutParams(params);
                result = new ChatViewHolder(view);
                break;
        }
        return result;
    }

    public abstract void onRefreshUnread(long messageId, int position);

    private final IChatViewListener mIChatViewListener = new IChatViewListener() {
        @Override
        public void onImageClicked(View v, String url) {

        }

        @Override
        public void onContentClicked(View v, MessageModel model) {

        }

        @Override
        public void onHeadClicked(View v, MessageModel model) {
            // The profile opens only while AppState.showAds is true, and image and content clicks
            // do nothing here.
            if (AppState.showAds) {
                AppUtils.openUserProfile(context, "", model.userid, model.avatar);
            }
        }
    };

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.chat_time);
        }
    }

    /**
     * Wraps the item view itself, so contentView is either the bubble, cast to IChatView when
     * binding, or the spacer View.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public ChatViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }
    }

    public void setHasTopView(boolean hasTopView) {
        mHasTopView = hasTopView;
    }
}
