package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;

import java.util.Locale;

/**
 * One option of a multi-option rating: its name and five stars to rate it with while the rating
 * is open (status "0"); once rated, {@link #score} shows the option's average score instead.
 */
public class MultiScoreItemView extends LinearLayout implements View.OnClickListener {

    private final TextView mNameView;
    private final LinearLayout mStarLayout;
    private final ImageView[] mStars = new ImageView[5];
    private final TextView mScoreView;
    private NewsVoteModel.NewsVoteOptionModel mOption;
    private String mStatus;
    private OnScoreSelectedListener mOnScoreSelectedListener;

    public MultiScoreItemView(Context context) {
        this(context, null);
    }

    public MultiScoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mNameView = new TextView(context);
        mNameView.setTextSize(14);
        mNameView.setTextColor(0xFF212121);
        addView(mNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mStarLayout = new LinearLayout(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mStars.length; i++) {
            ImageView star = new ImageView(context);
            star.setTag(i + 1);
            star.setOnClickListener(this);
            mStars[i] = star;
            mStarLayout.addView(star, new LayoutParams(size, size));
        }
        addView(mStarLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mScoreView = new TextView(context);
        mScoreView.setTextSize(14);
        mScoreView.setTextColor(0xFFF57C00);
        mScoreView.setVisibility(GONE);
        addView(mScoreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnScoreSelectedListener(OnScoreSelectedListener listener) {
        mOnScoreSelectedListener = listener;
    }

    /** Shows option with its chosen stars; taps rate it only while status is "0". */
    public void init(NewsVoteModel.NewsVoteOptionModel option,
                     NewsVoteModel.NewsVoteParticipationModel participation, String status) {
        mOption = option;
        mStatus = status;
        mNameView.setText(option.option);
        mStarLayout.setVisibility(VISIBLE);
        mScoreView.setVisibility(GONE);
        showStars(option.selected_score);
    }

    /** Switches to the result: the option's average score in place of the stars. */
    public void score() {
        if (mOption == null) {
            return;
        }
        mStarLayout.setVisibility(GONE);
        mScoreView.setText(String.format(Locale.US, "%.1f", mOption.score));
        mScoreView.setVisibility(VISIBLE);
    }

    /** Shows the result of option, with the scores it has now. */
    public void score(NewsVoteModel.NewsVoteOptionModel option, NewsVoteModel.NewsVoteParticipationModel participation) {
        mOption = option;
        mNameView.setText(option.option);
        score();
    }

    private void showStars(int selected) {
        for (int i = 0; i < mStars.length; i++) {
            mStars[i].setImageResource(i < selected ? R.drawable.icon_star_selected : R.drawable.icon_star_normal);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOption == null || !"0".equals(mStatus)) {
            return;
        }
        mOption.selected_score = (Integer) v.getTag();
        showStars(mOption.selected_score);
        if (mOnScoreSelectedListener != null) {
            mOnScoreSelectedListener.onSelected();
        }
    }

    /** Told when the user picks a score for this option. */
    public interface OnScoreSelectedListener {
        void onSelected();
    }
}
