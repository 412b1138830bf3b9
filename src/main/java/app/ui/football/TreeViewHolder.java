/*
 * Draws a knockout bracket made of a central final block plus fourteen TreeItemNew cells, kept in
 * treeViews so that index 0 is the centre and index i is cell i. bind stores the Context that
 * every click listener later reads, then passes each round's DataModel list to bindTree, which
 * pairs record i with view i. The centre block is filled directly and wired to
 * CenterClickListener. Each cell gets team names, logos, the winner and TreeItemClickListener
 * callbacks, and bindScore writes the cell's score or start time.
 */
package app.ui.football;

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

import app.route.MatchDetail;
import app.route.TeamRoute;

import com.quaderel.news.model.data.DataModel;
import com.quaderel.news.model.data.RoundsUIModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.stats.view.TreeItemNew;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.LocaleTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TreeViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;
    public RelativeLayout tree0Layout;
    public TreeItemNew treeItem1;
    public TreeItemNew treeItem2;
    public TreeItemNew treeItem3;
    public TreeItemNew treeItem4;
    public TreeItemNew treeItem5;
    public TreeItemNew treeItem6;
    public TreeItemNew treeItem7;
    public TreeItemNew treeItem8;
    public TreeItemNew treeItem9;
    public TreeItemNew treeItem10;
    public TreeItemNew treeItem11;
    public TreeItemNew treeItem12;
    public TreeItemNew treeItem13;
    public TreeItemNew treeItem14;
    public FrameLayout centerLayout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView leftNameText;
    public TextView rightNameText;
    public LocaleTextView scoreText;
    public TextView timeText;
    public View holderView;
    /**
     * Bracket views in binding order: index 0 is tree0Layout and index i is treeItem i, matching
     * models.get(i) in bindTree.
     */
    public List<View> treeViews;
    /**
     * Set by bind. Both inner listener classes read this field when a tap happens, and
     * TreeItemClickListener ignores taps while it is null.
     */
    public Context context;

    public TreeViewHolder(View view) {
        super(view);
        viewType = 0;
        holderView = view;
        initViews();
    }

    public final void initViews() {
        tree0Layout = (RelativeLayout) holderView.findViewById(R.id.tree0);
        treeItem1 = (TreeItemNew) holderView.findViewById(R.id.tree1);
        treeItem2 = (TreeItemNew) holderView.findViewById(R.id.tree2);
        treeItem3 = (TreeItemNew) holderView.findViewById(R.id.tree3);
        treeItem4 = (TreeItemNew) holderView.findViewById(R.id.tree4);
        treeItem5 = (TreeItemNew) holderView.findViewById(R.id.tree5);
        treeItem6 = (TreeItemNew) holderView.findViewById(R.id.tree6);
        treeItem7 = (TreeItemNew) holderView.findViewById(R.id.tree7);
        treeItem8 = (TreeItemNew) holderView.findViewById(R.id.tree8);
        treeItem9 = (TreeItemNew) holderView.findViewById(R.id.tree9);
        treeItem10 = (TreeItemNew) holderView.findViewById(R.id.tree10);
        treeItem11 = (TreeItemNew) holderView.findViewById(R.id.tree11);
        treeItem12 = (TreeItemNew) holderView.findViewById(R.id.tree12);
        treeItem13 = (TreeItemNew) holderView.findViewById(R.id.tree13);
        treeItem14 = (TreeItemNew) holderView.findViewById(R.id.tree14);

        leftLayout = (LinearLayout) holderView.findViewById(R.id.ll_center_left);
        centerLayout = (FrameLayout) holderView.findViewById(R.id.ll_center_txt);
        rightLayout = (LinearLayout) holderView.findViewById(R.id.ll_center_right);

        treeViews = new ArrayList<View>();
        treeViews.add(tree0Layout);
        treeViews.add(treeItem1);
        treeViews.add(treeItem2);
        treeViews.add(treeItem3);
        treeViews.add(treeItem4);
        treeViews.add(treeItem5);
        treeViews.add(treeItem6);
        treeViews.add(treeItem7);
        treeViews.add(treeItem8);
        treeViews.add(treeItem9);
        treeViews.add(treeItem10);
        treeViews.add(treeItem11);
        treeViews.add(treeItem12);
        treeViews.add(treeItem13);
        treeViews.add(treeItem14);

        leftIcon = (ImageView) holderView.findViewById(R.id.center_left_icon);
        leftNameText = (TextView) holderView.findViewById(R.id.center_left_name);

        rightIcon = (ImageView) holderView.findViewById(R.id.center_right_icon);
        rightNameText = (TextView) holderView.findViewById(R.id.center_right_name);

        scoreText = (LocaleTextView) holderView.findViewById(R.id.center_score);
        timeText = (TextView) holderView.findViewById(R.id.center_time);

        // Per-cell flags are set once here. Cells 1 and 2 get the large score view, cells 2, 5 and
        // 6 get the margin flag, and cells 2, 5, 6 and 11 to 14 get direction type 2. All other
        // cells keep the TreeItemNew defaults.
        treeItem1.setScoreViewLarge();
        treeItem2.setScoreViewLarge();

        treeItem2.setMarginFlag();
        treeItem5.setMarginFlag();

        treeItem6.setMarginFlag();

        treeItem2.setDirectionType(2);
        treeItem5.setDirectionType(2);
        treeItem6.setDirectionType(2);

        treeItem11.setDirectionType(2);
        treeItem12.setDirectionType(2);
        treeItem13.setDirectionType(2);
        treeItem14.setDirectionType(2);
    }


    /**
     * position is the cell index, and the range 1 to 6 decides whether an unscheduled match shows
     * VS. The text size is reset to 10 on every call, so a cell that earlier dropped to 9 does not
     * keep the smaller size.
     */
    public final void bindScore(DataModel data, LocaleTextView scoreText, int position) {
        String scoreLeft = data.fs_A;
        String scoreRight = data.fs_B;

        scoreText.setTextSize(10);

        // Missing scores print as 0, so fs_A 2 with an empty fs_B shows "2 : 0".
        if (TextUtils.isEmpty(scoreLeft)) {
            scoreLeft = "0";
        }
        if (TextUtils.isEmpty(scoreRight)) {
            scoreRight = "0";
        }

        // Status strings are compared exactly. "Playing" and "Played" each show the score in their
        // own colour; any other status falls through to the VS or time branch.
        if ("Playing".equals(data.getStatus())) {
            scoreText.setTextColor(Color.parseColor("#16b13a"));
            scoreText.setText(scoreLeft + " : " + scoreRight);
        } else if ("Played".equals(data.getStatus())) {
            scoreText.setText(scoreLeft + " : " + scoreRight);
            scoreText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // With no start time, cells 1 to 6 show VS. Cells 7 and up still go to the date
            // branch, even with an empty start time.
            if (TextUtils.isEmpty(data.getStart_play())
                    && position <= 6
                    && position >= 1) {
                scoreText.setTextColor(Color.parseColor("#929cad"));
                scoreText.setText("VS");
            } else {
                // The view's tag controls size and format: "text_size_small" drops the size to 9,
                // and "score_size_large" passes false instead of true as the last
                // formatPublishDate flag.
                if ("text_size_small".equals(scoreText.getTag())) {
                    scoreText.setTextSize(9);
                }
                scoreText.setTextColor(Color.parseColor("#929cad"));
                String start_play;

                if ("score_size_large".equals(scoreText.getTag())) {
                    start_play = DateTimeUtils.formatPublishDate(
                            data.getStart_play(), true, true, false, false);
                } else {
                    start_play = DateTimeUtils.formatPublishDate(
                            data.getStart_play(), true, true, false, true);
                }
                scoreText.setText(start_play);
            }
        }
    }

    /**
     * Receives taps from a bracket cell. Both callbacks need the context set by bind and ignore
     * the tap without it.
     */
    public class TreeItemClickListener implements TreeItemNew.TreeItemListener {

        @Override
        public void onScoreClick(DataModel model) {
            if (context != null && model != null) {
                try {
                    // Only a match for which isMatchExit holds opens the detail screen. An
                    // exception from the check or the route is printed, and the tap is dropped.
                    if (model.isMatchExit()) {
                        Intent intent = new MatchDetail
                                .MatchDetailBuilder()
                                .setId(model.match_id)
                                .build()
                                .createIntent(context);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onTeamClick(String teamId) {
            // A null or empty team id is ignored, and so is a null intent.
            if (context != null && !TextUtils.isEmpty(teamId)) {
                Intent intent = new TeamRoute
                        .TeamBuilder()
                        .setTeamId(teamId)
                        .build()
                        .createIntent(context);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * Record i goes to treeViews.get(i) for i from 0 to 14, so the list is read by position. A
     * null or empty list returns before any view changes.
     */
    public void bindTree(Context context, List<DataModel> models) {

        if (models == null || models.size() <= 0) {
            return;
        }

        for (int i = 0; i < treeViews.size(); i++) {
            DataModel model = models.get(i);

            if (i == 0) {
                DataModel dataModel = models.get(0);

                // The centre names are hidden only when both team names are empty. Otherwise both
                // are shown, even if one of them is empty.
                if (TextUtils.isEmpty(dataModel.team_A_name)
                        && TextUtils.isEmpty(dataModel.team_B_name)) {
                    leftNameText.setVisibility(View.GONE);
                    rightNameText.setVisibility(View.GONE);
                } else {
                    leftNameText.setVisibility(View.VISIBLE);
                    rightNameText.setVisibility(View.VISIBLE);
                    leftNameText.setText(AppUtils.formatName(dataModel.team_A_name));
                    rightNameText.setText(AppUtils.formatName(dataModel.team_B_name));
                }

                // The same 0 default and status rules as bindScore apply here, but the centre
                // switches between separate score and time views instead of reusing one text.
                String scoreLeft = "0";
                String scoreRight = "0";
                if (!TextUtils.isEmpty(dataModel.fs_A)) {
                    scoreLeft = dataModel.fs_A;
                }
                if (!TextUtils.isEmpty(dataModel.fs_B)) {
                    scoreRight = dataModel.fs_B;
                }

                if ("Playing".equals(dataModel.status)) {
                    scoreText.setVisibility(View.VISIBLE);
                    scoreText.setTextColor(Color.parseColor("#16b13a"));
                    scoreText.setText(scoreLeft + " : " + scoreRight);
                    timeText.setVisibility(View.GONE);
                } else if ("Played".equals(dataModel.status)) {
                    scoreText.setVisibility(View.VISIBLE);
                    scoreText.setText(scoreLeft + " : " + scoreRight);
                    scoreText.setTextColor(Color.parseColor("#FFFFFF"));
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setVisibility(View.VISIBLE);
                    String startPlay = dataModel.getStart_play();
                    // The date gets two leading spaces and always passes true as the last format
                    // flag, unlike the tag-driven choice in bindScore.
                    timeText.setText("  " + DateTimeUtils.formatPublishDate(startPlay, true, true, false, true));
                    scoreText.setVisibility(View.GONE);
                }

                leftIcon.setImageURI(AppUtils.parseUri(dataModel.team_A_logo));
                rightIcon.setImageURI(AppUtils.parseUri(dataModel.team_B_logo));

                // All three centre parts use the same listener class; its onClick tells them apart
                // by view id.
                leftLayout.setOnClickListener(new CenterClickListener(dataModel));
                rightLayout.setOnClickListener(new CenterClickListener(dataModel));
                centerLayout.setOnClickListener(new CenterClickListener(dataModel));

                final String winner = dataModel.winner;

                // The losing side is drawn at half opacity. With no winner, both sides go back to
                // full opacity, so a recycled holder does not keep an old dimming.
                if ("left".equals(winner)) {
                    rightLayout.setAlpha(0.5f);
                    leftLayout.setAlpha(1f);
                } else if ("right".equals(winner)) {
                    leftLayout.setAlpha(0.5f);
                    rightLayout.setAlpha(1f);
                } else {
                    rightLayout.setAlpha(1f);
                    leftLayout.setAlpha(1f);
                }
            } else {
                TreeItemNew treeItemNew = (TreeItemNew) treeViews.get(i);
                // Each of the three setters gets its own TreeItemClickListener, and all of them
                // act through the holder's context.
                treeItemNew.setLeftListener(new TreeItemClickListener(), model)
                        .setRightListener(new TreeItemClickListener(), model)
                        .setScoreListener(new TreeItemClickListener(), model);
                treeItemNew.setText(model.getTeam_A_name(), model.getTeam_B_name());
                treeItemNew.setImage(model.getTeam_A_logo(), model.getTeam_B_logo());


                Logger.debug("TAG", "WL=======> team name = " + model.team_A_name + ", win = " + model.winner);
                treeItemNew.setWinner(model.winner);
                // Passing i lets bindScore apply the 1 to 6 VS rule to this cell.
                bindScore(model, treeItemNew.mScoreView, i);

            }
        }
    }

    public void bind(final Context context, List<RoundsUIModel> roundsUIModels) {
        // The context must be assigned first, because listeners created in bindTree read this
        // field rather than the parameter. Rounds with an empty list are skipped. Every other
        // round rebinds the same views, so the last non-empty round is what stays on screen.
        this.context = context;
        for (RoundsUIModel item : roundsUIModels) {
            List<DataModel> models = item.mTreeDataModel;

            if (models == null || models.size() <= 0) {
                continue;
            }
            bindTree(context, models);
        }
    }

    public TreeViewHolder(View view, int viewType) {
        // Delegates to the single-argument constructor, which sets viewType to 0.
        this(view);
    }

    public class CenterClickListener implements View.OnClickListener {

        public final DataModel model;

        public CenterClickListener(DataModel mDataModel) {
            model = mDataModel;
        }

        /**
         * Uses the same guard as onTeamClick: it needs a context and a non-empty id, and a null
         * intent is skipped.
         */
        public final void openTeam(String teamId) {
            if (context != null && !TextUtils.isEmpty(teamId)) {
                Intent intent = new TeamRoute
                        .TeamBuilder()
                        .setTeamId(teamId)
                        .build()
                        .createIntent(context);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        }

        /**
         * Opens the match only when isMatchExit holds. Any exception is printed instead of thrown.
         */
        public final void openMatch() {
            try {
                if (model.isMatchExit()) {
                    Intent intent = new MatchDetail
                            .MatchDetailBuilder()
                            .setId(model.match_id)
                            .build()
                            .createIntent(context);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // The left part opens team A only when hasTeamA holds, and the right part opens team B
            // only when hasTeamB holds. The centre text opens the match. The click is tracked for
            // every tap, matched or not.
            if (v.getId() == R.id.ll_center_left) {
                if (model.hasTeamA()) {
                    openTeam(model.team_A_id);
                }
            } else if (v.getId() == R.id.ll_center_right) {
                if (model.hasTeamB()) {
                    openTeam(model.team_B_id);
                }
            } else if (v.getId() == R.id.ll_center_txt) {
                openMatch();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

}
