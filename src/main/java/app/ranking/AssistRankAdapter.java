/*
 * Feeds a RecyclerView with assist-ranking rows from a list of StatisticUIModel, inflating one
 * item layout per row and handing each row's model to an AssistRankViewHolder. The style, flag and
 * data attribute are fixed into each holder when it is created. updateData swaps the list and
 * settings without notifying, so the caller must refresh the list afterwards.
 */
package app.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.data.StatisticUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.CommonDataFragment;

import app.ui.football.AssistRankViewHolder;

import java.util.List;

public class AssistRankAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable {


    public List<StatisticUIModel> items;
    public Context context;
    public int itemStyle;
    public final boolean flag;
    public int dataAttribute;

    public AssistRankAdapter(Context context, List<StatisticUIModel> items, int itemstyle, boolean flag, int dataAttribute) {
        this.items = items;
        this.context = context;
        this.itemStyle = itemstyle;
        this.flag = flag;
        this.dataAttribute = dataAttribute;
    }

    @Override
    public void clear() {
        // Empties the caller's own list, because the constructor and updateData keep the reference
        // they are given rather than a copy.
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Only holders created after this call get the new style and attribute, because existing
     * holders received the old values in their constructor.
     */
    public void updateData(List<StatisticUIModel> items, int itemstyle, int dataAttribute) {
        this.items = items;
        this.itemStyle = itemstyle;
        this.dataAttribute = dataAttribute;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        StatisticUIModel model = items.get(position);
        // The sum only sorts rows into recycling pools, since onCreateViewHolder ignores viewType;
        // for example, type 2 with attributeType 1 gives 3, and a null row gives 1.
        return model != null ? model.type + model.attributeType : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.assistrank_common_item_layout, parent, false);
        return new AssistRankViewHolder(view, itemStyle, flag, dataAttribute);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        StatisticUIModel model = items.get(position);
        ((AssistRankViewHolder) holder).bindUiModel(context, model);
    }


}
