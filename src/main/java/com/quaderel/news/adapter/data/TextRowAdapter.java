package com.quaderel.news.adapter.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.fragment.CommonDataFragment;

/**
 * Base of the data tab's plain list adapters: one line of text a row, as wide as the list.
 */
abstract class TextRowAdapter extends RecyclerView.Adapter<TextRowAdapter.RowHolder> implements CommonDataFragment.DataListener {

    protected final Context mContext;
    protected int mWidth;

    TextRowAdapter(Context context, int width) {
        mContext = context;
        mWidth = width;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RowHolder(TextView view) {
            super(view);
            text = view;
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newRow(mContext, mWidth);
    }

    /** A row of one line of text, width wide (or as wide as the list when width is 0). */
    static RowHolder newRow(Context context, int width) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        view.setLayoutParams(new RecyclerView.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }
}
