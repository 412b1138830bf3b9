package com.quaderel.news.stats.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;

/**
 * A knockout match in a round's list: home team, score and away team, or the row's title when
 * it has no match.
 */
public class EliminatedHolder extends RecyclerView.ViewHolder {

    private final TextView mText;

    public EliminatedHolder(View itemView, int width) {
        super(itemView);
        mText = new TextView(itemView.getContext());
        mText.setPadding(16, 12, 16, 12);
        ((ViewGroup) itemView).addView(mText, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupView(Context context, RoundsUIModel model) {
        DataModel match = model.mDataModel;
        if (match == null) {
            mText.setText(model.title);
            return;
        }
        String score = match.getFs_A() == null ? "-" : match.getFs_A() + " - " + match.getFs_B();
        mText.setText(match.getTeam_A_name() + "  " + score + "  " + match.getTeam_B_name());
    }
}
