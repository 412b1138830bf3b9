/*
 * Load-more list adapter that shows coin records grouped by date: one row per
 * CoinsRecordListModel, with one child view for each detail entry. Positions that hold a record
 * get view type 1. Any position without a record goes to the LoadMoreAdapter superclass, which
 * supplies its view type, holder and binding. records starts as null; setData replaces it by
 * reference, and addData appends to it, creating the list on first use. Neither method notifies
 * the adapter, so callers must do that after changing the data.
 */
package com.quaderel.news.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.CoinsRecordListModel;
import com.quaderel.news.model.CoinsRecordModel;
import com.quaderel.news.res.R;

import adapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoinsRecordAdapter extends LoadMoreAdapter {

    /**
     * Null until setData or addData is called; getDataCount reports 0 while it is null.
     */
    public List<CoinsRecordListModel> records;
    public final Context adapterContext;

    public CoinsRecordAdapter(Context context) {
        super(context);
        this.adapterContext = context;
    }

    /**
     * list must be non-null, since ArrayList.addAll throws NullPointerException on null.
     */
    public void addData(List<CoinsRecordListModel> list) {
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        this.records.addAll(list);
    }

    @Override
    public int getDataCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Unlike getDataCount, this reads records.size() directly, so records must be set before it is
     * called. Positions past the data, such as a load-more footer, return null.
     */
    public final Object getItem(int position) {
        int dataCount = records.size();
        if (position >= 0 && position < dataCount) {
            return records.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item means the position is outside the data, so the superclass chooses the type.
        if (getItem(position) == null) {
            return super.getItemViewType(position);
        }
        return 1;
    }

    /**
     * A record with no details leaves the row empty.
     */
    public final void bindDetails(CoinsRecordViewHolder viewHolder, int position, CoinsRecordListModel model) {
        // The date is cleared and the child views removed here because holders are recycled and
        // would otherwise still show an earlier record.
        if (model == null || model.getDetails() == null || model.getDetails().size() == 0) {
            viewHolder.dateText.setText("");
            viewHolder.container.removeAllViews();
            return;
        }
        List<CoinsRecordModel> details = model.getDetails();
        if (!TextUtils.isEmpty(model.getDate())) {
            viewHolder.dateText.setText(model.getDate());
        }
        // The child rows are rebuilt on every bind: old children are removed, then
        // item_coins_record_view is inflated once for each non-null detail. Example: three
        // details, one of them null, give two child rows.
        viewHolder.container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(adapterContext);
        for (int i = 0; i < details.size(); i++) {
            CoinsRecordModel coinsRecordModel = details.get(i);
            if (coinsRecordModel != null) {
                String title = coinsRecordModel.getTitle();
                String coin = coinsRecordModel.getCoin();
                String colorStr = coinsRecordModel.getColor();

                View view = inflater.inflate(R.layout.item_coins_record_view, null);
                TextView titleText = view.findViewById(R.id.title);
                TextView coinText = view.findViewById(R.id.coin);
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
                if (!TextUtils.isEmpty(coin)) {
                    coinText.setText(coin);
                }
                if (!TextUtils.isEmpty(colorStr)) {
                    // Color.parseColor throws IllegalArgumentException if colorStr is not a colour
                    // string it recognises.
                    coinText.setTextColor(Color.parseColor(colorStr));
                }
                viewHolder.container.addView(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinsRecordListModel model = (CoinsRecordListModel) getItem(position);
        if (model == null) {
            super.onBindViewHolder(holder, position);
            return;
        }
        // The type is checked again after the null check; rows that hold a record report type 1
        // from getItemViewType.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 1:
                CoinsRecordViewHolder viewHolder = (CoinsRecordViewHolder) holder;
                this.bindDetails(viewHolder, position, model);
                break;
            case 100:
                super.onBindViewHolder(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_coins_record, null);
                CoinsRecordViewHolder viewHolder2 = new CoinsRecordViewHolder(view);
                view.setTag(viewHolder2);
                viewHolder = viewHolder2;
                break;
            }
            // Type 100 is handed to LoadMoreAdapter; any other unknown type returns a null holder.
            case 100:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * Stores the caller's list itself, so later addData calls append to that same list.
     */
    public void setData(List<CoinsRecordListModel> list) {
        records = list;
    }

    /**
     * Holds the date label and the LinearLayout that bindDetails fills with one child per detail.
     */
    public class CoinsRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public LinearLayout container;

        public CoinsRecordViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.date_text);
            container = view.findViewById(R.id.container);
        }
    }
}
