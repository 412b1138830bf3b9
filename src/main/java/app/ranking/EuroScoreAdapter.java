/*
 * Feeds a RecyclerView from a list of EuroScoreUIModel rows, each drawn by EuroScoreViewHolder
 * with column widths chosen by style. setData swaps the list and style without notifying, so the
 * caller must trigger a refresh, and clear empties the shared list for CommonDataFragment.
 */
package app.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.football.EuroScoreViewHolder;
import com.quaderel.news.model.data.EuroScoreUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.CommonDataFragment;

import java.util.List;

public class EuroScoreAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable {
    public final Context context;
    public final LayoutInflater inflater;
    public List<EuroScoreUIModel> items;
    public int style;

    public EuroScoreAdapter (Context context, List<EuroScoreUIModel> items, int style) {
        this.items = items;
        this.context = context;
        this.style = style;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void clear() {
        // Empties the same list object the caller passed in, and does not notify the RecyclerView.
        if (items != null) {
            items.clear();
        }
    }

    public EuroScoreUIModel getItem(int position) {
        // Out-of-range positions give null, which getItemViewType maps to type 0.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void setData(List<EuroScoreUIModel> items, int style) {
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

    /**
     * The type is reported per row, but onCreateViewHolder ignores it and inflates the same layout
     * for every type.
     */
    @Override
    public int getItemViewType(int position) {
        EuroScoreUIModel model = getItem(position);
        return model != null ? model.type : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding applies the current style's column widths before the data, so a style change
        // through setData shows on the next bind.
        if (position >= 0 && position < items.size()) {
            EuroScoreViewHolder  rankHolder = (EuroScoreViewHolder) holder;
            rankHolder.setColumnWidths(style).bind(context, getItem(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new EuroScoreViewHolder(inflater.inflate(R.layout.euro_common_item_layout, viewGroup, false));
    }
}
