/*
 * Lists followed channels as logo tiles in a RecyclerView, with one marked as selected. The
 * selection lives in each model's isSelected flag: a tap on an unselected tile first reports the
 * position to OnItemClickListener, then selectItem clears every flag, sets the tapped one and
 * redraws. bind turns that flag into full opacity and a highlight background. Player and coach
 * channels use one layout, and all other types use a team layout.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.feed.R;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FollowedChannelAdapter extends RecyclerView.Adapter<FollowedChannelAdapter.FollowHolder> {

    public final Context context;
    /**
     * Shared with the caller when passed in the constructor or returned by getItems; selectItem
     * writes isSelected into these same models.
     */
    public List<FollowedChannelModel> channels;
    public final OnItemClickListener listener;

    public FollowedChannelAdapter(Context context, OnItemClickListener listener, List<FollowedChannelModel> followedChannels) {
        this.context = context;
        this.channels = followedChannels;
        this.listener = listener;
    }

    /**
     * selectPosition must be a valid index; a null or empty list leaves everything unchanged.
     */
    public void selectItem(int selectPosition) {
        if (channels == null || channels.size() == 0) {
            return;
        }
        for (FollowedChannelModel model : channels) {
            model.isSelected = false;
        }
        channels.get(selectPosition).isSelected = true;
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (channels != null) {
            channels.clear();
        }

        notifyDataSetChanged();
    }

    public List<FollowedChannelModel> getItems() {
        return channels;
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_follow_list, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_follow_list_team, parent, false);
        }
        return new FollowHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        FollowedChannelModel model = channels.get(position);
        // Type 0 only for "player" or "coach"; any other type, null included, gives the team
        // layout 1.
        if (!"player".equals(model.type) && !"coach".equals(model.type)) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, final int position) {
        final FollowedChannelModel channel = channels.get(position);
        holder.bind(channel);
        // The handler captures the position at bind time, and notifyDataSetChanged in selectItem
        // rebinds every row, which renews the captured positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the tile that is already selected does nothing except track the click.
                if (channel != null && !channel.isSelected) {
                    getListener().onItemViewClick(position);
                    selectItem(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    private OnItemClickListener getListener() {
        return listener;
    }

    public class FollowHolder extends RecyclerView.ViewHolder {

        public UnifyImageView logoView;
        public View rootView;

        public FollowHolder(View itemView) {
            super(itemView);
            logoView = (UnifyImageView) itemView.findViewById(R.id.iv_logo);
            rootView = itemView;
        }

        public void bind(FollowedChannelModel channel) {
            // itemType 1 shows the bundled world cup drawable instead of loading thumb.
            if (channel.itemType == 1) {
                logoView.setImageURI(R.drawable.big_worldcup);
            } else {
                logoView.setImageURI(AppUtils.getImageUri(channel.thumb));
            }
            // Selected tiles are fully opaque on the selected colour, and the others are half
            // transparent over the list selector background; both are set on each bind because
            // holders are reused.
            logoView.setAlpha(channel.isSelected ? 1f : 0.5f);
            if (channel.isSelected) {
                itemView.setBackgroundColor(rootView.getContext().getResources().getColor(R.color.list_selector_selected));
            } else {
                itemView.setBackgroundResource(R.drawable.list_selector_background);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemViewClick(int position);
    }

    public void setItems(List<FollowedChannelModel> followedChannels) {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        // Copies the input when it is the held list itself, because clearing channels next would
        // also empty the source.
        if (followedChannels == channels) {
            followedChannels = new ArrayList<>(followedChannels);
        }
        channels.clear();
        notifyDataSetChanged();
        // A null input leaves channels null, which getItemCount reads as zero rows.
        if (followedChannels == null) {
            channels = followedChannels;
        } else {
            channels.addAll(followedChannels);
        }
        notifyDataSetChanged();
    }
}
