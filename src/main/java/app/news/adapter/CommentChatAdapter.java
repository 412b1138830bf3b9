/*
 * Shows a list of CommentChatModel entries as chat bubbles in a RecyclerView, with an optional
 * "load previous" progress row before the entries and an optional "load more" progress row after
 * them. Adapter positions are shifted by one whenever headerShown is true, so every method that
 * maps between adapter positions and list indices adds or subtracts that offset. getItemViewType
 * chooses one of sixteen bubble types from who wrote the entry, how many attachments it has and
 * whether a date heading is needed. onCreateViewHolder then inflates and configures the matching
 * layout. Binding a progress row, tapping a row or tapping resend calls the abstract hooks that a
 * subclass implements, and markSent and updateSentItem later find pending entries by mTimestamp to
 * update them.
 */
package app.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.listener.CommentChatHolders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class CommentChatAdapter extends RecyclerView.Adapter {
    /**
     * Content width given to every chat holder: four fifths of the screen width minus 30dp,
     * computed once in the constructor.
     */
    public final int picWidth;
    public final UserEntity currentUser;
    /**
     * Compared with each entry's user uuid_id to decide sender layouts; when it is empty, only the
     * username comparison can match.
     */
    public final String currentUserUuid;
    /**
     * Public and mutable: assigning it directly skips the notify calls in setHeaderShown, and
     * every position offset in this class reads it.
     */
    public boolean headerShown = false;
    public boolean footerShown = false;
    /**
     * Backing list indexed without the header offset; addItem recreates it when null, but
     * getItemViewType and addData do not.
     */
    public List<CommentChatModel> items = new ArrayList<>();

    public final View.OnClickListener userClickListener;
    public final Context context;

    /**
     * Called from replyClickListener with the CommentEntity found in the tapped view's tag.
     */
    public abstract void onReplyClick(View view, CommentEntity comment);

    /**
     * Called by footerClickListener, which onBindViewHolder attaches to every bound row except
     * TYPE_EMPTY rows.
     */
    public abstract void onRetryClick();

    /**
     * Called each time the footer progress row is bound, so it can run again whenever that row is
     * rebound.
     */
    public abstract void loadMore();

    public abstract void loadPrevious();

    /**
     * Called after resendClickListener has reset the model's calendar, set mStatus to 2 and moved
     * the model to the end of the list.
     */
    public abstract void onResend(CommentChatModel model);

    /**
     * Called with the adapter position, before the view type is resolved, on every bind.
     */
    public abstract void onBindPosition(int position);

    public CommentChatAdapter(Context context, final View.OnClickListener userClickListener, final UserEntity currentUser, final String currentUserUuid) {
        this.context = context;
        this.userClickListener = userClickListener;
        this.currentUser = currentUser;
        this.currentUserUuid = currentUserUuid;
        // Worked example: on a 1080 px wide screen, 1080 * 4 / 5 = 864; if 30dp comes to 90 px,
        // picWidth is 774.
        final int parentWidth = AppUtils.getScreenWidth(context) * 4 / 5;
        picWidth = parentWidth - AppUtils.dpToPx(context, 30.0F);
    }


    /**
     * Appends the entries without any notify call, so the caller must refresh the RecyclerView.
     */
    public void addData(List<CommentChatModel> items) {
        this.items.addAll(items);
    }

    /**
     * Creates the list when it is null and appends the entry, with no notify call; the result is
     * false in every case.
     */
    public boolean addItem(CommentChatModel item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        return false;
    }

    /**
     * Maps an adapter position to an entry. Example with the header, three entries and the footer
     * shown: the count is 5, index 4 and index 0 give null, and index 1 gives items[0].
     */
    public CommentChatModel getItemAt(int index) {
        if (getItemCount() - 1 == index && footerShown) {
            return null;
        } else if (index == 0 && headerShown) {
            return null;
        }
        int position = headerShown ? index - 1 : index;
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the raw list index, without the header offset; add 1 when headerShown is true to get
     * the adapter position.
     */
    public int indexOfItem(final CommentChatModel item) {
        if (items == null || items.isEmpty()) {
            return -1;
        }
        if (item == null) {
            return -1;
        }
        return items.indexOf(item);
    }

    /**
     * Takes a raw list index, not an adapter position, and returns null when the list is empty or
     * the index is out of range.
     */
    public CommentChatModel getSafeItem(int position) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        CommentChatModel item = null;
        if (position >= 0 && position < items.size()) {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, even if the header or footer flag is set.
        return items == null ? 0 : items.size() + (footerShown ? 1 : 0) + (headerShown ? 1 : 0);
    }

    /**
     * Receiver types are 0 to 3 by attachment count; each sender type is its receiver type plus 4,
     * and each "with date" type adds 8.
     */
    public static final int TYPE_NORMAL_RECEIVER = 0;
    public static final int TYPE_SINGLE_PIC_RECEIVER = 1;
    public static final int TYPE_TWO_PIC_RECEIVER = 2;
    public static final int TYPE_THREE_PIC_RECEIVER = 3;
    public static final int TYPE_NORMAL_SENDER = 4;
    public static final int TYPE_SINGLE_PIC_SENDER = 5;
    public static final int TYPE_TWO_PIC_SENDER = 6;
    public static final int TYPE_THREE_PIC_SENDER = 7;
    public static final int TYPE_NORMAL_RECEIVER_WITH_DATE = 8;
    public static final int TYPE_SINGLE_PIC_RECEIVER_WITH_DATE = 9;
    public static final int TYPE_TWO_PIC_RECEIVER_WITH_DATE = 10;
    public static final int TYPE_THREE_PIC_RECEIVER_WITH_DATE = 11;
    public static final int TYPE_NORMAL_SENDER_WITH_DATE = 12;
    public static final int TYPE_SINGLE_PIC_SENDER_WITH_DATE = 13;
    public static final int TYPE_TWO_PIC_SENDER_WITH_DATE = 14;
    public static final int TYPE_THREE_PIC_SENDER_WITH_DATE = 15;
    /**
     * Progress and empty types sit far above the bubble range, so they never collide with the
     * computed types.
     */
    public static final int TYPE_LOAD_MORE = 100;
    public static final int TYPE_LOAD_PREVIOUS = 101;
    public static final int TYPE_EMPTY = 102;


    @Override
    public int getItemViewType(int position) {
        // The footer is checked first. With an empty list and both rows shown, the count is 2,
        // position 1 is TYPE_LOAD_MORE and position 0 is TYPE_LOAD_PREVIOUS.
        int itemCount = getItemCount();
        if (position == itemCount - 1 && footerShown) {
            return TYPE_LOAD_MORE;
        } else if (position == 0 && headerShown) {
            return TYPE_LOAD_PREVIOUS;
        }
        // Position 0 with the header was handled above, so this converts the adapter position to a
        // list index.
        if (headerShown && position > 0) {
            position--;
        }
        CommentChatModel item = items.get(position);
        // Entries with status 0 get the plain empty layout and skip the date and sender logic.
        if (item.status == 0) {
            return TYPE_EMPTY;
        }
        boolean showDate = false;
        // The entry at list index 0 always shows a date, and so does any entry whose own calendar
        // is present while its neighbour fails the checks below.
        if (position > 0) {
            Calendar now = item.getCalendar();
            if (now != null) {
                // search backwards for the nearest item with status 1
                CommentChatModel before = null;
                int index = -1;
                // Walks back from the previous entry to the nearest one with status 1; if none is
                // found, the loop ends with before holding the entry at index 0.
                while (position + index >= 0) {
                    before = items.get(position + index);
                    if (before != null && before.status == 1) {
                        break;
                    }
                    index--;
                }
                // The date is forced when the earlier entry is missing, has a type other than 0 or
                // has no calendar.
                if (before == null || before.type != 0
                        || before.getCalendar() == null) {
                    showDate = true;
                } else {
                    // Both day of year and year are compared, so day 60 of one year against day 60
                    // of the next year still shows the date.
                    int dayOfYear = now.get(Calendar.DAY_OF_YEAR);
                    int year = now.get(Calendar.YEAR);
                    int beforeDayOfYear = before.mCalendar.get(Calendar.DAY_OF_YEAR);
                    int beforeYear = before.mCalendar.get(Calendar.YEAR);
                    if (dayOfYear != beforeDayOfYear || year != beforeYear) {
                        showDate = true;
                    }
                }
            }
        } else {
            showDate = true;
        }
        //是否为用户自己
        if (item.getUser() != null &&
                currentUser != null &&
                (!TextUtils.isEmpty(currentUserUuid) && currentUserUuid.equals(item.getUser().uuid_id)
                        || (!TextUtils.isEmpty(currentUser.getUsername()) && currentUser.getUsername().equals(item.getUser().getUsername())))
        ) {
            //图片
            if (item.attachments != null && !item.attachments.isEmpty()) {
                // One attachment gives the single-picture type, two give the two-picture type, and
                // three or more all share the three-picture type.
                if (item.attachments.size() == 1) {
                    return showDate ? TYPE_SINGLE_PIC_SENDER_WITH_DATE : TYPE_SINGLE_PIC_SENDER;
                } else if (item.attachments.size() == 2) {
                    return showDate ? TYPE_TWO_PIC_SENDER_WITH_DATE : TYPE_TWO_PIC_SENDER;
                } else {
                    return showDate ? TYPE_THREE_PIC_SENDER_WITH_DATE : TYPE_THREE_PIC_SENDER;
                }
            } else {
                //否则就是文字
                return showDate ? TYPE_NORMAL_SENDER_WITH_DATE : TYPE_NORMAL_SENDER;
            }
        } else {
            // Entries that fail the current-user match use the same attachment rules with the
            // receiver types.
            if (item.attachments != null && !item.attachments.isEmpty()) {
                if (item.attachments.size() == 1) {
                    return showDate ? TYPE_SINGLE_PIC_RECEIVER_WITH_DATE : TYPE_SINGLE_PIC_RECEIVER;
                } else if (item.attachments.size() == 2) {
                    return showDate ? TYPE_TWO_PIC_RECEIVER_WITH_DATE : TYPE_TWO_PIC_RECEIVER;
                } else {
                    return showDate ? TYPE_THREE_PIC_RECEIVER_WITH_DATE : TYPE_THREE_PIC_RECEIVER;
                }
            } else {
                //否则就是文字
                return showDate ? TYPE_NORMAL_RECEIVER_WITH_DATE : TYPE_NORMAL_RECEIVER;
            }
        }
    }

    /**
     * Scans from the end for the newest entry with a positive id; updateSentItem is what copies a
     * server id onto a pending entry.
     */
    public CommentChatModel getLastSentItem() {
        if (items.isEmpty()) {
            return null;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) != null && items.get(i).id > 0) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the raw first entry, never the header row.
     */
    public CommentChatModel getFirstItem() {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(0);
    }

    public boolean isHeaderShown() {
        return headerShown;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The hook runs before the type is resolved, so it also sees header and footer positions.
        onBindPosition(position);
        int type = getItemViewType(position);
        // Binding a progress row starts a load, so scrolling the footer or header into view is
        // what triggers paging.
        if (type == TYPE_LOAD_MORE) {
            ((CommentChatHolders.ProgressHolder) holder).showProgress();
            loadMore();
        } else if (type == TYPE_LOAD_PREVIOUS) {
            ((CommentChatHolders.ProgressHolder) holder).showProgress();
            loadPrevious();
        } else if (type == TYPE_EMPTY) {
            // Empty rows return early, so they get no bind call and no click listener.
            return;
        } else {
            // Removes the header offset; the cast relies on every chat type created in
            // onCreateViewHolder being a CommentChatHolder.
            int index = headerShown ? position - 1 : position;
            ((CommentChatHolders.CommentChatHolder) holder).bind(items.get(index), userClickListener, replyClickListener, resendClickListener);
        }
        // Attached to every row that reaches this point, so tapping a chat bubble calls
        // onRetryClick just as tapping a progress row does.
        holder.itemView.setOnClickListener(footerClickListener);
    }

    /**
     * Reads the model from the view's tag, refreshes its calendar and sets mStatus to 2, then
     * places it last before calling onResend.
     */
    public final View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getTag() instanceof CommentChatModel) {
                CommentChatModel model = (CommentChatModel) view.getTag();
                // The notifications below shift list indices past the header row.
                int index = items.indexOf(model);
                int offset = headerShown ? 1 : 0;
                // The last entry stays in place and is only redrawn.
                if (index == items.size() - 1) {
                    model.mCalendar = Calendar.getInstance();
                    model.mStatus = 2;
                    notifyItemChanged(index + offset);
                    onResend(model);
                } else if (index >= 0 && index < items.size()) {
                    model.mCalendar = Calendar.getInstance();
                    items.remove(index);
                    notifyItemRemoved(index + offset);
                    //重新添加到最后
                    model.mStatus = 2;
                    items.add(model);
                    notifyItemInserted(items.size() - 1 + offset);
                    //这里统一重新发送
                    onResend(model);

                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
    /**
     * Only tags holding a CommentEntity reach onReplyClick; the click is tracked in both branches.
     */
    public final View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (view.getTag() instanceof CommentEntity) {
                onReplyClick(view, (CommentEntity) view.getTag());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } else {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    };
    /**
     * Shared by every bound row; it always calls onRetryClick and then tracks the click.
     */
    public final View.OnClickListener footerClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            onRetryClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflates with the adapter's own context, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Receiver holders only get the content width; their layouts are used as inflated.
        if (viewType == TYPE_SINGLE_PIC_RECEIVER) {
            CommentChatHolders.SinglePicHolder holder = new CommentChatHolders.SinglePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_one_pic_receiver, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_TWO_PIC_RECEIVER) {
            CommentChatHolders.TwoPicHolder holder = new CommentChatHolders.TwoPicHolder(inflater.inflate(R.layout.item_sub_comment_chat_two_pic_receiver, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_THREE_PIC_RECEIVER) {
            CommentChatHolders.ThreePicHolder holder = new CommentChatHolders.ThreePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_three_pic_receiver, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_NORMAL_SENDER) {
            // Each sender holder gets the send background, a hidden receive_reply view and
            // setPosition(1) on top of the width.
            CommentChatHolders.CommentChatHolder holder = new CommentChatHolders.CommentChatHolder(inflater.inflate(R.layout.item_sub_comment_chat_normal_sender, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_SINGLE_PIC_SENDER) {
            CommentChatHolders.SinglePicHolder holder = new CommentChatHolders.SinglePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_one_pic_sender, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_TWO_PIC_SENDER) {
            CommentChatHolders.TwoPicHolder holder = new CommentChatHolders.TwoPicHolder(inflater.inflate(R.layout.item_sub_comment_chat_two_pic_sender, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_THREE_PIC_SENDER) {
            CommentChatHolders.ThreePicHolder holder = new CommentChatHolders.ThreePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_three_pic_sender, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_NORMAL_RECEIVER_WITH_DATE) {
            CommentChatHolders.CommentChatHolder holder = new CommentChatHolders.CommentChatHolder(inflater.inflate(R.layout.item_sub_comment_chat_normal_receiver_with_date, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_SINGLE_PIC_RECEIVER_WITH_DATE) {
            CommentChatHolders.SinglePicHolder holder = new CommentChatHolders.SinglePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_one_pic_receiver_with_date, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_TWO_PIC_RECEIVER_WITH_DATE) {
            CommentChatHolders.TwoPicHolder holder = new CommentChatHolders.TwoPicHolder(inflater.inflate(R.layout.item_sub_comment_chat_two_pic_receiver_with_date, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_THREE_PIC_RECEIVER_WITH_DATE) {
            CommentChatHolders.ThreePicHolder holder = new CommentChatHolders.ThreePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_three_pic_receiver_with_date, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        } else if (viewType == TYPE_NORMAL_SENDER_WITH_DATE) {
            CommentChatHolders.CommentChatHolder holder = new CommentChatHolders.CommentChatHolder(inflater.inflate(R.layout.item_sub_comment_chat_normal_sender_with_date, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_SINGLE_PIC_SENDER_WITH_DATE) {
            CommentChatHolders.SinglePicHolder holder = new CommentChatHolders.SinglePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_one_pic_sender_with_date, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_TWO_PIC_SENDER_WITH_DATE) {
            CommentChatHolders.TwoPicHolder holder = new CommentChatHolders.TwoPicHolder(inflater.inflate(R.layout.item_sub_comment_chat_two_pic_sender_with_date, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_THREE_PIC_SENDER_WITH_DATE) {
            CommentChatHolders.ThreePicHolder holder = new CommentChatHolders.ThreePicHolder(inflater.inflate(R.layout.item_sub_comment_chat_three_pic_sender_with_date, parent, false));
            holder.setContentWidth(picWidth);
            holder.itemView.findViewById(R.id.root).setBackgroundResource(R.drawable.bg_sub_comment_send);
            holder.itemView.findViewById(R.id.receive_reply).setVisibility(View.GONE);
            holder.setPosition(1);
            return holder;
        } else if (viewType == TYPE_LOAD_MORE) {
            // The load-more and load-previous rows share one layout and holder class;
            // onBindViewHolder tells them apart by type.
            return new CommentChatHolders.ProgressHolder(inflater.inflate(R.layout.item_sub_comment_chat_loading, parent, false));
        } else if (viewType == TYPE_LOAD_PREVIOUS) {
            return new CommentChatHolders.ProgressHolder(inflater.inflate(R.layout.item_sub_comment_chat_loading, parent, false));
        } else if (viewType == TYPE_EMPTY) {
            // RecyclerView.ViewHolder is abstract, so the empty row needs this anonymous subclass,
            // whose toString only delegates.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_sub_comment_empty, parent, false)) {
                @Override
                public String toString() {
                    return super.toString();
                }
            };

        } else {
            // Any type not matched above, including TYPE_NORMAL_RECEIVER, uses the plain receiver
            // layout.
            CommentChatHolders.CommentChatHolder holder = new CommentChatHolders.CommentChatHolder(inflater.inflate(R.layout.item_sub_comment_chat_normal_receiver, parent, false));
            holder.setContentWidth(picWidth);
            return holder;
        }

    }


    /**
     * Sets mStatus to 1 on the first entry whose mTimestamp matches and redraws only that row.
     */
    public void markSent(final long timestamp) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // A timestamp of 0 is ignored, so entries with that value are never matched.
        if (timestamp == 0) {
            return;
        }
        int index = 0;
        for (CommentChatModel item : items) {
            if (item != null && item.mTimestamp == timestamp) {
                item.mStatus = 1;
                // Adds the header offset, because the loop counts raw list indices.
                notifyItemChanged(headerShown ? index + 1 : index);
                break;
            }
            index++;
        }
    }

    /**
     * Finds the first pending entry by mTimestamp: on failure it is removed, and on success it
     * gets status 0 and the id of sentItem.
     */
    public void updateSentItem(final CommentChatModel sentItem, final long timestamp, final boolean failed) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (sentItem == null) {
            return;
        }
        if (timestamp == 0) {
            return;
        }
        int index = 0;
        for (CommentChatModel item : items) {
            if (item != null && item.mTimestamp == timestamp) {
                if (failed) {
                    // The break right after remove ends the for-each before its iterator advances
                    // again, which would throw ConcurrentModificationException.
                    items.remove(index);
                    notifyItemRemoved(headerShown ? index + 1 : index);
                } else {
                    // Copying the id makes the entry visible to getLastSentItem, which looks for
                    // positive ids.
                    item.mStatus = 0;
                    item.setId(sentItem.getId());
                    notifyItemChanged(headerShown ? index + 1 : index);
                }
                break;
            }
            index++;
        }
    }

    /**
     * Only a change of state notifies position 0, so repeated calls with the same value do
     * nothing.
     */
    public void setHeaderShown(boolean show) {
        // With no entries only the flag is stored, and nothing is notified.
        if (items == null || items.isEmpty()) {
            headerShown = show;
            return;
        }
        if (!show && headerShown) {
            headerShown = false;
            notifyItemRemoved(0);
        } else if (show && !headerShown) {
            headerShown = true;
            notifyItemInserted(0);
        }
    }

    public void setFooterShown(boolean show) {
        if (items == null || items.isEmpty()) {
            footerShown = show;
            return;
        }
        // The flag is cleared first, so getItemCount then equals the old footer position. Example:
        // header plus 3 entries gives a count of 5 and a footer at 4, so after clearing, the count
        // is 4 and position 4 is removed.
        if (!show && footerShown) {
            footerShown = false;
            notifyItemRemoved(getItemCount());
        } else if (show && !footerShown) {
            // The flag is set first, so getItemCount - 1 is the new footer's position.
            footerShown = true;
            notifyItemInserted(getItemCount() - 1);
        }
    }
}
