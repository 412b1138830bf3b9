/*
 * Shows a scoring card with several options for a news item and records the user's scores once
 * they confirm. setupData fills the title and the participation count and inflates one
 * MultiScoreItemView per option into the inner LinearLayout. It then picks the starting state from
 * the status: any status other than "0" shows the scored state, and "0" shows the confirm button
 * only when every option already has a score. Each item's selection callback reveals the confirm
 * button once all options are scored. The confirm click updates the shared model in place,
 * switches every item to its scored state and passes the scores to the listener.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsScoreMultiView extends ConstraintLayout {
    public NewsScoreMultiView(Context context) {
        super(context);
    }

    public NewsScoreMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsScoreMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * News item whose id is sent with the confirmed scores; it is set only when setupData passes
     * its checks.
     */
    private NewsGsonModel mNewsGsonModel;

    private TextView mTitleView;
    private TextView mCountView;
    private TextView mConfirmView;
    private TextView mDescView;

    /**
     * Score data of the bound news item; status "0" means not yet scored, and the confirm click
     * changes this object directly.
     */
    protected NewsVoteModel mModel;
    private LinearLayout mLinearLayout;
    private final ConstraintSet mConstraintSet = new ConstraintSet();
    private NewsScoreSingleView.OnScoreConfirmListener mOnScoreConfirmListener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mConstraintSet.clone(this);

        mTitleView = findViewById(R.id.title);
        mCountView = findViewById(R.id.count);
        mConfirmView = findViewById(R.id.confirm);
        mDescView = findViewById(R.id.desc);
        mLinearLayout = findViewById(R.id.layout);
        mConfirmView.setBackground(AppUtils.createColorBackground(getContext(), "#CFEFD7"));

        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Confirm acts once: status becomes "1" first, so a later tap finds it no longer
                // "0" and only reports the click.
                if (mModel != null && "0".equals(mModel.status)) {
                    mModel.status = "1";
                    for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : mModel.option_info) {
                        // Options left at 0 were not scored and add nothing to the tallies.
                        if (newsVoteOptionModel.selected_score == 0) {
                            continue;
                        }
                        if (newsVoteOptionModel.count_list != null && newsVoteOptionModel.count_list.size() >= 5) {
                            // count_list runs from the highest score down: a score of 5 goes to
                            // index 0, and a score of 2 goes to index 3.
                            int j  = 5 - newsVoteOptionModel.selected_score;
                            if (j >= 0 && j <= 5) {
                                newsVoteOptionModel.count_list.set(j,newsVoteOptionModel.count_list.get(j) + 1);
                            }
                        }
                    }
                    // The count rises by one and count_desc is applied again as a format string,
                    // so a count of 12 is shown as 13.
                    mModel.participation_info.count = mModel.participation_info.count + 1;
                    mCountView.setText(String.format(mModel.participation_info.count_desc, mModel.participation_info.count));
                    // Runs after the tallies above have been changed.
                    score();
                    if (mOnScoreConfirmListener != null) {
                        // Each option id maps to its selected score as text, including "0" for an
                        // option left unscored.
                        Map<String, String> scores = new HashMap<>();
                        for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : mModel.option_info) {
                            scores.put(newsVoteOptionModel.id, String.valueOf(newsVoteOptionModel.selected_score));
                        }
                        mOnScoreConfirmListener.onConfirm(getContext(), String.valueOf(mNewsGsonModel.id), mModel.id, scores);
                    }
                }
                // The click is reported to the analytics helper whether or not the confirm took
                // effect.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Puts the card in its scored state by hiding confirm and desc through a ConstraintSet cloned
     * from the current layout, then calls score() on each MultiScoreItemView child and skips any
     * other child.
     */
    private void score() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.setVisibility(R.id.confirm, View.GONE);
        constraintSet.setVisibility(R.id.desc, View.GONE);
        constraintSet.applyTo(this);
        int length = mLinearLayout.getChildCount();
        for (int i = 0; i < length; i++) {
            View view = mLinearLayout.getChildAt(i);
            if (view instanceof MultiScoreItemView) {
                ((MultiScoreItemView) view).score();
            }
        }
    }

    public void setupData(Context context, NewsScoreSingleView.OnScoreConfirmListener onScoreConfirmListener, NewsGsonModel model) {
        // When score data, participation data or options are missing or empty, it returns before
        // storing anything, so the previous model and views stay as they were.
        if (model.score_info == null || model.score_info.participation_info == null || model.score_info.option_info == null || model.score_info.option_info.isEmpty()) {
            return;
        }
        mNewsGsonModel = model;
        mOnScoreConfirmListener = onScoreConfirmListener;
        mModel = model.score_info;

        mTitleView.setText(model.title);
        mCountView.setText("");
        mCountView.setText(String.format(mModel.participation_info.count_desc, mModel.participation_info.count));

        // Old rows are removed so that binding another news item does not stack options.
        mLinearLayout.removeAllViews();
        // Stays true only if every option already has a nonzero score.
        boolean selected = true;
        for (NewsVoteModel.NewsVoteOptionModel newsVoteOptionModel : mModel.option_info) {
            MultiScoreItemView multiScoreItemView = (MultiScoreItemView) LayoutInflater.from(context).inflate(R.layout.item_news_score_multi_option, mLinearLayout, false);
            multiScoreItemView.setOnScoreSelectedListener(new MultiScoreItemView.OnScoreSelectedListener() {
                @Override
                public void onSelected() {
                    // All options of the current model are checked, not just the one that changed,
                    // so confirm appears only when none is left at 0; this callback never hides it
                    // again.
                    boolean isAllSelected = true;
                    for (NewsVoteModel.NewsVoteOptionModel optionModel: mModel.option_info) {
                        if (optionModel.selected_score == 0) {
                            isAllSelected = false;
                        }
                    }
                    // Animates the visibility change applied below.
                    TransitionManager.beginDelayedTransition(NewsScoreMultiView.this);
                    if (isAllSelected) {
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(NewsScoreMultiView.this);
                        // desc becomes INVISIBLE rather than GONE, so it keeps its space and the
                        // layout does not shift.
                        constraintSet.setVisibility(R.id.desc, View.INVISIBLE);
                        constraintSet.setVisibility(R.id.confirm, View.VISIBLE);
                        constraintSet.applyTo(NewsScoreMultiView.this);
                    }
                }
            });
            if (newsVoteOptionModel.selected_score == 0) {
                selected = false;
            }
            // Each item gets the shared participation info and the status so it can pick its own
            // starting state.
            multiScoreItemView.init(newsVoteOptionModel, mModel.participation_info, mModel.status);
            mLinearLayout.addView(multiScoreItemView);
        }
        // Any status other than "0" is treated as already scored.
        if (!"0".equals(mModel.status)) {
            score();
        } else if (selected) {
            mDescView.setVisibility(INVISIBLE);
            mConfirmView.setVisibility(VISIBLE);
        } else {
            mDescView.setVisibility(VISIBLE);
            mConfirmView.setVisibility(INVISIBLE);
        }



    }
}
