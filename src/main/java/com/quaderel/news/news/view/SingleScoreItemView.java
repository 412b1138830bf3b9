/*
 * Shows a five-star rating widget for the first option of a NewsVoteModel and, once a vote is in,
 * that option's result. onFinishInflate looks up the child views and wires the star and confirm
 * listeners, so it must run before setupData. setupData binds the model and uses its status to
 * choose the voting or result state. A star tap stores selected_score and shows the confirm
 * button; confirm adds the vote to count_list, sets status to "1" and notifies the
 * OnScoreConfirmListener. 200 ms later it recomputes the 10-point score and draws it through
 * score, while update redraws a result from an OnePageModel without rebinding.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.alnodor.news.core.model.OnePageModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleScoreItemView extends ConstraintLayout {

    private TextView mDesc;

    /**
     * Bound vote, set by setupData and changed by the confirm handler. While status is "0" the
     * user may still rate; any other value shows the result.
     */
    protected NewsVoteModel mModel;
    private ImageView mStarBtn1;
    private ImageView mStarBtn2;
    private ImageView mStarBtn3;
    private ImageView mStarBtn4;
    private ImageView mStarBtn5;
    private TextView mDesc1;
    private TextView mConfirm;
    /**
     * mGroup holds the views shown in the result state and mGroup1 those shown while voting; each
     * state makes one visible and the other invisible.
     */
    private Group mGroup;
    private Group mGroup1;
    /**
     * Always option_info.get(0) of the bound model; both click handlers do nothing while it is
     * null.
     */
    private NewsVoteModel.NewsVoteOptionModel mNewsVoteOptionModel;
    private OnScoreConfirmListener mOnScoreConfirmListener;
    /**
     * Each exit path, early or not, ends with trackViewOnClick, so every click is reported to the
     * analytics helper.
     */
    private final OnClickListener mConfirmListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            if(mModel == null || mNewsVoteOptionModel == null){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if(mNewsVoteOptionModel.count_list == null || mNewsVoteOptionModel.count_list.size() < 5){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // count_list runs from five stars at index 0 down to one star at index 4, so a 4-star
            // vote increments index 1 and a 5-star vote increments index 0.
            final int index = 5 - mNewsVoteOptionModel.selected_score;
            if(index < 0 || index > 5){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Switches to the result group at once; the numbers are filled in when the delayed
            // runnable runs.
            mGroup.setVisibility(View.VISIBLE);
            mGroup1.setVisibility(View.INVISIBLE);
            mDesc1.setVisibility(View.INVISIBLE);
            mDesc1.setText("");
            mConfirm.setVisibility(View.INVISIBLE);
            // Marking the model as voted makes mOnClickListener ignore further star taps and makes
            // a later setupData open in the result state.
            mModel.status = "1";
            // Increments the list in place, so any other holder of this model sees the new vote
            // too.
            mNewsVoteOptionModel.count_list.set(index,mNewsVoteOptionModel.count_list.get(index)+1);
            if(mOnScoreConfirmListener != null){
                Map<String,String> data = new HashMap<>();
                // The listener gets the model id plus a one-entry map from the option id to the
                // chosen score as a string, e.g. "4".
                data.put(mNewsVoteOptionModel.id,String.valueOf(mNewsVoteOptionModel.selected_score));
                mOnScoreConfirmListener.onConfirm(getContext(),mModel.id,data);
            }
            // The runnable keeps the option and model confirmed here, and only redraws the result
            // if they are still bound when it runs 200 ms later.
            final NewsVoteModel.NewsVoteOptionModel optionModel = mNewsVoteOptionModel;
            final NewsVoteModel model = mModel;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The score is written back to the confirmed option even if the view was
                    // rebound in the meantime, so that model stays consistent with its counts.
                    optionModel.score = getTotalScore(optionModel.count_list);
                    if(optionModel == mNewsVoteOptionModel && model == mModel){
                        score(optionModel,model.participation_info);
                    }
                }
            },200);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    /**
     * Star tap handler; the tag on each star, set in onFinishInflate, is its score from 1 to 5.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if(mModel == null || !"0".equals(mModel.status)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if(mNewsVoteOptionModel == null){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if(v.getTag() instanceof Integer){
                // Every star up to the tapped one turns selected, e.g. tapping the third star
                // fills stars 1 to 3 and clears 4 and 5.
                mNewsVoteOptionModel.selected_score = (int)v.getTag();
                mStarBtn1.setImageResource(mNewsVoteOptionModel.selected_score >= 1 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn2.setImageResource(mNewsVoteOptionModel.selected_score >= 2 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn3.setImageResource(mNewsVoteOptionModel.selected_score >= 3 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn4.setImageResource(mNewsVoteOptionModel.selected_score >= 4 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn5.setImageResource(mNewsVoteOptionModel.selected_score >= 5 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                // All visibility changes for this tap go into one ConstraintSet cloned from this
                // layout and applied once at the end.
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(SingleScoreItemView.this);
                constraintSet.setVisibility(R.id.desc,View.INVISIBLE);
                constraintSet.setVisibility(R.id.confirm,View.VISIBLE);
                if(mModel.participation_info != null){
                    if(mModel.participation_info.count_list != null){
                        // Shows the participation_info.count_list entry at index 5 minus the
                        // score, the same order as the vote counts; the range check stops short or
                        // missing lists from throwing and leaves desc1 hidden.
                        if(5  - mNewsVoteOptionModel.selected_score >= 0 && mModel.participation_info.count_list.size() > 5  - mNewsVoteOptionModel.selected_score){
                            mDesc1.setText(mModel.participation_info.count_list.get(5  - mNewsVoteOptionModel.selected_score));
                            constraintSet.setVisibility(R.id.desc1,View.VISIBLE);
                        }
                    }
                }
                constraintSet.applyTo(SingleScoreItemView.this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private TextView mResultView;
    private TextView mResultDesc;

    public SingleScoreItemView(Context context) {
        super(context);
    }

    public SingleScoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleScoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the result: the score text, five result stars and five bars whose widths are each
     * count's share of all votes. Called from the confirm runnable, setupData and update;
     * participationModel is read only for the count text.
     */
    private void score(final NewsVoteModel.NewsVoteOptionModel optionModel,final NewsVoteModel.NewsVoteParticipationModel participationModel){
        ConstraintLayout rateBg1 = (ConstraintLayout) findViewById(R.id.rate_bg1);
        float[] rates = new float[]{0f,0f,0f,0f,0f};
        // The bars keep zero width when the count list is missing, has fewer than five entries, or
        // holds only zeros.
        if(optionModel.count_list != null && !optionModel.count_list.isEmpty() && optionModel.count_list.size() >= 5){
            long sum = 0;
            for(int i = 0;i < 5;i++){
                sum += optionModel.count_list.get(i);
            }
            if(sum > 0){
                for(int i = 0;i < 5;i++){
                    // Shares are truncated, not rounded, to thousandths: counts [2,0,0,0,1] sum to
                    // 3, so 2000/3 = 666 gives 0.666 and 1000/3 = 333 gives 0.333.
                    rates[i] = (int)(optionModel.count_list.get(i) * 1000 / sum) / 1000f;
                }
            }
        }

        if(participationModel != null && !TextUtils.isEmpty(participationModel.count_desc)){
            // count_desc is used as a format pattern, with count as its argument.
            mResultDesc.setText(String.format(participationModel.count_desc,participationModel.count));
        }

        // The 10 case avoids String.valueOf(10.0f) printing "10.0"; other scores print with one
        // decimal, such as "7.3", and 0 prints "0.0".
        mResultView.setText(optionModel.score == 10 ? "10" :String.valueOf(optionModel.score));

        // Result star k is full from score 2k−1 up, half between 2k−2 and 2k−1, and empty at or
        // below 2k−2; star one is empty only at exactly 0. For example, 7.3 fills stars 1 to 4 and
        // leaves star 5 empty, while 8.5 gives four full stars and a half fifth.
        ImageView resultStar1 = (ImageView) findViewById(R.id.result_star_1);
        if(optionModel.score == 0){
            resultStar1.setImageResource(R.drawable.icon_star_unselect);
        }else if(optionModel.score < 1){
            resultStar1.setImageResource(R.drawable.icon_star_selected_harf);
        }else{
            resultStar1.setImageResource(R.drawable.icon_star_selected);
        }

        ImageView resultStar2 = (ImageView) findViewById(R.id.result_star_2);
        if(optionModel.score <= 2){
            resultStar2.setImageResource(R.drawable.icon_star_unselect);
        }else if(optionModel.score < 3){
            resultStar2.setImageResource(R.drawable.icon_star_selected_harf);
        }else{
            resultStar2.setImageResource(R.drawable.icon_star_selected);
        }

        ImageView resultStar3 = (ImageView) findViewById(R.id.result_star_3);
        if(optionModel.score <= 4){
            resultStar3.setImageResource(R.drawable.icon_star_unselect);
        }else if(optionModel.score < 5){
            resultStar3.setImageResource(R.drawable.icon_star_selected_harf);
        }else{
            resultStar3.setImageResource(R.drawable.icon_star_selected);
        }

        ImageView resultStar4 = (ImageView) findViewById(R.id.result_star_4);
        if(optionModel.score <= 6){
            resultStar4.setImageResource(R.drawable.icon_star_unselect);
        }else if(optionModel.score < 7){
            resultStar4.setImageResource(R.drawable.icon_star_selected_harf);
        }else{
            resultStar4.setImageResource(R.drawable.icon_star_selected);
        }

        ImageView resultStar5 = (ImageView) findViewById(R.id.result_star_5);
        if(optionModel.score <= 8){
            resultStar5.setImageResource(R.drawable.icon_star_unselect);
        }else if(optionModel.score < 9){
            resultStar5.setImageResource(R.drawable.icon_star_selected_harf);
        }else{
            resultStar5.setImageResource(R.drawable.icon_star_selected);
        }

        // beginDelayedTransition before each applyTo animates the bar's width change inside its
        // own background; rate1 takes rates[0], the share of count_list[0], and so on down to
        // rate5.
        TransitionManager.beginDelayedTransition(rateBg1);
        ConstraintSet constraintSet1 = new ConstraintSet();
        constraintSet1.clone(rateBg1);
        constraintSet1.constrainPercentWidth(R.id.rate1, rates[0]);
        constraintSet1.applyTo(rateBg1);

        ConstraintLayout rateBg2 = (ConstraintLayout) findViewById(R.id.rate_bg2);
        TransitionManager.beginDelayedTransition(rateBg2);
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(rateBg2);
        constraintSet2.constrainPercentWidth(R.id.rate2, rates[1]);
        constraintSet2.applyTo(rateBg2);

        ConstraintLayout rateBg3 = (ConstraintLayout) findViewById(R.id.rate_bg3);
        TransitionManager.beginDelayedTransition(rateBg3);
        ConstraintSet constraintSet3 = new ConstraintSet();
        constraintSet3.clone(rateBg3);
        constraintSet3.constrainPercentWidth(R.id.rate3, rates[2]);
        constraintSet3.applyTo(rateBg3);

        ConstraintLayout rateBg4 = (ConstraintLayout) findViewById(R.id.rate_bg4);
        TransitionManager.beginDelayedTransition(rateBg4);
        ConstraintSet constraintSet4 = new ConstraintSet();
        constraintSet4.clone(rateBg4);
        constraintSet4.constrainPercentWidth(R.id.rate4, rates[3]);
        constraintSet4.applyTo(rateBg4);

        ConstraintLayout rateBg5 = (ConstraintLayout) findViewById(R.id.rate_bg5);
        TransitionManager.beginDelayedTransition(rateBg5);
        ConstraintSet constraintSet5 = new ConstraintSet();
        constraintSet5.clone(rateBg5);
        constraintSet5.constrainPercentWidth(R.id.rate5, rates[4]);
        constraintSet5.applyTo(rateBg5);
    }

    // countList holds the vote counts from 5 stars (index 0) down to 1 star; result is on a 10-point scale
    public float getTotalScore(List<Integer> countList){
        // Fewer than five counts, or no votes at all, give 0, which score shows with star one
        // empty.
        if(countList == null || countList.isEmpty() || countList.size() < 5){
            return 0;
        }
        long total = 0;
        long counts = 0;
        for(int i = 0;i < 5;i++){
            // Weights each count by its star value, so index 0 counts 5 and index 4 counts 1.
            total += (5-i) * countList.get(i);
            counts += countList.get(i);
        }
        if(counts == 0){
            return 0;
        }
        // Doubles the average star value onto a 10-point scale and keeps one decimal. Counts
        // [2,0,0,0,1] give a total of 11 over 3 votes; 11*200/3 = 733 as an integer, 73.3 rounds
        // to 73, and the result is 7.3. With non-negative counts and at least one vote, the result
        // runs from 2.0 (all one-star) to 10.0 (all five-star).
        return Math.round((int)(total * 100 * 2 / counts) / 10f) / 10f;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mStarBtn1 = (ImageView) findViewById(R.id.star_btn_1);
        mStarBtn2 = (ImageView) findViewById(R.id.star_btn_2);
        mStarBtn3 = (ImageView) findViewById(R.id.star_btn_3);
        mStarBtn4 = (ImageView) findViewById(R.id.star_btn_4);
        mStarBtn5 = (ImageView) findViewById(R.id.star_btn_5);
        mDesc = (TextView) findViewById(R.id.desc);
        mDesc1 = (TextView) findViewById(R.id.desc1);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mGroup = (Group) findViewById(R.id.group);
        mGroup1 = (Group) findViewById(R.id.group1);
        mResultDesc = (TextView) findViewById(R.id.result_desc);
        mResultView = (TextView) findViewById(R.id.result);
        mStarBtn1.setOnClickListener(mOnClickListener);
        // Tags 1 to 5 are the scores that mOnClickListener reads back from the tapped star.
        mStarBtn1.setTag(1);
        mStarBtn2.setOnClickListener(mOnClickListener);
        mStarBtn2.setTag(2);
        mStarBtn3.setOnClickListener(mOnClickListener);
        mStarBtn3.setTag(3);
        mStarBtn4.setOnClickListener(mOnClickListener);
        mStarBtn4.setTag(4);
        mStarBtn5.setOnClickListener(mOnClickListener);
        mStarBtn5.setTag(5);
        mConfirm.setBackground(AppUtils.createRoundRectDrawable(getContext(), "#FFCFEFD7", AppUtils.dip2px(getContext(), 18.0F)));
        mConfirm.setOnClickListener(mConfirmListener);
    }

    /**
     * Returns without touching the current binding when the model or its option list is missing;
     * otherwise only the first option is bound. If that option is null, the listener and model are
     * already replaced, but both click handlers stay inert because mNewsVoteOptionModel is null.
     */
    public void setupData(Context context,OnScoreConfirmListener listener, NewsVoteModel model) {

        if(model == null || model.option_info == null || model.option_info.isEmpty()){
            return;
        }
        mOnScoreConfirmListener = listener;
        mModel = model;
        mNewsVoteOptionModel = model.option_info.get(0);
        if(mNewsVoteOptionModel == null){
            return;
        }
        mDesc1.setVisibility(View.GONE);
        // Any status other than "0" counts as already voted and draws the stored result.
        if(!"0".equals(mModel.status)){
            mGroup.setVisibility(View.VISIBLE);
            mGroup1.setVisibility(View.INVISIBLE);
            mDesc1.setVisibility(View.INVISIBLE);
            mDesc.setVisibility(View.INVISIBLE);
            score(mNewsVoteOptionModel,model.participation_info);
        }else{
            mGroup.setVisibility(View.INVISIBLE);
            mGroup1.setVisibility(View.VISIBLE);
            // No score picked yet: all stars are empty, the participant count line is shown and
            // confirm is hidden.
            if(mNewsVoteOptionModel.selected_score <= 0){
                mStarBtn1.setImageResource(R.drawable.icon_star_normal);
                mStarBtn2.setImageResource(R.drawable.icon_star_normal);
                mStarBtn3.setImageResource(R.drawable.icon_star_normal);
                mStarBtn4.setImageResource(R.drawable.icon_star_normal);
                mStarBtn5.setImageResource(R.drawable.icon_star_normal);
                if(model.participation_info != null){
                    if(!TextUtils.isEmpty(model.participation_info.count_desc)){
                        mDesc.setText(String.format(model.participation_info.count_desc,model.participation_info.count));
                    }
                }
                mDesc.setVisibility(View.VISIBLE);
                mConfirm.setVisibility(View.INVISIBLE);
                mDesc1.setVisibility(View.INVISIBLE);
            }else{
                mStarBtn1.setImageResource(mNewsVoteOptionModel.selected_score >= 1 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn2.setImageResource(mNewsVoteOptionModel.selected_score >= 2 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn3.setImageResource(mNewsVoteOptionModel.selected_score >= 3 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn4.setImageResource(mNewsVoteOptionModel.selected_score >= 4 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mStarBtn5.setImageResource(mNewsVoteOptionModel.selected_score >= 5 ? R.drawable.icon_star_selected: R.drawable.icon_star_normal);
                mDesc.setVisibility(View.INVISIBLE);
                mConfirm.setVisibility(View.VISIBLE);
                if(mModel.participation_info != null){
                    if(mModel.participation_info.count_list != null){
                        if(5  - mNewsVoteOptionModel.selected_score >= 0 && mModel.participation_info.count_list.size() > 5  - mNewsVoteOptionModel.selected_score){
                            mDesc1.setText(mModel.participation_info.count_list.get(5  - mNewsVoteOptionModel.selected_score));
                            mDesc1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Redraws only the result bars, stars and texts from the page model's first score option. It
     * does not change mModel, its status or the visibility groups.
     */
    public void update(OnePageModel model){
        if(model == null || model.entities == null || model.entities.score == null){
            return;
        }
        if(model.entities.score.option_info == null || model.entities.score.option_info.isEmpty()){
            return;
        }
        if(model.entities.score.option_info.get(0) == null){
            return;
        }
        score(model.entities.score.option_info.get(0),model.entities.score.participation_info);
    }

    /**
     * Called by the confirm handler with the vote id and an option-id-to-score map, before the
     * delayed result redraw.
     */
    public interface OnScoreConfirmListener{
        void onConfirm(Context c, String id,Map<String,String> data);
    }
}
