/*
 * Lists a player's statistics per competition, season and team, building PlayerStatisticsTableView
 * tables into each row's container every time the row is bound. A model with a flat list gets one
 * table and no fold bar. A model with grouped items gets one table per group and a bar that flips
 * the model's open flag; setStatisticsVisibility then shows every table, or only the first.
 * setData replaces the list and refreshes the whole view.
 */
package app.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.stats.R;
import com.quaderel.news.stats.entity.PlayerDataDetailModel;
import com.quaderel.news.stats.entity.PlayerDataItemModel;
import com.quaderel.news.stats.view.PlayerStatisticsTableView;
import com.quaderel.news.view.LocaleTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PlayerDataAdapter extends RecyclerView.Adapter {
    public List<PlayerDataDetailModel> items;
    public final Context context;

    public PlayerDataAdapter(Context context, List<PlayerDataDetailModel> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * No bounds or null check; callers must pass a position below getItemCount.
     */
    public PlayerDataDetailModel getItem(int position) {
        return items.get(position);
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
     * With open true every child is shown; with open false only child 0 stays visible, e.g. three
     * tables leave table 0 shown and tables 1 and 2 GONE.
     */
    public final void setStatisticsVisibility(ViewGroup statistics, boolean open) {
        int count = statistics.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = statistics.getChildAt(i);
            if (open) {
                child.setVisibility(View.VISIBLE);
            } else {
                //hidden section
                if (i == 0) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PlayerDataDetailModel detail = getItem(position);
        if (detail == null) {
            return;
        }
        // Every row uses the same holder type, so the cast holds.
        StatisticsViewHolder statisticsHolder = (StatisticsViewHolder) holder;
        if (detail.competition != null) {
            statisticsHolder.leagueView.setText(detail.competition.short_name);
        } else {
            statisticsHolder.leagueView.setText("");
        }
        if (detail.season != null) {
            statisticsHolder.seasonView.setText(detail.season.name);
        } else {
            statisticsHolder.seasonView.setText("");
        }
        if (detail.team != null) {
            statisticsHolder.teamView.setText(detail.team.name);
        } else {
            statisticsHolder.teamView.setText("");
        }

        //Clear the last data
        statisticsHolder.statisticsContainer.removeAllViews();

        if(detail.list != null && detail.list.size() > 0){
            PlayerStatisticsTableView tableView = new PlayerStatisticsTableView(context);
            // The third argument is the list size but never below 4, e.g. 2 entries give 4 and 6
            // give 6.
            tableView.setupView(null, detail.list,detail.list.size() >= 4? detail.list.size():4);
            statisticsHolder.statisticsContainer.addView(tableView);

            statisticsHolder.statusLayout.setVisibility(View.GONE);
            // The single table is child 0, so it stays visible whatever detail.open holds.
            setStatisticsVisibility(statisticsHolder.statisticsContainer, detail.open);

        } else if (detail.items != null && detail.items.size() > 0) {
            for (int i = 0; i < detail.items.size(); i++) {
                PlayerDataItemModel dataItem = detail.items.get(i);
                if (dataItem != null) {
                    PlayerStatisticsTableView tableView = new PlayerStatisticsTableView(context);
                    // Each group's table gets its title and a fixed 4 as the third argument.
                    tableView.setupView(dataItem.title, dataItem.data, 4);
                    statisticsHolder.statisticsContainer.addView(tableView);
                }
            }
            statisticsHolder.statusLayout.setVisibility(View.VISIBLE);
            // The text and icon below describe the action the bar will take: "close" when open,
            // "open" when folded.
            setStatisticsVisibility(statisticsHolder.statisticsContainer, detail.open);
            statisticsHolder.statusText.setText(detail.open ? context.getString(R.string.statistics_close) : context.getString(R.string.statistics_open));
            if (detail.open) {
                statisticsHolder.statusIcon.setImageResource(R.drawable.player_data_open);
            } else {
                statisticsHolder.statusIcon.setImageResource(R.drawable.player_data_hide);
            }
            // A new listener replaces the old one on each bind. It captures this row's model, so
            // the toggled open flag is kept on the model and restored when the row is bound again.
            statisticsHolder.statusLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    detail.open = !detail.open;
                    if (detail.open) {
                        setStatisticsVisibility(statisticsHolder.statisticsContainer, true);
                        statisticsHolder.statusText.setText(context.getString(R.string.statistics_close));
                        statisticsHolder.statusIcon.setImageResource(R.drawable.player_data_open);
                    } else {
                        setStatisticsVisibility(statisticsHolder.statisticsContainer, false);
                        statisticsHolder.statusText.setText(context.getString(R.string.statistics_open));
                        statisticsHolder.statusIcon.setImageResource(R.drawable.player_data_hide);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            // With neither a list nor groups, the container stays empty and the bar is hidden.
            statisticsHolder.statusLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Inflating with a null parent means the root's layout_* attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_match_data, null);
        return new StatisticsViewHolder(view);
    }

    /**
     * Triggers a full rebind, which rebuilds every visible row's tables.
     */
    public void setData(List<PlayerDataDetailModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's header texts, the table container and the fold bar with its icon and text.
     */
    public static class StatisticsViewHolder extends RecyclerView.ViewHolder {
        public TextView leagueView;
        public TextView teamView;
        public LocaleTextView seasonView;
        public LinearLayout statisticsContainer;
        public ImageView statusIcon;
        public TextView statusText;
        public ConstraintLayout statusLayout;

        public StatisticsViewHolder(View itemView) {
            super(itemView);

            leagueView = itemView.findViewById(R.id.league);
            teamView = itemView.findViewById(R.id.team);
            seasonView = itemView.findViewById(R.id.season);
            statisticsContainer = itemView.findViewById(R.id.statistics);
            statusIcon = itemView.findViewById(R.id.status_icon);
            statusText = itemView.findViewById(R.id.status);
            statusLayout = itemView.findViewById(R.id.status_layout);
        }
    }


}
