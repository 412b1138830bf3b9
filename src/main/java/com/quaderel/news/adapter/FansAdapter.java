/*
 * Binds a RecyclerView of followed entries and turns taps into EventBus events: the adapter only
 * reports the tapped position, and the handling is left to whoever subscribes. A null entry stands
 * for an add-more row, which hides the unfollow button and makes the whole row clickable.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.fragment.FocusFansFragment;
import com.quaderel.news.fragment.FocusPlayerFragment;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.view.UnifyImageView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The channels the user follows; tapping an item's unfollow button posts FocusFansEvent with its
 * position. type tells which list it is (1: the followed channels).
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FansHolder> {

    private final Context context;
    private final int type;
    /**
     * Starts empty so getItemCount works before any data arrives.
     */
    private List<FeedDataListModel> items = new ArrayList<>();

    public FansAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Returns the adapter's own list, so a caller editing it changes what is shown once the
     * adapter is notified.
     */
    public List<FeedDataListModel> getItems() {
        return items;
    }

    public void setItems(List<FeedDataListModel> items) {
        // Copies the given list, so later changes to the caller's list do not show; null becomes
        // empty.
        this.items = items == null ? new ArrayList<FeedDataListModel>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public FansHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(final FansHolder holder, int position) {
        FeedDataListModel model = items.get(position);
        // The screens put a null at 0: the entry that adds more (see FocusPlayerEvent).
        holder.avatar.setImageURI(model == null ? null : model.avatar);
        holder.name.setText(model == null ? context.getString(R.string.feed_add_more) : model.name);
        holder.unfollow.setVisibility(model == null ? View.GONE : View.VISIBLE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 lists the followed channels (FocusPlayerFragment), 1 the followed fans.
                if (type == 0) {
                    // The position is read at click time, not captured at bind, so it stays right
                    // after rows move; it is -1 (NO_POSITION) if the row was removed meanwhile.
                    EventBus.getDefault().post(new FocusPlayerFragment.FocusPlayerEvent(holder.getAdapterPosition()));
                } else {
                    EventBus.getDefault().post(new FocusFansFragment.FocusFansEvent(holder.getAdapterPosition()));
                }
            }
        };
        holder.unfollow.setOnClickListener(click);
        // Normal rows get null so a recycled holder loses the listener it had as the add-more row.
        holder.itemView.setOnClickListener(model == null ? click : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FansHolder extends RecyclerView.ViewHolder {
        final UnifyImageView avatar;
        final TextView name;
        final View unfollow;

        FansHolder(View itemView) {
            super(itemView);
            avatar = (UnifyImageView) itemView.findViewById(R.id.fans_avatar);
            name = (TextView) itemView.findViewById(R.id.fans_name);
            unfollow = itemView.findViewById(R.id.fans_unfollow);
        }
    }
}
