/*
 * Lays out a row of navigation tabs, each at least an equal share of the screen width. The
 * selected tab's label and underline are highlighted, and a badge mark shows when a tab's badge
 * count is nonzero. A click on an unselected tab tells the listener its position, then selectItem
 * moves the selection, clears that tab's badge and rebinds every row. Each click is also passed to
 * the Sensors Data auto-track helper.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.NaviModel;
import com.quaderel.news.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class NaviAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NaviModel> items;
    public int itemWidth;
    public OnItemViewClickListener listener;

    public interface OnItemViewClickListener {
        void onItemViewClick(int position);
    }

    public NaviAdapter(Context context, List<NaviModel> items, OnItemViewClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        if (items != null && items.size() > 0) {
            // Computed once from the initial list size, so a 1080px screen with 4 items gives 270,
            // and a null or empty list leaves it at 0.
            itemWidth = AppUtils.getScreenWidth(context) / items.size();
        }
    }

    @SensorsDataInstrumented
    private void onItemClicked(NaviModel model, int position, View view) {
        if (model != null) {
            // Clicking the tab that is already selected only records the click, and the listener
            // runs before selectItem, so it sees the old selection.
            if (!model.isSelect) {
                listener.onItemViewClick(position);
                selectItem(position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void selectItem(int group) {
        if (items == null || items.size() == 0) {
            return;
        }
        // Every flag is cleared first, so an out-of-range group leaves no tab selected, and the
        // rebind happens only for a valid index.
        for (NaviModel item : items) {
            item.isSelect = false;
        }
        if (group >= 0 && group < items.size() && items.get(group) != null) {
            items.get(group).isSelect = true;
            items.get(group).badge = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NaviViewHolder viewHolder = (NaviViewHolder)holder;
        if (items == null || position < 0 || position >= items.size()) {
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            NaviModel model = items.get(position);
            // A null entry shows a blank label with no underline or badge, but it still gets a
            // click handler, which ignores it.
            if (model == null) {
                viewHolder.label.setText("");
                viewHolder.divider.setVisibility(View.GONE);
                viewHolder.badge.setVisibility(View.GONE);
            } else {
                viewHolder.label.setText(model.text);
                viewHolder.divider.setVisibility(View.VISIBLE);
                if (model.isSelect) {
                    viewHolder.divider.setBackgroundColor(context.getResources().getColor(R.color.main_tab_selected));
                    viewHolder.label.setTextColor(context.getResources().getColor(R.color.main_tab_selected));
                } else {
                    viewHolder.divider.setBackgroundColor(Color.TRANSPARENT);
                    viewHolder.label.setTextColor(context.getResources().getColor(R.color.main_tab_un_select_color));
                }
                viewHolder.badge.setVisibility(model.badge == 0 ? View.GONE : View.VISIBLE);
            }
            // The lambda captures this bind's position, and selectItem's notifyDataSetChanged
            // rebinds every row, refreshing it.
            viewHolder.itemView.setOnClickListener((view) -> onItemClicked(model, position, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.navi_item,parent,false);
        return new NaviViewHolder(itemView);
    }

    /**
     * Inner rather than static so the constructor can read itemWidth and set it as the label's
     * minimum width.
     */
    public class NaviViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public View badge;
        public View divider;
        public NaviViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.text);
            divider = view.findViewById(R.id.line);
            badge = view.findViewById(R.id.mark);
            label.setMinWidth(itemWidth);
        }
    }
}
