package com.quaderel.news.adapter.data;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.quaderel.news.model.data.RankingTypeModel;

import java.util.List;

/**
 * The ranking types of a competition (goals, assists, ...); the selected one is bold, and a tap
 * selects a type and hands its url to the listener.
 */
public class RankingTypeAdapter extends TextRowAdapter {

    public interface RankingTypeClickListener {
        void onClick(View view, String url);
    }

    private final RankingTypeClickListener mListener;
    private List<RankingTypeModel> mData;
    private String mSelectedUrl;

    public RankingTypeAdapter(Context context, List<RankingTypeModel> data, RankingTypeClickListener listener) {
        super(context, 0);
        mListener = listener;
        setData(data);
    }

    public void setData(List<RankingTypeModel> data) {
        mData = data;
        if (!containsSelectedType(data) && data != null && !data.isEmpty() && data.get(0) != null) {
            mSelectedUrl = data.get(0).url;
        }
    }

    /** Whether data holds the same types, by name and url, in the same order. */
    public boolean isSameData(List<RankingTypeModel> data) {
        if (mData == null || data == null || mData.size() != data.size()) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            RankingTypeModel a = mData.get(i), b = data.get(i);
            if (a == null || b == null || !TextUtils.equals(a.name, b.name) || !TextUtils.equals(a.url, b.url)) {
                return false;
            }
        }
        return true;
    }

    /** Whether data holds the type selected now. */
    public boolean containsSelectedType(List<RankingTypeModel> data) {
        if (data == null || mSelectedUrl == null) {
            return false;
        }
        for (RankingTypeModel model : data) {
            if (model != null && mSelectedUrl.equals(model.url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearData() {
        mData = null;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final RankingTypeModel model = mData.get(position);
        holder.text.setText(model.name);
        holder.text.setTypeface(null, TextUtils.equals(model.url, mSelectedUrl) ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedUrl = model.url;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onClick(v, model.url);
                }
            }
        });
    }
}
