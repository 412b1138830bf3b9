/*
 * Shows a ranking screen in a RecyclerView built from a flat list of RoundsUIModel rows, where
 * each row's type field chooses its layout. Types 0 and 3 are title rows that share
 * RankingTitleViewHolder, type 1 is a match row bound by RoundsMatchHolder, and types 2 and 4
 * share a standings row whose column widths depend on rankingType. updateData swaps the list and
 * ranking type without notifying, so a notify call must follow it. A null row is reported as type
 * 0 and bound as an empty title.
 */
package app.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.news.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.listener.RoundsMatchHolder;
import app.listener.StandingsItemHolder;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter{
    public final Context context;
    public final LayoutInflater inflater;

    public List<RoundsUIModel> rounds;
    public final String tag = RankingAdapter.class.getSimpleName();

    public int rankingType;

    /**
     * Replaces only the list reference and the type, and views keep their old content until the
     * adapter is notified. Match holders already created keep the rankingType they were built
     * with.
     */
    public void updateData(List<RoundsUIModel> rounds, int rankingType) {
        this.rounds = rounds;
        this.rankingType = rankingType;
    }

    public RankingAdapter(Context context, List<RoundsUIModel> rounds, int rankingType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rounds = rounds;
        this.rankingType = rankingType;
    }

    @Override
    public int getItemCount() {
        return rounds == null ? 0 : rounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null rows both fall back to type 0, the division title. This
        // is what lets onBindViewHolder cast a null row's holder to RankingTitleViewHolder.
        if (rounds != null && !rounds.isEmpty() && rounds.size() > position){
            if(rounds.get(position) != null){
                return rounds.get(position).type;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // rounds must be non-null here; getItemCount returns 0 for a null list, so no bind is
        // asked for then.
        if (position >= 0 && position < rounds.size()){
            final RoundsUIModel roundsUIModel = rounds.get(position);
            if (roundsUIModel == null) {
                final RankingTitleViewHolder emptyHolder = (RankingTitleViewHolder) holder;
                emptyHolder.titleText.setText("");
                emptyHolder.toggleView.setVisibility(View.GONE);
                return;
            }
            final int itemType = roundsUIModel.type;
            switch (itemType) {
                case 0: {
                    final RankingTitleViewHolder rankingTitleViewHolder = (RankingTitleViewHolder) holder;
                    rankingTitleViewHolder.titleText.setText(roundsUIModel.title);
                    rankingTitleViewHolder.itemView.setBackgroundColor(Color.WHITE);
                    int titleType = 0;
                    // The toggle shows only on titleType 0 rows with a non-zero knockOutShow.
                    // knockOutShow 1 labels it open, 2 labels it close, and any other non-zero
                    // value shows it with empty text; for example, titleType 0 with knockOutShow 2
                    // gives a visible close toggle.
                    if (roundsUIModel.titleType == 0 && roundsUIModel.knockOutShow != 0) {
                        titleType = 1;
                    }
                    rankingTitleViewHolder.toggleView.setVisibility(titleType == 0 ? View.GONE : View.VISIBLE);
                    String toggleText = "";
                    if (titleType != 0) {
                        if (roundsUIModel.knockOutShow == 1) {
                            toggleText = context.getString(R.string.open);
                        } else if (roundsUIModel.knockOutShow == 2) {
                            toggleText = context.getString(R.string.close);
                        }
                        rankingTitleViewHolder.toggleView.setText(toggleText);
                        // The click calls getRankingItem and discards the result, then reports the
                        // click to the Sensors Data tracker.
                        rankingTitleViewHolder.toggleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                getRankingItem(RankingAdapter.this);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                    } else rankingTitleViewHolder.toggleView.setText(toggleText);
                    break;
                }

                case 1:
                    final RoundsMatchHolder roundsMatchHolder = (RoundsMatchHolder) holder;
                    roundsMatchHolder.bind(context, roundsUIModel);
                    break;

                case 2:
                case 4:
                    final StandingsItemHolder standingsItemHolder = (StandingsItemHolder) holder;
                    // Column widths are set on every bind because updateData can change
                    // rankingType while holders are reused.
                    standingsItemHolder.setColumnWidths(rankingType);
                    standingsItemHolder.bind(context, roundsUIModel);
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    break;

                // Type 3 reuses the title holder with the description layout; only the title is
                // set, and toggleView stays as inflated.
                case 3: {
                    final RankingTitleViewHolder rankingTitleViewHolder = (RankingTitleViewHolder) holder;
                    rankingTitleViewHolder.titleText.setText(roundsUIModel.title);
                    rankingTitleViewHolder.itemView.setBackgroundColor(Color.WHITE);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 2 and 4 share one layout, and any other type leaves holder null.
        switch (viewType) {
            case 0:
                holder = new RankingTitleViewHolder
                        (inflater
                                .inflate(R.layout.twitter_view_division_title, viewGroup, false));
                break;
            case 1:
                holder = new RoundsMatchHolder
                        (inflater.inflate(R.layout.twitter_eliminated_item_per,viewGroup, false), rankingType);
                break;
            case 2:
            case 4:
                holder = new StandingsItemHolder(inflater.inflate(R.layout.twitter_standings_common_item_layout,viewGroup, false));
                break;
            case 3:
                holder = new RankingTitleViewHolder
                        (inflater
                                .inflate(R.layout.twitter_view_data_ranking_description, viewGroup, false));
                break;
        }
        return holder;
    }

    // No ranking item is ever attached to this adapter
    public static RankingItem getRankingItem(RankingAdapter rankingAdapter) {
        return null;
    }

    /**
     * Empty marker type returned by getRankingItem.
     */
    public interface RankingItem {
    }

    /**
     * Used with both the division title and the description layouts. view_division_title must
     * exist in each of them, since the constructor sets its background.
     */
    public class RankingTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView toggleView;

        public RankingTitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.view_division_title);
            toggleView = (TextView) itemView.findViewById(R.id.view_division_title2);
            titleText.setBackgroundColor(Color.WHITE);
        }
    }
}
