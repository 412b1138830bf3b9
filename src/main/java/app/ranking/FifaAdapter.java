/*
 * Feeds a RecyclerView with FIFA ranking data in two row kinds chosen by each model's type: 0 is a
 * player rank row bound by PlayerRankViewHolder with column widths from style, 1 is a title row
 * with three header texts. onCreateViewHolder maps type 0 to the rank layout and any other type to
 * the title layout, while onBindViewHolder fills only types 0 and 1. Null and out-of-range items
 * report type 0. setData swaps the list and style without notifying, and clear empties the shared
 * list in place.
 */
package app.ranking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.football.PlayerRankViewHolder;
import com.quaderel.news.model.data.FifaUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.CommonDataFragment;

import java.util.List;

public class FifaAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable {
    public final Context context;
    public final LayoutInflater inflater;
    public List<FifaUIModel> items;
    public int style;

    public FifaAdapter (Context context, List<FifaUIModel> items, int style) {
        this.items = items;
        this.context = context;
        this.style = style;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // Empties the caller's own list object; no notify call follows.
        if (items != null) {
            items.clear();
        }
    }

    public FifaUIModel getItem(int position) {
        // Positions outside the list give null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void setData(List<FifaUIModel> items, int style) {
        this.items = items;
        this.style = style;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        FifaUIModel model = getItem(position);
        return model != null ? model.type : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < items.size()) {
            // Any type other than 0 or 1 gets a title holder from onCreateViewHolder but is left
            // unbound here.
            int type = getItemViewType(position);
            if (type == 0) {
                PlayerRankViewHolder rankHolder = (PlayerRankViewHolder) holder;
                rankHolder.setColumnWidths(style).bind(context, getItem(position));
            } else if (type == 1) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                FifaUIModel model = items.get(position);

                if (model == null) {
                    titleViewHolder.teamView.setText("");
                    titleViewHolder.monthView.setText("");
                    titleViewHolder.lastMonthView.setText("");
                } else {
                    String[]  headers = model.header;
                    // Needs at least three headers; with fewer, or none, the three views keep
                    // whatever text they held before.
                    if (headers != null && headers.length > 2) {
                        // Null or empty headers show as blank text.
                        titleViewHolder.teamView.setText(TextUtils.isEmpty(headers[0]) ? "" : headers[0]);
                        titleViewHolder.monthView.setText(TextUtils.isEmpty(headers[1]) ? "" : headers[1]);
                        titleViewHolder.lastMonthView.setText(TextUtils.isEmpty(headers[2]) ? "" : headers[2]);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Every non-zero type gets the title layout, so the casts in onBindViewHolder hold for
        // types 0 and 1.
        if (type == 0) {
            return new PlayerRankViewHolder(inflater.inflate(R.layout.fifa_common_item_layout, viewGroup, false));
        } else {
            return new TitleViewHolder(inflater.inflate(R.layout.fifa_common_title_item_layout, viewGroup, false));
        }
    }

    /**
     * Holds the three header cells shown on type 1 rows: team, month and last month.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView teamView;
        public TextView monthView;
        public TextView lastMonthView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            teamView = itemView.findViewById(R.id.team);
            monthView = itemView.findViewById(R.id.month);
            lastMonthView = itemView.findViewById(R.id.last_month);
        }
    }
}
