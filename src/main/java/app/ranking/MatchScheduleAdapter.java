/*
 * Lists matches in a RecyclerView with pinned section headers: entries whose relate_type is "head"
 * become header rows showing their content text, which isPinnedViewType marks for
 * PinnedHeaderItemDecoration to pin, and all other entries become match rows. A match row shows
 * the start time or live minute, competition, team names and logos, scores by status and an
 * optional colored score box, and sends taps to the caller's listener. Its attention icon toggles
 * a subscription through AppUtils and AppSharePreferences, then refreshes every row so each icon
 * is redrawn from CachedSetChecker.
 */
package app.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.CachedSetChecker;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.recyclerview.PinnedHeaderItemDecoration;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Match schedule adapter
 */
public class MatchScheduleAdapter extends RecyclerView.Adapter implements PinnedHeaderItemDecoration.PinnedHeaderAdapter {

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat localTimeFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    private Context context;
    private List<MatchEntity> matches;
    /**
     * Caller's listener, attached to the whole view of each match row when it is created; header
     * rows get none.
     */
    private final View.OnClickListener itemClickListener;
    /**
     * Read once at construction and passed to the localized date formatter for match rows.
     */
    private final boolean isTablet;

    public MatchScheduleAdapter(Context context, List<MatchEntity> data, View.OnClickListener clickListener) {
        this.context = context;
        this.matches = data;
        this.itemClickListener = clickListener;
        this.isTablet = AppUtils.isTablet(context);
    }

    /** The list the adapter shows (the caller's own list). */
    public List<MatchEntity> getData() {
        return matches;
    }

    /**
     * Returns null for an index outside the list instead of throwing, which lets getItemViewType
     * probe any position.
     */
    public MatchEntity getItem(int index) {
        if (index >= 0 && index < matches.size()) {
            return matches.get(index);
        } else {
            return null;
        }
    }

    public List<MatchEntity> getItems() {
        return this.matches;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a header row and type 0 a match row; a null entry or a null relate_type counts
        // as a match row.
        if (getItem(position) != null && getItem(position).relate_type != null && getItem(position).relate_type.equals("head")) {
            return 1;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the slot, not the match, when rows
        // move.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One MATCH_PARENT-wide, WRAP_CONTENT-high parameter object per call, given to the single
        // view inflated below.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case 0:
                View sr = LayoutInflater.from(context).inflate(R.layout.team_schedule_item, parent, false);
                sr.setOnClickListener(itemClickListener);
                sr.setLayoutParams(lp);
                return new MatchViewHolder(sr);
            case 1:
                View section = LayoutInflater.from(context).inflate(
                        R.layout.view_tourname_pinned_section, parent, false);
                section.setLayoutParams(lp);
                return new SectionViewHolder(section);
            // getItemViewType yields only 0 or 1, so this branch is not reached through this
            // adapter's own types.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the recycled row showing whatever it last displayed.
        MatchEntity row = this.matches.get(position);
        if (row == null || holder == null) {
            return;
        }
        if (holder instanceof MatchViewHolder) {
            bindMatchItem((MatchViewHolder) holder, matches.get(position), position);
        } else {
            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            sectionViewHolder.title.setText(row.getContent());
        }
    }

    private void bindMatchItem(final MatchViewHolder holder, final MatchEntity match, final int position) {
        // The listener keeps this position and reads the match from the list at tap time, so it
        // depends on rows being rebound after the list changes.
        holder.attentionIcon.setOnClickListener(new AttentionClickListener(position));
        if (CachedSetChecker.isInCachedSet(String.valueOf(match.getMatch_id()))) {
            holder.attentionIcon.setImageResource(R.drawable.match_focus);
        } else {
            holder.attentionIcon.setImageResource(R.drawable.match_unfocus);
        }
        String state = match.getStatus();
        boolean isPlaying = state.equals("Playing");
        boolean isPlayed = state.equals("Played");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        int teamAScore = 0, teamBScore = 0;
        try {
            // A suretime of "0" shows the date followed by the uncertain label; otherwise a live
            // match with a playing time shows the minute, such as "67'", and every other case
            // shows the localized start date.
            if ("0".equals(match.getSuretime())) {
                holder.startTime.setText(DateTimeUtils.formatDateWithTime(match.getStart_play(), false, true, false) + context.getString(R.string.uncertain));
            } else {
                String minuteTime = match.getPlaying_time();
                if (isPlaying && minuteTime != null) {
                    holder.startTime.setText(minuteTime + "'");
                } else {
                    holder.startTime.setText(DateTimeUtils.formatLocalizedDate(match.getStart_play(), false, true, isTablet, false));
                }
            }
            // Either parse failing leaves both scores at 0: if Fs_A fails, Fs_B is never parsed
            // and keeps its initial 0, and if Fs_B fails, the catch resets the first score. For
            // "2" and "" the row shows 0 and 0.
            teamAScore = Integer.parseInt(match.getFs_A());
            teamBScore = Integer.parseInt(match.getFs_B());
        } catch (NumberFormatException e) {
            teamAScore = 0;
        }
        holder.teamAName.setText(match.getTeam_A_name());
        holder.teamALogo.setImageURI(AppUtils.formatImageUrl(match.getTeam_A_logo()));
        holder.teamBLogo.setImageURI(AppUtils.formatImageUrl(match.getTeam_B_logo()));
        // Finished or live matches show both scores and the vs view and hide the attention icon;
        // upcoming ones keep the score views visible but blank, hide vs and offer the attention
        // icon.
        if (isPlayed || isPlaying) {
            holder.homeScore.setVisibility(View.VISIBLE);
            holder.homeScore.setText("" + teamAScore);
            holder.awayScore.setVisibility(View.VISIBLE);
            holder.awayScore.setText("" + teamBScore);
            holder.attentionIcon.setVisibility(View.GONE);
            holder.vsView.setVisibility(View.VISIBLE);
        } else {
            holder.homeScore.setVisibility(View.VISIBLE);
            holder.awayScore.setVisibility(View.VISIBLE);
            holder.attentionIcon.setVisibility(View.VISIBLE);
            holder.vsView.setVisibility(View.GONE);
            holder.homeScore.setText("");
            holder.awayScore.setText("");
        }
        // Only live matches use the live score color; finished and upcoming ones use the regular
        // font color.
        if (isPlaying) {
            holder.homeScore.setTextColor(context.getResources().getColor(R.color.match_living_score));
            holder.awayScore.setTextColor(context.getResources().getColor(R.color.match_living_score));
        } else {
            holder.homeScore.setTextColor(context.getResources().getColor(R.color.lib_color_font7));
            holder.awayScore.setTextColor(context.getResources().getColor(R.color.lib_color_font7));
        }

        holder.competitionName.setText(AppUtils.formatCompetitionName(match.getCompetition_name(), match.getRound_name(), match.getGameweek()));
        holder.teamBName.setText(match.getTeam_B_name());
        if (match.getScore_color() == null || match.getScore_color().isEmpty()) {
            holder.scoreBox.setVisibility(View.GONE);
        } else {
            holder.scoreBox.setVisibility(View.VISIBLE);
            try {
                // Color.parseColor accepts forms like "#RRGGBB" and throws
                // IllegalArgumentException otherwise, and the cast expects the box background to
                // be a GradientDrawable; either failure is printed and the box is left untinted by
                // this bind.
                int color = Color.parseColor(match.getScore_color());
                GradientDrawable drawable = (GradientDrawable) holder.scoreBox.getBackground();
                drawable.setColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        return this.matches == null ? 0 : this.matches.size();
    }

    @Override
    public boolean isPinnedViewType(int viewType) {
        // PinnedHeaderItemDecoration asks this to decide which rows stick; only header rows, type
        // 1, do.
        return viewType == 1;
    }

    /**
     * Views of one match row, found once by id; scheduleLayout and scoreFrame are public, unlike
     * the rest.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView startTime;
        TextView competitionName;
        TextView teamAName;
        UnifyImageView teamALogo;
        LocaleTextView homeScore;
        LocaleTextView awayScore;
        TextView teamBName;
        UnifyImageView teamBLogo;
        ImageView attentionIcon;
        public LinearLayout scheduleLayout;
        LinearLayout infoLayout;
        public FrameLayout scoreFrame;
        View vsView;
        LinearLayout scoreBox;

        public MatchViewHolder(View itemView) {
            super(itemView);
            startTime = (TextView) itemView.findViewById(R.id.today_item_starttime);
            competitionName = (TextView) itemView.findViewById(R.id.today_item_competitionname);
            teamAName = (TextView) itemView.findViewById(R.id.today_item_team_a);
            teamALogo = (UnifyImageView) itemView.findViewById(R.id.team_a_ico);
            homeScore = (LocaleTextView) itemView.findViewById(R.id.home_score_tv);
            awayScore = (LocaleTextView) itemView.findViewById(R.id.away_score_tv);
            attentionIcon = (ImageView) itemView.findViewById(R.id.today_item_attention);
            teamBLogo = (UnifyImageView) itemView.findViewById(R.id.team_b_ico);
            teamBName = (TextView) itemView.findViewById(R.id.today_item_team_b);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.info_layout);
            scheduleLayout = (LinearLayout) itemView.findViewById(R.id.schedule_layout);
            scoreFrame = itemView.findViewById(R.id.score_layout);
            vsView = itemView.findViewById(R.id.vs);
            scoreBox = itemView.findViewById(R.id.score_ll);
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public SectionViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Created anew on each bind of a match row; toggles the subscription of the match at its
     * stored position.
     */
    private class AttentionClickListener implements View.OnClickListener {

        private int position;

        public AttentionClickListener(int pos) {
            this.position = pos;
        }

        @Override
        public void onClick(View view) {
            // Without a network connection it only shows a toast and changes nothing.
            if (!AppUtils.isNetworkAvailable(context)) {
                AppUtils.showToast(context, context.getString(R.string.please_connect_network));
                return;
            }
            MatchEntity match = matches.get(this.position);
            String msg;
            // Matches already in the set are unsubscribed and their id removed from the saved
            // favourites; others are subscribed and their id added, with relate_type passed along
            // either way.
            if (CachedSetChecker.isInCachedSet(String.valueOf(match.getMatch_id()))) {
                AppUtils.unsubscribeMatch(context, match.getMatch_id(), match.relate_type);
                AppSharePreferences.removeFavMatchId(context, String.valueOf(match.getMatch_id()));
                msg = context.getString(R.string.unsubscribed);
            } else {
                AppUtils.subscribeMatch(context, match.getMatch_id(), match.relate_type);
                FavModel favModel = new FavModel();
                favModel.id = String.valueOf("" + match.getMatch_id());
                favModel.type = "match";
                AppSharePreferences.addFavMatchId(context, String.valueOf("" + match.getMatch_id()));
                msg = context.getString(R.string.subscribed);
            }
            // Requests a rebind of all rows so every attention icon is read again from
            // CachedSetChecker, then toasts the result.
            MatchScheduleAdapter.this.notifyDataSetChanged();
            AppUtils.showToast(context, msg);
        }
    }
}
