/*
 * Binds a list of player rating cards. Each card shows a player, a score with its colour and vote
 * total, a top comment, the two teams with the match score, and a row of small event icons. The
 * icon row is rebuilt on each bind from event counts: each count repeats the matching icon URL, so
 * two goals show two goal icons. Each bind first clears the recycled holder, then fills it inside
 * a try block, so a malformed model stops partway instead of crashing. Data arrives only through
 * setData, which replaces the list and redraws every row.
 */
package app.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;
import com.quaderel.news.model.PlayerMatchDataModel;
import com.quaderel.news.model.PlayerScoreModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.view.MatchFontTextView;
import com.quaderel.news.util.DensityUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PlayerScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Null until setData is called; a null list counts as zero rows.
     */
    public List<PlayerScoreModel> scores;

    public PlayerScoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends url to urls count times. For example, count 2 adds two copies. A count of zero or
     * less adds nothing.
     */
    public void addRepeatedItems(int count, String url, List<String> urls) {
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            urls.add(url);
        }
    }

    /**
     * Returns the icon URL for one event kind from stats. A known key with null stats gives null,
     * while an unknown key gives "" without reading stats; for example, "saves" returns "".
     */
    public String getStatValue(String key, PlayerMatchDataModel stats) {
        String value = null;
        switch (key) {
            case "goals":
                value = (stats != null) ? stats.getGoals() : null;
                break;
            case "assists":
                value = (stats != null) ? stats.getAssists() : null;
                break;
            case "yellow_cards":
                value = (stats != null) ? stats.getYellow_cards() : null;
                break;
            case "red_cards":
                value = (stats != null) ? stats.getRed_cards() : null;
                break;
            default:
                return "";
        }
        return value;
    }

    /**
     * Resets every field a bind may set, and drops old icons and click listeners. A recycled
     * holder therefore keeps nothing from its previous row if the bind below fails partway.
     */
    private static void clearHolder(PlayerScoreHolder h) {
        h.playerName.setText("");
        h.matchTime.setText("");
        h.scoreText.setText("");
        h.totalText.setText("");
        h.hotCommentText.setText("");
        h.teamsScoreText.setText("");
        h.matchTitleText.setText("");
        h.statsLayout.removeAllViews();
        h.statsLayout.setVisibility(View.GONE);
        h.viewMoreText.setOnClickListener(null);
        h.scoreContainer.setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        return (scores == null ? 0 : scores.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof PlayerScoreHolder) {
            try {
                // Any exception from here on is caught at the end and printed. Examples are a null
                // vote_info or match_info, or a count that Integer.parseInt rejects. Fields set
                // before the failure keep their values and the rest stay cleared.
                PlayerScoreModel model = scores.get(i);
                PlayerScoreHolder mHolder = (PlayerScoreHolder) holder;
                clearHolder(mHolder);
                mHolder.getPlayerIcon(mHolder).setImageURI(model.player_pic);
                mHolder.getPlayerName(mHolder).setText(model.player_name);
                mHolder.getMatchTime(mHolder).setText(model.desc);
                mHolder.getScoreText(mHolder).setText(model.vote_info.getAllscore());
                mHolder.getScoreText(mHolder).setTextColor(model.vote_info.getAllScoreColor());
                // The vote total, turned into a string, is the format argument of the rating_unit
                // resource.
                mHolder.getTotalText(mHolder).setText(context.getString(R.string.rating_unit, String.valueOf(model.vote_info.getTotal())));
                TextLinkHelper.setTextWithLinks(context, mHolder.getHotCommentText(mHolder), model.top_comment);
                mHolder.getTeamALogo(mHolder).setImageURI(model.match_info.team_A.logo);
                mHolder.getTeamBLogo(mHolder).setImageURI(model.match_info.team_B.logo);
                mHolder.getTeamsScoreText(mHolder).setText(model.match_info.getScoreForNews());
                mHolder.getMatchTitleText(mHolder).setText(model.match_title);
                // Collects icon URLs in a fixed order: goals, assists, yellow cards, red cards.
                // Counts "2", "1", "0", "0" give [goal, goal, assist]. When event_list is null the
                // list stays empty and the row is hidden.
                List<String> stats = new ArrayList<>();
                if (model.event_list != null) {
                    String goalIcon = getStatValue("goals", model.event_pic);
                    String assistIcon = getStatValue("assists", model.event_pic);
                    String yellowCards = getStatValue("yellow_cards", model.event_pic);
                    String redCards = getStatValue("red_cards", model.event_pic);

                    // Each count arrives as a string and is parsed here. A negative count adds
                    // nothing; a non-numeric one throws and ends the bind.
                    addRepeatedItems(Integer.parseInt(model.event_list.goals), goalIcon, stats);
                    addRepeatedItems(Integer.parseInt(model.event_list.assists), assistIcon, stats);
                    addRepeatedItems(Integer.parseInt(model.event_list.yellow_cards), yellowCards, stats);
                    addRepeatedItems(Integer.parseInt(model.event_list.red_cards), redCards, stats);
                }
                mHolder.getStatsLayout(mHolder).removeAllViews();
                if (!stats.isEmpty()) {
                    mHolder.getStatsLayout(mHolder).setVisibility(View.VISIBLE);
                    for (String url : stats) {
                        // A null URL, such as from a null event_pic, adds no view, though the
                        // layout was already made visible.
                        if (url == null) {
                            continue;
                        }
                        UnifyImageView iv = new UnifyImageView(context);
                        mHolder.getStatsLayout(mHolder).addView(iv);
                        // Each icon is a 12dp square with a 3dp right margin, converted to pixels
                        // for the current density.
                        int dp12 = DensityUtils.INSTANCE.dpToPx(context, 12f);
                        int dp3 = DensityUtils.INSTANCE.dpToPx(context, 3f);

                        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(dp12, dp12);
                        params.rightMargin = dp3;
                        iv.setLayoutParams(params);
                        iv.setImageURI(url);
                    }
                } else {
                    mHolder.getStatsLayout(mHolder).setVisibility(View.GONE);
                }
                // The listeners capture this row's model: view-more opens scheme_to_match and the
                // card body opens scheme_to_app. Both are set again on each bind, so a recycled
                // holder never keeps an old target.
                mHolder.getViewMoreText(mHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Failures creating or starting the intent are printed, and the click is
                        // tracked either way.
                        try {
                            Intent intent = SchemeHelper.createIntentFromScheme(getContext(PlayerScoreAdapter.this), model.scheme_to_match);
                            getContext(PlayerScoreAdapter.this).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                mHolder.getScoreContainer(mHolder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        try {
                            // Same handling as view-more, but with the model's scheme_to_app.
                            Intent intent = SchemeHelper.createIntentFromScheme(getContext(PlayerScoreAdapter.this), model.scheme_to_app);
                            getContext(PlayerScoreAdapter.this).startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
						SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one. Every row uses the same
        // layout, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_player_score_layout, parent, false);
        return new PlayerScoreHolder(view);
    }

    /**
     * Keeps the caller's list by reference and refreshes all rows. Later changes to that list need
     * another call or a notify to appear.
     */
    public void setData(List<PlayerScoreModel> scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    public static Context getContext(PlayerScoreAdapter adapter) {
        return adapter.context;
    }

    /**
     * Looks up every child view once per inflated row; the static getters below just return these
     * fields.
     */
    public static class PlayerScoreHolder extends RecyclerView.ViewHolder {
        public UnifyImageView playerIcon;
        public TextView playerName;
        public TextView matchTime;
        public LinearLayoutCompat statsLayout;
        public MatchFontTextView scoreText;
        public TextView totalText;
        public TextView hotCommentText;
        public UnifyImageView teamALogo;
        public UnifyImageView teamBLogo;
        public TextView teamsScoreText;
        public TextView matchTitleText;
        public TextView viewMoreText;
        public LinearLayout scoreContainer;

        public PlayerScoreHolder(@NonNull View itemView) {
            super(itemView);
            playerIcon = itemView.findViewById(R.id.news_player_score_icon);
            playerName = itemView.findViewById(R.id.news_player_score_name);
            matchTime = itemView.findViewById(R.id.news_player_score_time);
            statsLayout = itemView.findViewById(R.id.mPlayerLinearLayout);
            scoreText = itemView.findViewById(R.id.news_player_score);
            totalText = itemView.findViewById(R.id.news_player_score_total);
            hotCommentText = itemView.findViewById(R.id.news_player_score_hot_comment);
            teamALogo = itemView.findViewById(R.id.news_player_score_team_a_logo);
            teamBLogo = itemView.findViewById(R.id.news_player_score_team_b_logo);
            teamsScoreText = itemView.findViewById(R.id.news_player_score_teams_score);
            matchTitleText = itemView.findViewById(R.id.news_player_score_match_title);
            viewMoreText = itemView.findViewById(R.id.news_player_score_view_more);
            scoreContainer = itemView.findViewById(R.id.news_player_score_ll);
        }

        public static UnifyImageView getPlayerIcon(PlayerScoreHolder holder) {
            return holder.playerIcon;
        }

        public static TextView getPlayerName(PlayerScoreHolder holder) {
            return holder.playerName;
        }

        public static TextView getMatchTime(PlayerScoreHolder holder) {
            return holder.matchTime;
        }

        public static LinearLayoutCompat getStatsLayout(PlayerScoreHolder holder) {
            return holder.statsLayout;
        }

        public static MatchFontTextView getScoreText(PlayerScoreHolder holder) {
            return holder.scoreText;
        }

        public static TextView getTotalText(PlayerScoreHolder holder) {
            return holder.totalText;
        }

        public static TextView getHotCommentText(PlayerScoreHolder holder) {
            return holder.hotCommentText;
        }

        public static UnifyImageView getTeamALogo(PlayerScoreHolder holder) {
            return holder.teamALogo;
        }

        public static UnifyImageView getTeamBLogo(PlayerScoreHolder holder) {
            return holder.teamBLogo;
        }

        public static TextView getTeamsScoreText(PlayerScoreHolder holder) {
            return holder.teamsScoreText;
        }

        public static TextView getMatchTitleText(PlayerScoreHolder holder) {
            return holder.matchTitleText;
        }

        public static TextView getViewMoreText(PlayerScoreHolder holder) {
            return holder.viewMoreText;
        }

        public static LinearLayout getScoreContainer(PlayerScoreHolder holder) {
            return holder.scoreContainer;
        }
    }
}
