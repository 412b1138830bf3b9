/*
 * Builds a ranking list from RoundsUIModel rows, where each model's type picks both the holder
 * that is created and how it is bound: titles, matches, standings, descriptions, a tree and a
 * share row. The same type value flows through getItemViewType, onCreateViewHolder and
 * onBindViewHolder, so a new row kind has to be added to all three. Taps on the knock-out toggle
 * and the share row go to the KnockOutListener set with setListener2. setData replaces the rows
 * without notifying, so the caller must refresh the list.
 */
package app.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.CommonDataFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.football.MatchViewHolder;
import app.ui.football.ShareViewHolder;
import app.ui.football.StandingsViewHolder;
import app.ui.football.TreeViewHolder;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable {
    public final String tag = "RankingAdapter";
    public final Context context;
    public final LayoutInflater inflater;
    public List<RoundsUIModel> items;
    public int layoutMode; // handed on to the match, standings and tree view holders
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView knockOutText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.view_division_title);
            knockOutText = itemView.findViewById(R.id.view_division_title2);
        }
    }
    public KnockOutListener listener;

    public RankingAdapter(Context context, List<RoundsUIModel> items,int layoutMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutMode = layoutMode;
    }

    /**
     * The new layoutMode reaches match and tree rows only through holders created afterwards,
     * while standings rows pick it up on their next bind via setColumnWidths.
     */
    public void setData(List<RoundsUIModel> items,int layoutMode) {
        this.items = items;
        this.layoutMode = layoutMode;

    }

    @Override
    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null rows fall back to type 0, the title row.
        if (items == null || items.isEmpty() || items.size() <= position) {
            return 0;
        }
        RoundsUIModel model = items.get(position);
        if (model == null) {
            return 0;
        }
        return model.type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TitleViewHolder(inflater.inflate(R.layout.view_division_title, parent, false));
            case 1: {
                return new MatchViewHolder(inflater.inflate(R.layout.eliminated_item_per, parent, false),layoutMode);
            }
            case 2:
            // Types 2 and 4 share the standings layout and are bound the same way.
            case 4:{
                return new StandingsViewHolder(inflater.inflate(R.layout.standings_common_item_layout, parent, false));
            }
            case 3: {
                // The description row reuses TitleViewHolder with another layout, and
                // onBindViewHolder sets only its title text.
                return new TitleViewHolder(inflater.inflate(R.layout.view_data_ranking_description, parent, false));
            }
            case 5: {
                return new TreeViewHolder(inflater.inflate(R.layout.layout_tree_view_new, parent, false), layoutMode);
            }
            case 6: {
                return new ShareViewHolder(inflater.inflate(R.layout.item_tree_view_top, parent, false));
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }

        final RoundsUIModel model = items.get(position);

        // Switches on model.type itself, which equals the view type from getItemViewType for every
        // non-null row.
        switch (model.type) {
            case 0:
                TitleViewHolder titleHolder =  ((TitleViewHolder) holder);
                titleHolder.titleText.setText(model.title);
                // titleType 0 gets the bg6 background, and any other value gets bg8.
                holder.itemView.setBackgroundResource(model.titleType == 0 ? R.color.lib_color_bg6 : R.color.lib_color_bg8);
                // The toggle shows only on titleType 0 headers with a nonzero knockOutShow: 1
                // gives the open string, 2 gives the close string, and any other nonzero value
                // leaves the toggle visible but empty.
                boolean showKnockOutText = model.titleType == 0 && model.knockOutShow != 0;
                titleHolder.knockOutText.setVisibility(showKnockOutText ? View.VISIBLE : View.GONE);
                if (showKnockOutText) {
                    String text ="";
                    if (model.knockOutShow == 1) {
                        text = context.getString(R.string.open);
                    } else if (model.knockOutShow == 2) {
                        text = context.getString(R.string.close);
                    }
                    titleHolder.knockOutText.setText(text);
                    // The click reports the knockOutShow value captured when the row was bound,
                    // and each bind installs a fresh listener, replacing the one left from the
                    // recycled row.
                    titleHolder.knockOutText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // The listener field is read at tap time, so a listener set after
                            // binding still receives the click.
                            if (listener != null) {
                                listener.onKnockOutClick(model.knockOutShow);
                            }
                            // Reports the tap to the analytics tracker, whether or not a listener
                            // is set.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    // Clears text left over from a recycled header that had the toggle shown.
                    titleHolder.knockOutText.setText("");
                }
                break;


            case 3: {
                ((TitleViewHolder) holder).titleText.setText(model.title);
                break;
            }

            case 2:
            case 4:{
                StandingsViewHolder standingsViewHolder = ((StandingsViewHolder) holder);
                standingsViewHolder.setColumnWidths(layoutMode);
                standingsViewHolder.bind(context, model);
                break;
            }
            case 1: {
                MatchViewHolder matchViewHolder = ((MatchViewHolder) holder);
                matchViewHolder.bind(context,model);
                break;
            }
            case 5: {
                TreeViewHolder treeViewHolder = ((TreeViewHolder) holder);
                // The tree row receives the whole list rather than its own model.
                treeViewHolder.bind(context,items);
                break;
            }
            case 6: {
                ((ShareViewHolder) holder).bindShare(listener);
                break;
            }
            default:
                break;
        }
    }

    public void setListener2(KnockOutListener listener) {
        this.listener = listener;
    }

    /**
     * Told of the ranking's taps: a group (onItemClick), the knock-out toggle and the share row;
     * the last two do nothing unless a listener handles them.
     */
    public interface KnockOutListener {
        void onItemClick(int groupName);

        default void onKnockOutClick(int knockOutShow) {
        }

        default void onShareClick(int position) {
        }
    }
}
