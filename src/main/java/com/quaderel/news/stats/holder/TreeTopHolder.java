package com.quaderel.news.stats.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.adapter.RankingAdapter;

/**
 * The button over a knockout tree that switches between the tree and the rounds' list.
 */
public class TreeTopHolder extends RecyclerView.ViewHolder {

    private final TextView mButton;

    public TreeTopHolder(View itemView) {
        super(itemView);
        mButton = new TextView(itemView.getContext());
        mButton.setPadding(16, 12, 16, 12);
        mButton.setText(R.string.open);
        ((ViewGroup) itemView).addView(mButton);
    }

    public void setOnChangeClickListener(final RankingAdapter.OnChangeClickListener listener) {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChangeClick(RoundsUIModel.KnockOutShow.NEED_HIDE);
                }
            }
        });
    }
}
