/*
 * Feeds a RecyclerView with a player's matches; the last position always shows a load-more footer
 * in place of the last model's match row. Match rows show the title, score, date, stats or an
 * absence reason, and a rating coloured by band, and a tap opens the match through its scheme.
 * loadMoreEnabled switches the footer between a loading spinner and a no-more-data text; changing
 * it does not notify, so it appears on the next bind of the footer.
 */
package app.ranking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.ProgressImageView;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.model.PlayerMatchModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PlayerMatchAdapter extends RecyclerView.Adapter {
    public List<PlayerMatchModel> matches;
    public Context context;
    /**
     * True shows the spinner and loading text in the footer; false shows the no-more-data text.
     */
    public boolean loadMoreEnabled = true;

    public PlayerMatchAdapter(Context context, List<PlayerMatchModel> matches) {
        this.context = context;
        this.matches = matches;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public int getItemCount() {
        return matches == null ? 0 : matches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last index becomes the footer, e.g. 5 matches give match rows at 0 to 3 and the
        // footer at 4; a single match gives only the footer.
        if(position == getItemCount() - 1){
            return 1;
        }
        // The base adapter returns 0, which onCreateViewHolder maps to a match row.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if(viewType == 1){
            View loadMoreView = LayoutInflater.from(context).inflate(R.layout.item_player_load_more, parent, false);
            holder = new LoadMoreViewHolder(loadMoreView);
        }else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_player_match_layout, parent, false);
            holder = new MatchViewHolder(itemView);
        }

        return holder;
    }

    @SensorsDataInstrumented
    private void onMatchClick(final PlayerMatchModel match, View view) {
        // Any exception while building or starting the intent is printed instead of crashing the
        // tap, and the click is still tracked.
        try {
            Intent intent = SchemeHelper.createIntentFromScheme(context, match.scheme);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SuppressLint("ResourceType")
    @RequiresApi
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer position also reads a match, and a null there returns before the footer is
        // bound.
        final PlayerMatchModel match = matches.get(position);
        if (match == null || holder == null) {
            return;
        }

        // Checked before the match fields are used, so the footer needs only a non-null model.
        if(getItemViewType(position) == 1){
            LoadMoreViewHolder matchViewHolder =(LoadMoreViewHolder) holder;
            matchViewHolder.bindLoadMore(loadMoreEnabled, true);
            return;
        }

        // The click listener is attached after the catch, so a row that failed half-way through
        // binding still opens its match.
        if (holder instanceof MatchViewHolder) {
            // Any other throw here skips the rest of the binding. The click listener is still
            // attached after the catch.
            try {
                ((MatchViewHolder) holder).titleView.setText(match.match_title == null || match.match_title.isEmpty() ? "-" : match.match_title);
                // Shows both goal counts joined by a dash, e.g. 2 and 1 give "2-1".
                String score = match.fs_A + "-" + match.fs_B;
                ((MatchViewHolder) holder).scoreView.setText(score);
                // Only the part before the first space is shown, e.g. a date followed by a time
                // shows just the date. An empty string splits into one empty element, so it shows
                // blank rather than "-".
                String[] startPlay = match.start_play == null ? new String[0] : match.start_play.split(" ");
                ((MatchViewHolder) holder).timeView.setText(startPlay.length == 0 ? "-" : startPlay[0]);

                ((MatchViewHolder) holder).minuteView.setText(match.minute == null || match.minute.isEmpty() ? "-" : match.minute);
                ((MatchViewHolder) holder).goalsView.setText(match.goals == null || match.goals.isEmpty() ? "-" : match.goals);
                ((MatchViewHolder) holder).assistsView.setText(match.assists == null || match.assists.isEmpty() ? "-" : match.assists);
                ((MatchViewHolder) holder).homeLogo.setImageURI(AppUtils.formatImageUrl(match.team_A_logo));
                ((MatchViewHolder) holder).awayLogo.setImageURI(AppUtils.formatImageUrl(match.team_B_logo));
                // A missing or unparseable colour, or a background that is not a GradientDrawable,
                // only skips the tint; the rest of the binding goes on.
                try {
                    int color = Color.parseColor(match.score_color);
                    GradientDrawable drawable = (GradientDrawable) ((MatchViewHolder) holder).scoreLayout.getBackground();
                    drawable.setColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An absence reason replaces the whole stats block with its text.
                if (match.reason != null && !match.reason.isEmpty()) {
                    ((MatchViewHolder) holder).statsContainer.setVisibility(View.GONE);
                    ((MatchViewHolder) holder).reasonView.setVisibility(View.VISIBLE);
                    ((MatchViewHolder) holder).reasonView.setText(match.reason);

                } else {
                    ((MatchViewHolder) holder).statsContainer.setVisibility(View.VISIBLE);
                    ((MatchViewHolder) holder).reasonView.setVisibility(View.GONE);
                    // A cards value is an image URL; without one, the text view stands in for the
                    // icon.
                    if (match.cards == null || match.cards.isEmpty()) {
                        ((MatchViewHolder) holder).cardsIcon.setVisibility(View.GONE);
                        ((MatchViewHolder) holder).noCardsView.setVisibility(View.VISIBLE);
                    } else {
                        ((MatchViewHolder) holder).cardsIcon.setVisibility(View.VISIBLE);
                        ((MatchViewHolder) holder).noCardsView.setVisibility(View.GONE);
                        ((MatchViewHolder) holder).cardsIcon.setImageURI(AppUtils.formatImageUrl(match.cards));
                    }
                    // isNumeric is checked first so the parse below cannot throw.
                    if (match.rating == null || match.rating.isEmpty() || !isNumeric(match.rating)) {
                        ((MatchViewHolder) holder).ratingView.setText("-");
                    } else {
                        float rating = Float.parseFloat(match.rating);
                        // Bands: below 5, from 5 to below 8, and 8 and above; e.g. "7.5" gets
                        // custom_color5. A value of "NaN" fails every comparison and lands in the
                        // last band.
                        if (rating < 5f) {
                            ((MatchViewHolder) holder).ratingView.setTextColor(context.getColor(R.color.v7_font_color4));
                        } else if (rating >= 5f && rating < 8f) {
                            ((MatchViewHolder) holder).ratingView.setTextColor(context.getColor(R.color.custom_color5));
                        } else {
                            ((MatchViewHolder) holder).ratingView.setTextColor(context.getColor(R.color.custom_color6));
                        }
                        ((MatchViewHolder) holder).ratingView.setText(match.rating);
                    }

                    ((MatchViewHolder) holder).ratingView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((MatchViewHolder) holder).itemLayout.setOnClickListener(view -> onMatchClick(match, view));
        }
    }

    /**
     * Accepts anything Float.parseFloat accepts, including forms such as "NaN", "1e1" and "7.5f".
     */
    private static boolean isNumeric(String value) {
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Caches every view of a match row so binding does no lookups.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public FrameLayout scoreLayout;
        public TextView scoreView;
        public UnifyImageView homeLogo;
        public UnifyImageView awayLogo;
        public TextView minuteView;
        public TextView goalsView;
        public TextView assistsView;
        public UnifyImageView cardsIcon;
        public TextView noCardsView;
        public TextView ratingView;
        public TextView reasonView;
        public LinearLayout itemLayout;
        public LinearLayout statsContainer;

        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.match_time);
            titleView = itemView.findViewById(R.id.match_title);
            homeLogo = itemView.findViewById(R.id.match_teamA_logo);
            scoreLayout = itemView.findViewById(R.id.match_score_fl);
            scoreView = itemView.findViewById(R.id.match_team_score);
            awayLogo = itemView.findViewById(R.id.match_teamB_logo);
            minuteView = itemView.findViewById(R.id.minutes);
            goalsView = itemView.findViewById(R.id.goals);
            assistsView = itemView.findViewById(R.id.assists);
            cardsIcon = itemView.findViewById(R.id.cards);
            noCardsView = itemView.findViewById(R.id.cards_empty);
            ratingView = itemView.findViewById(R.id.rating);
            itemLayout = itemView.findViewById(R.id.player_match_item);
            reasonView = itemView.findViewById(R.id.reason);
            statsContainer = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Footer holder; its spinner and text are switched by bindLoadMore.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressImageView progressView;
        public TextView textView;


        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.progress_view);
            textView = itemView.findViewById(R.id.text);
        }

        public void bindLoadMore(boolean loadMoreEnabled, boolean showError) {
            // Enabled shows the spinner with a loading text; disabled hides it and shows the
            // no-more-data text.
            if (loadMoreEnabled) {
                this.progressView.setVisibility(View.VISIBLE);
                this.textView.setText(R.string.xlistview_header_hint_loading);
            } else {
                this.progressView.setVisibility(View.GONE);
                this.textView.setText(R.string.xlistview_footer_hint_notdata);
            }

        }
    }

}
