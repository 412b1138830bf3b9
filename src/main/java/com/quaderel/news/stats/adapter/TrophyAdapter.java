/*
 * Shows the honors of one trophy as grid cells built in code, each a 40dp logo over a line of
 * text. The collapse view flips the expanded flag through setExpanded. That flag caps the item
 * count at four until it is set, and changing it redraws every cell.
 */
package com.quaderel.news.stats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.HonorInfoModel;
import com.quaderel.news.stats.view.CollapseView;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

/**
 * The trophies of a player's or team's page.
 */
public class TrophyAdapter {

    /**
     * The honors of one trophy in a grid: the trophy's logo over the season (and, for a person,
     * the team). Collapsed it shows one row of four; a CollapseView expands it.
     */
    public static class HonorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CollapseView.CollapseListener {
        private static final int ROW = 4;
        private final Context context;
        private final List<HonorInfoModel> list;
        private final String logo;
        private final boolean isPerson;
        private boolean expanded;

        public HonorAdapter(Context context, List<HonorInfoModel> list, String logo, boolean isPerson) {
            this.context = context;
            this.list = list;
            this.logo = logo;
            this.isPerson = isPerson;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the count is 0 and binding never reads it. With 10
            // honors, collapsed gives min(10, 4) = 4 and expanded gives 10; with 3 honors both
            // give 3.
            int size = list == null ? 0 : list.size();
            return expanded ? size : Math.min(size, ROW);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            // Converts 40dp to pixels by the screen density, so density 2.0 gives 80px, with the
            // cast dropping any fraction.
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            item.addView(new UnifyImageView(context), new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            item.addView(text);
            // Binding finds the views by child index (0 for the image, 1 for the text), so the
            // order of the addView calls above must stay.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HonorInfoModel model = list.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            ((UnifyImageView) item.getChildAt(0)).setImageURI(TextUtils.isEmpty(model.logo) ? logo : model.logo);
            String text = model.season_name;
            if (isPerson && !TextUtils.isEmpty(model.team_name)) {
                text = text + "\n" + model.team_name;
            }
            ((TextView) item.getChildAt(1)).setText(text);
        }

        @Override
        public void setExpanded(boolean collapse) {
            // The argument is stored as the expanded state, and the count changes with it.
            expanded = collapse;
            notifyDataSetChanged();
        }

        @Override
        public boolean isExpanded() {
            return expanded;
        }
    }
}
