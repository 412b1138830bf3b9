package com.quaderel.news.stats.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;

/**
 * A standings row: rank, team, played, won, drawn, lost, goals and points; a row of type 4 is the
 * table's header (its header texts). The columns share the row's width, the team taking four
 * shares.
 */
public class StandingsHolder extends RecyclerView.ViewHolder {

    private static final int COLUMNS = 8;
    private final TextView[] mCells = new TextView[COLUMNS];
    private int mWidth;

    public StandingsHolder(View itemView) {
        super(itemView);
        LinearLayout row = new LinearLayout(itemView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(16, 12, 16, 12);
        for (int i = 0; i < COLUMNS; i++) {
            mCells[i] = new TextView(itemView.getContext());
            mCells[i].setGravity(i == 1 ? Gravity.START : Gravity.CENTER);
            mCells[i].setSingleLine(true);
            row.addView(mCells[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 1 ? 4 : 1));
        }
        ((ViewGroup) itemView).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setWidth(int width) {
        mWidth = width;
        if (width > 0) {
            itemView.setMinimumWidth(width);
        }
    }

    public void setupView(Context context, RoundsUIModel model) {
        if (model.type == RoundsUIModel.RoundsType.TYPE_REGULAR_PARAM_TITLE || model.mDataModel == null) {
            String[] header = model.header;
            for (int i = 0; i < COLUMNS; i++) {
                mCells[i].setText(header != null && i < header.length ? header[i] : "");
                mCells[i].setTypeface(null, Typeface.BOLD);
            }
            return;
        }
        DataModel data = model.mDataModel;
        String[] values = {data.getRank(), data.getTeam_name(), data.getMatches_total(), data.getMatches_won(),
                data.getMatches_draw(), data.getMatches_lost(), data.getGoals_pro() + ":" + data.getGoals_against(),
                data.getPoints()};
        for (int i = 0; i < COLUMNS; i++) {
            mCells[i].setText(values[i]);
            mCells[i].setTypeface(null, Typeface.NORMAL);
        }
    }
}
