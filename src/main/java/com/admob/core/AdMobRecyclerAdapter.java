package com.admob.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvador.ads.sdk.model.AdsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import adlayout.AdLayoutProvider;

/**
 * Wraps a content adapter and places native ads between its rows. A slot (an adapter position)
 * shows an ad only once one has been loaded for it, so without loaded ads the rows are the
 * content's own and every position maps to itself. Slots are the given positions, then one every
 * adInterval rows after the last of them (or from the loop start); the positions set with
 * setSkipPositions are left free.
 */
public class AdMobRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of an ad row; content view types are the wrapped adapter's own. */
    public static final int VIEW_TYPE_AD = -0x4144;

    public final Activity activity;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> content;
    public final AdConfig config;
    /** Placed ads by adapter position. */
    public final TreeMap<Integer, NativeAdItem> ads = new TreeMap<>();
    public final NativeAdCache cache = new NativeAdCache("news_list");
    public List<Integer> adPositions = new ArrayList<>();
    public List<Integer> skipPositions = new ArrayList<>();
    public int adInterval;
    /** First slot of the every-adInterval loop when no positions are given. */
    public int loopStart;
    public AdLayoutProvider layoutProvider;

    @SuppressWarnings("unchecked")
    public AdMobRecyclerAdapter(Activity activity, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> content, AdConfig config) {
        this.activity = activity;
        this.content = (RecyclerView.Adapter<RecyclerView.ViewHolder>) content;
        this.config = config;
        this.adPositions = new ArrayList<>(config.positions);
        this.adInterval = config.adInterval;
        this.loopStart = config.adInterval;
        this.content.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        cache.setListener(this::placeCachedAds);
    }

    public void setAdLayoutProvider(AdLayoutProvider provider) {
        this.layoutProvider = provider;
        cache.addRenderer(provider);
    }

    /** Starts loading ads of this ad unit for the free slots. */
    public void addAdsModel(AdsModel model) {
        cache.init(activity, model);
    }

    public void loadAds(AdsModel model) {
        addAdsModel(model);
    }

    /** The ad unit of each slot; the slots become the map's positions. */
    public void setAdPositionMap(HashMap<Integer, AdsModel> models) {
        cache.setModels(models);
        this.adPositions = new ArrayList<>(models.keySet());
        Collections.sort(adPositions);
    }

    public void setAdLoop(int start, int interval) {
        this.adPositions = new ArrayList<>();
        this.loopStart = start;
        this.adInterval = interval;
        placeCachedAds();
    }

    public void setSkipPositions(List<Integer> positions) {
        this.skipPositions = positions == null ? new ArrayList<>() : new ArrayList<>(positions);
    }

    public void setAdPositions(List<Integer> positions, int interval) {
        this.adPositions = positions == null ? new ArrayList<>() : new ArrayList<>(positions);
        this.adInterval = interval;
        placeCachedAds();
    }

    /** Moves every placed ad at or after adapterPosition one row down (a row was inserted above it). */
    public void shiftAdsFrom(int adapterPosition) {
        TreeMap<Integer, NativeAdItem> moved = new TreeMap<>();
        for (Integer position : new ArrayList<>(ads.tailMap(adapterPosition, true).keySet())) {
            moved.put(position + 1, ads.remove(position));
        }
        ads.putAll(moved);
    }

    public void clearAds() {
        if (ads.isEmpty()) return;
        ads.clear();
        notifyDataSetChanged();
    }

    public void destroy() {
        cache.reset();
        ads.clear();
    }

    public boolean isAdPosition(int adapterPosition) {
        return ads.containsKey(adapterPosition);
    }

    /** The content position of an adapter position: the ads placed before it are not counted. */
    public int toDataPosition(int adapterPosition) {
        return adapterPosition - ads.headMap(adapterPosition).size();
    }

    /** The adapter position of a content position. */
    public int toAdapterPosition(int dataPosition) {
        int position = dataPosition;
        for (Integer adPosition : ads.keySet()) {
            if (adPosition <= position) position++;
            else break;
        }
        return position;
    }

    /** Puts loaded ads into the free slots, in slot order, up to the config's limit. */
    public void placeCachedAds() {
        for (int slot : slots()) {
            if (ads.size() >= config.maxAdCount || cache.cacheSize() == 0) break;
            if (ads.containsKey(slot) || skipPositions.contains(slot) || slot > getItemCount()) continue;
            NativeAdItem item = cache.takeCachedAd(slot);
            if (item == null) break;
            shiftAdsFrom(slot);
            ads.put(slot, item);
            notifyItemInserted(slot);
        }
    }

    private List<Integer> slots() {
        List<Integer> slots = new ArrayList<>(adPositions);
        if (adInterval <= 0 || adInterval == Integer.MAX_VALUE) return slots;
        long position = slots.isEmpty() ? loopStart : slots.get(slots.size() - 1) + (long) adInterval;
        for (; position <= getItemCount(); position += adInterval) {
            slots.add((int) position);
        }
        return slots;
    }

    @Override
    public int getItemCount() {
        return content.getItemCount() + ads.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) return VIEW_TYPE_AD;
        return content.getItemViewType(toDataPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_AD) {
            View view = layoutProvider.createView(parent);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return content.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAdItem item = ads.get(position);
        if (item != null) {
            item.view = holder.itemView;
            item.render();
            return;
        }
        content.onBindViewHolder(holder, toDataPosition(position));
    }
}
