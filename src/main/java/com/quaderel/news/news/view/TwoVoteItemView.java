package com.quaderel.news.news.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.model.gson.NewsVoteModel;

import java.util.Collections;
import java.util.List;

/**
 * A vote between two options side by side, each in its button colour. While the vote is open
 * (status "0") a tap votes for that option; afterwards each side shows its share of the votes,
 * its width following that share.
 */
public class TwoVoteItemView extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;
    private NewsVoteModel mVote;
    private OnVoteConfirmListener mListener;

    public TwoVoteItemView(Context context) {
        this(context, null);
    }

    public TwoVoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        mLeftView = newSide(context);
        mRightView = newSide(context);
        addView(mLeftView, new LayoutParams(0, height, 1));
        addView(mRightView, new LayoutParams(0, height, 1));
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(0);
            }
        });
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(1);
            }
        });
    }

    private static TextView newSide(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setSingleLine(true);
        return view;
    }

    /** Shows vote (it needs two options); listener hears the option voted for. */
    public void setupData(Context context, OnVoteConfirmListener listener, NewsVoteModel vote) {
        mListener = listener;
        mVote = vote;
        if (vote == null || vote.option_info == null || vote.option_info.size() < 2) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        show();
    }

    /** Shows the vote of onePageModel again, e.g. with the counts after voting. */
    public void update(OnePageModel onePageModel) {
        if (onePageModel == null || onePageModel.entities == null) {
            return;
        }
        setupData(getContext(), mListener, onePageModel.entities.vote);
    }

    private void show() {
        NewsVoteModel.NewsVoteOptionModel left = mVote.option_info.get(0);
        NewsVoteModel.NewsVoteOptionModel right = mVote.option_info.get(1);
        mLeftView.setBackgroundColor(parseColor(left.button_color, "#FB7E7E"));
        mRightView.setBackgroundColor(parseColor(right.button_color, "#63A7E4"));
        if ("0".equals(mVote.status)) {
            mLeftView.setText(left.option);
            mRightView.setText(right.option);
            setWeights(1, 1);
        } else {
            int leftPercent = VoteResults.percent(mVote.option_info, left);
            int rightPercent = VoteResults.percent(mVote.option_info, right);
            mLeftView.setText(left.option + " " + leftPercent + "%");
            mRightView.setText(right.option + " " + rightPercent + "%");
            // Each side keeps some width, so a side with no votes still shows its name.
            setWeights(Math.max(leftPercent, 20), Math.max(rightPercent, 20));
        }
    }

    private void setWeights(float left, float right) {
        ((LayoutParams) mLeftView.getLayoutParams()).weight = left;
        ((LayoutParams) mRightView.getLayoutParams()).weight = right;
        requestLayout();
    }

    private static int parseColor(String color, String fallback) {
        try {
            return Color.parseColor(TextUtils.isEmpty(color) ? fallback : color);
        } catch (IllegalArgumentException e) {
            return Color.parseColor(fallback);
        }
    }

    private void vote(int index) {
        if (mVote == null || !"0".equals(mVote.status) || mVote.option_info == null
                || mVote.option_info.size() < 2) {
            return;
        }
        NewsVoteModel.NewsVoteOptionModel option = mVote.option_info.get(index);
        // The vote counts at once on screen; the listener sends it.
        option.count++;
        option.is_select = "1";
        mVote.status = "1";
        show();
        if (mListener != null) {
            mListener.onConfirm(mVote.id, Collections.singletonList(option.id));
        }
    }

    /** Told of the option voted for: the vote's id and the option ids. */
    public interface OnVoteConfirmListener {
        void onConfirm(String voteId, List<String> optionIds);
    }
}
