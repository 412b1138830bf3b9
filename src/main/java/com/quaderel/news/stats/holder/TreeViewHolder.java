package com.quaderel.news.stats.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;

import java.util.List;

/**
 * The knockout tree of a cup: the matches of every tree row, one line each.
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout mLines;

    public TreeViewHolder(View itemView, int width) {
        super(itemView);
        mLines = new LinearLayout(itemView.getContext());
        mLines.setOrientation(LinearLayout.VERTICAL);
        mLines.setPadding(16, 12, 16, 12);
        ((ViewGroup) itemView).addView(mLines, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setupView(Context context, List<RoundsUIModel> data) {
        mLines.removeAllViews();
        for (RoundsUIModel model : data) {
            if (model.type != RoundsUIModel.RoundsType.TYPE_TREE_MATCH || model.mTreeDataModel == null) {
                continue;
            }
            for (DataModel match : model.mTreeDataModel) {
                TextView line = new TextView(context);
                String score = match.getFs_A() == null ? "-" : match.getFs_A() + " - " + match.getFs_B();
                line.setText(match.getTeam_A_name() + "  " + score + "  " + match.getTeam_B_name());
                mLines.addView(line);
            }
        }
    }
}
