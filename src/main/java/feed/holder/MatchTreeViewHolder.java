/*
 * Shows a tournament bracket. bindViews collects one RelativeLayout (tree0) and fourteen
 * TreeItemNew nodes into treeViews in index order 0 to 14, and sets style flags on chosen nodes.
 * bind stores the Context and passes the match list to bindMatches, which pairs the i-th match
 * with the i-th view. Index 0 fills the centre block of names, score or start time, logos, click
 * listeners and winner dimming. Every other index fills a TreeItemNew and formats its score
 * through bindScore. Both listener classes start activities with the Context stored by bind, so
 * bind has to run before any click.
 */
package feed.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.feed.R;
import com.quaderel.news.stats.view.TreeItemNew;
import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.LocaleTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.route.MatchDetail;
import app.route.TeamRoute;

public class MatchTreeViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    /**
     * Set only by bind and read through getContext by both listener classes; it is null until the
     * first bind.
     */
    public Context context;
    public final int type = 0;
    public RelativeLayout tree0;
    public TreeItemNew tree1;
    public TreeItemNew tree2;
    public TreeItemNew tree3;
    public TreeItemNew tree4;
    public TreeItemNew tree5;
    public TreeItemNew tree6;
    public TreeItemNew tree7;
    public TreeItemNew tree8;
    public TreeItemNew tree9;
    public TreeItemNew tree10;
    public TreeItemNew tree11;
    public TreeItemNew tree12;
    public TreeItemNew tree13;
    public TreeItemNew tree14;

    public LinearLayout leftLayout;
    public FrameLayout centerLayout;
    public LinearLayout rightLayout;

    public TextView leftNameText;
    public TextView rightNameText;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public LocaleTextView scoreText;
    public TextView timeText;

    public List<View> treeViews;

    public MatchTreeViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        bindViews();
    }

    /**
     * Called once from the constructor. The list order below defines which match index each view
     * shows in bindMatches.
     */
    public final void bindViews() {
        tree0 = (RelativeLayout) rootView.findViewById(R.id.tree0);
        tree1 = (TreeItemNew) rootView.findViewById(R.id.tree1);
        tree2 = (TreeItemNew) rootView.findViewById(R.id.tree2);
        tree3 = (TreeItemNew) rootView.findViewById(R.id.tree3);
        tree4 = (TreeItemNew) rootView.findViewById(R.id.tree4);
        tree5 = (TreeItemNew) rootView.findViewById(R.id.tree5);
        tree6 = (TreeItemNew) rootView.findViewById(R.id.tree6);
        tree7 = (TreeItemNew) rootView.findViewById(R.id.tree7);
        tree8 = (TreeItemNew) rootView.findViewById(R.id.tree8);
        tree9 = (TreeItemNew) rootView.findViewById(R.id.tree9);
        tree10 = (TreeItemNew) rootView.findViewById(R.id.tree10);
        tree11 = (TreeItemNew) rootView.findViewById(R.id.tree11);
        tree12 = (TreeItemNew) rootView.findViewById(R.id.tree12);
        tree13 = (TreeItemNew) rootView.findViewById(R.id.tree13);
        tree14 = (TreeItemNew) rootView.findViewById(R.id.tree14);
        leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_center_left);
        centerLayout = (FrameLayout) rootView.findViewById(R.id.ll_center_txt);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.ll_center_right);
        treeViews = new ArrayList<>();
        treeViews.add(tree0);
        treeViews.add(tree1);
        treeViews.add(tree2);
        treeViews.add(tree3);
        treeViews.add(tree4);
        treeViews.add(tree5);
        treeViews.add(tree6);
        treeViews.add(tree7);
        treeViews.add(tree8);
        treeViews.add(tree9);
        treeViews.add(tree10);
        treeViews.add(tree11);
        treeViews.add(tree12);
        treeViews.add(tree13);
        treeViews.add(tree14);
        leftIcon = (ImageView) rootView.findViewById(R.id.center_left_icon);
        leftNameText = (TextView) rootView.findViewById(R.id.center_left_name);
        rightIcon = (ImageView) rootView.findViewById(R.id.center_right_icon);
        rightNameText = (TextView) rootView.findViewById(R.id.center_right_name);
        scoreText = (LocaleTextView) rootView.findViewById(R.id.center_score);
        timeText = (TextView) rootView.findViewById(R.id.center_time);
        // Per-node styling is fixed here for the holder's whole life: large score views on nodes 1
        // and 2, the margin flag on 2, 5 and 6, and direction type 2 on 2, 5, 6, 11, 12, 13 and
        // 14.
        tree1.setScoreViewLarge();
        tree2.setScoreViewLarge();
        tree2.setMarginFlag();
        tree5.setMarginFlag();
        tree6.setMarginFlag();
        tree2.setDirectionType(2);
        tree5.setDirectionType(2);
        tree6.setDirectionType(2);
        tree11.setDirectionType(2);
        tree12.setDirectionType(2);
        tree13.setDirectionType(2);
        tree14.setDirectionType(2);
    }

    /**
     * Writes one node's score, or its start time when the match has not begun, into the given
     * score view. index is the node's position in treeViews.
     */
    public final void bindScore(DataModel item, LocaleTextView scoreText, int index) {
        String teamA_score = item.fs_A;
        String teamB_score = item.fs_B;
        // The size is reset to 10 on every call, so a view shrunk to 9 on an earlier bind does not
        // keep the smaller size after recycling.
        scoreText.setTextSize(10);
        // Empty scores display as 0; for example, fs_A "2", an empty fs_B and status Played give
        // "2 : 0".
        if (TextUtils.isEmpty(teamA_score)) {
            teamA_score = "0";
        }
        if (TextUtils.isEmpty(teamB_score)) {
            teamB_score = "0";
        }
        if ("Playing".equals(item.getStatus())) {
            scoreText.setTextColor(Color.parseColor("#16b13a"));
            scoreText.setText(teamA_score + " : " + teamB_score);
        } else if ("Played".equals(item.getStatus())) {
            scoreText.setText(teamA_score + " : " + teamB_score);
            scoreText.setTextColor(Color.parseColor("#2d2f32"));
        } else {
            // A match with no start time shows "VS" only on nodes 1 to 6; on the other nodes it
            // falls through to the formatted-time branch.
            if (TextUtils.isEmpty(item.getStart_play()) && index <= 6 && index >= 1) {
                scoreText.setTextColor(Color.parseColor("#929cad"));
                scoreText.setText("VS");
            } else {
                // The view's tag selects the formatting: "text_size_small" shrinks the text to 9,
                // and "score_size_large" passes false instead of true as the formatter's last
                // argument.
                if ("text_size_small".equals(scoreText.getTag())) {
                    scoreText.setTextSize(9);
                }
                scoreText.setTextColor(Color.parseColor("#929cad"));
                scoreText.setText("score_size_large".equals(scoreText.getTag()) ? DateTimeUtils.formatPublishDate(item.getStart_play(), true, true, false, false
                ) : DateTimeUtils.formatPublishDate(item.getStart_play(), true, true, false, true
                ));

            }
        }
    }

    /**
     * Click handler for the centre block. The same class is attached to the left, right and centre
     * layouts and tells them apart by view id.
     */
    public class MatchClickListener implements View.OnClickListener {

        public final DataModel match;

        public MatchClickListener(DataModel match) {
            this.match = match;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Left and right open the matching team only when the match reports that team as
            // present; the centre opens the match detail page.
            if (v.getId() == R.id.ll_center_left) {
                if (match.hasTeamA()) {
                    openTeam(match.team_A_id);
                }
            } else if (v.getId() == R.id.ll_center_right) {
                if (match.hasTeamB()) {
                    openTeam(match.team_B_id);
                }
            } else if (v.getId() == R.id.ll_center_txt) {
                openMatch();
            }
            // Reports the click to the Sensors analytics helper after the navigation is handled,
            // for every handled id.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Does nothing unless isMatchExit is true. Any exception, including one from a null
         * Context, is printed and not rethrown, so a click never crashes the list.
         */
        public final void openMatch() {
            try {
                if (match.isMatchExit()) {
                    Intent intent = new MatchDetail.MatchDetailBuilder().setId(match.match_id).build().createIntent(getContext());
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns early when no Context is stored yet or the team id is empty.
         */
        public final void openTeam(String teamId) {
            if (getContext() == null || TextUtils.isEmpty(teamId)) {
                return;
            }
            Intent intent = new TeamRoute.TeamBuilder().setTeamId(teamId).build().createIntent(getContext());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Listener handed to every TreeItemNew node. It repeats the centre block's navigation rules: a
     * match opens only when isMatchExit is true, and a team opens only for a non-empty id.
     */
    public class TreeItemClickListener implements TreeItemNew.TreeItemListener {

        @Override
        public void onScoreClick(DataModel mItem) {
            // Also ignores a null item, because the node passes its bound DataModel straight
            // through.
            if (getContext() == null || mItem == null) {
                return;
            }
            try {
                if (mItem.isMatchExit()) {
                    Intent intent = new MatchDetail.MatchDetailBuilder().setId(mItem.match_id).build().createIntent(getContext());
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTeamClick(String teamId) {
            if (getContext() == null || TextUtils.isEmpty(teamId)) {
                return;
            }
            Intent intent = new TeamRoute.TeamBuilder().setTeamId(teamId).build().createIntent(getContext());
            if (intent != null) {
                getContext().startActivity(intent);
            }
        }
    }

    private Context getContext() {
        return context;
    }

    /**
     * A null or empty list leaves every view untouched. Any other list must hold at least as many
     * entries as treeViews (15), because get(i) is called for every view index.
     */
    public void bindMatches(Context mContext, List<DataModel> matches) {
        if (matches != null && matches.size() > 0) {
            for (int i = 0; i < treeViews.size(); i++) {
                DataModel item = matches.get(i);
                View v = treeViews.get(i);
                if (i == 0) {
                    DataModel rightItem = matches.get(0);
                    // The centre names are hidden only when both team names are empty; if just one
                    // is present, both texts are shown.
                    if (TextUtils.isEmpty(rightItem.team_A_name) && TextUtils.isEmpty(rightItem.team_B_name)) {
                        leftNameText.setVisibility(View.GONE);
                        rightNameText.setVisibility(View.GONE);
                    } else {
                        leftNameText.setVisibility(View.VISIBLE);
                        rightNameText.setVisibility(View.VISIBLE);
                        leftNameText.setText(AppUtils.formatTeamName(rightItem.team_A_name));
                        rightNameText.setText(AppUtils.formatTeamName(rightItem.team_B_name));
                    }

                    String teamA_score = TextUtils.isEmpty(rightItem.fs_A) ? "0" : rightItem.fs_A;
                    String teamB_score = TextUtils.isEmpty(rightItem.fs_B) ? "0" : rightItem.fs_B;
                    // Playing and Played show the score and hide the time text; every other status
                    // shows the formatted start time and hides the score. Visibility is set in
                    // every branch, so a recycled holder never shows both.
                    if ("Playing".equals(rightItem.status)) {
                        scoreText.setVisibility(View.VISIBLE);
                        scoreText.setTextColor(Color.parseColor("#16b13a"));
                        scoreText.setText(teamA_score + " : " + teamB_score);
                        timeText.setVisibility(View.GONE);
                    } else if ("Played".equals(rightItem.status)) {
                        scoreText.setVisibility(View.VISIBLE);
                        scoreText.setText(teamA_score + " : " + teamB_score);
                        scoreText.setTextColor(Color.parseColor("#2d2f32"));
                        timeText.setVisibility(View.GONE);
                    } else {
                        timeText.setVisibility(View.VISIBLE);
                        timeText.setText("  " + DateTimeUtils.formatPublishDate(rightItem.getStart_play(), true, true, false, true));
                        scoreText.setVisibility(View.GONE);
                    }
                    leftIcon.setImageURI(AppUtils.toLogoUri(rightItem.team_A_logo));
                    rightIcon.setImageURI(AppUtils.toLogoUri(rightItem.team_B_logo));
                    // Three separate listener instances, one per layout, all bound to match 0;
                    // each one decides what to open from the clicked view's id.
                    leftLayout.setOnClickListener(new MatchClickListener(rightItem));
                    rightLayout.setOnClickListener(new MatchClickListener(rightItem));
                    centerLayout.setOnClickListener(new MatchClickListener(rightItem));
                    String winner = rightItem.winner;
                    // The losing side is dimmed to half opacity. An unknown or missing winner
                    // resets both sides to full opacity, which also clears dimming left over from
                    // an earlier bind.
                    if ("left".equals(winner)) {
                        rightLayout.setAlpha(0.5f);
                        leftLayout.setAlpha(1.0f);
                    } else if ("right".equals(winner)) {
                        leftLayout.setAlpha(0.5f);
                        rightLayout.setAlpha(1.0f);
                    } else {
                        rightLayout.setAlpha(1.0f);
                        leftLayout.setAlpha(1.0f);
                    }
                } else {

                    // Every index after 0 is a TreeItemNew, so the cast holds for the list built
                    // in bindViews.
                    TreeItemNew tin = (TreeItemNew) v;
                    // Each setter takes the item, so the left, right and score touches act on this
                    // node's own match.
                    tin.setLeftListener(new TreeItemClickListener(), item)
                            .setRightListener(new TreeItemClickListener(), item)
                            .setScoreListener(new TreeItemClickListener(), item);
                    tin.setText(item.getTeam_A_name(), item.getTeam_B_name());
                    tin.setImage(item.getTeam_A_logo(), item.getTeam_B_logo());
                    Logger.debug("TAG", "WL=======> team name = " + item.team_A_name + ", win = " + item.winner);
                    tin.setWinner(item.winner);
                    // Passes the index so that bindScore's "VS" rule applies only to nodes 1 to 6.
                    bindScore(item, tin.mScoreView, i);
                }

            }
        }

    }

    /**
     * Stores the Context before binding so the listeners created in bindMatches can start
     * activities.
     */
    public void bind(Context context, List<DataModel> mItem) {
        this.context = context;
        bindMatches(context, mItem);
    }

}
