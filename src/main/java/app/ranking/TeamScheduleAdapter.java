/*
 * Feeds a RecyclerView from a list of RoundsUIModel entries, and each entry's matchType picks the
 * row. Type 1 inflates a rounds title row bound to the entry's rounds and the shared
 * ScheduleRoundsListener; every other type inflates a match row sized by itemWidth. The list is
 * held by reference, so clear and updateData change what getItemCount reports. The caller must
 * notify the adapter afterwards for the screen to follow.
 */
package app.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.football.MatchViewHolder;
import app.ui.football.ScheduleRoundsViewHolder;

import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.fragment.CommonDataFragment;

import java.util.List;

public class TeamScheduleAdapter extends RecyclerView.Adapter implements CommonDataFragment.Clearable {
    public final String tag = "TeamScheduleAdapter";
    public final LayoutInflater inflater;
    public final ScheduleRoundsViewHolder.ScheduleRoundsListener listener;
    public final Context context;
    /**
     * Passed to a MatchViewHolder only when it is created, so a new value from updateData reaches
     * newly inflated match rows, not holders already being recycled.
     */
    public int itemWidth;
    public List<RoundsUIModel> rounds;

    public TeamScheduleAdapter(Context context, ScheduleRoundsViewHolder.ScheduleRoundsListener listener, List<RoundsUIModel> rounds, int itemWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.rounds = rounds;
        this.itemWidth = itemWidth;
    }

    @Override
    public void clear() {
        // Empties the list object in place. The constructor and updateData keep the caller's
        // reference, so the caller's list becomes empty too.
        if (rounds != null) {
            rounds.clear();
        }
    }

    /**
     * Swaps the reference without notifying the adapter, so a notify call must follow for rows to
     * refresh.
     */
    public void updateData(List<RoundsUIModel> rounds, int itemWidth) {
        this.rounds = rounds;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return (rounds == null) ? 0 : rounds.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        RoundsUIModel model = rounds.get(position);
        // A null entry falls back to type 0 and is therefore handled as a match row.
        if (model == null) {
            return 0;
        }
        return model.matchType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < rounds.size()) {
            // view type 1 is the rounds title row
            if (getItemViewType(position) == 1) {
                ScheduleRoundsViewHolder scheduleRoundsViewHolder = (ScheduleRoundsViewHolder) holder;
                scheduleRoundsViewHolder.bind(rounds.get(position).rounds, listener);
            } else {
                MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
                matchViewHolder.bind(context, rounds.get(position));
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_schedule_rounds_title, parent, false);
            return new ScheduleRoundsViewHolder(view);
        } else {
            View v = inflater.inflate(R.layout.eliminated_item_per, parent, false);
            return new MatchViewHolder(v, itemWidth);
        }
    }

}
