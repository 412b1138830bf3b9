/*
 * Shows a scoring card with a single option: a title, the first option's image and a
 * SingleScoreItemView that does the scoring. setupData binds the model and wraps the caller's
 * OnScoreConfirmListener, so the embedded item's confirmation is passed on with the news id and
 * the score id added. The OnScoreConfirmListener interface declared here is also used by
 * NewsScoreMultiView.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.Map;

public class NewsScoreSingleView extends ConstraintLayout {
    public NewsScoreSingleView(Context context) {
        super(context);
    }

    public NewsScoreSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsScoreSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private NewsGsonModel mNewsGsonModel;
    private NewsVoteModel.NewsVoteOptionModel mNewsVoteOptionModel;
    protected NewsVoteModel mModel;

    /**
     * Receives the news id, the score id and a map from each option id to its score as text.
     */
    public interface OnScoreConfirmListener {
        void onConfirm(Context context, String newsId, String voteId, Map<String, String> options);
    }

    private TextView mTitle;
    private SingleScoreItemView mSingleScoreItemView;
    private UnifyImageView mImage;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mTitle = findViewById(R.id.title);
        mImage = findViewById(R.id.image);
        mSingleScoreItemView = findViewById(R.id.single_score);
    }

    public void setupData(Context context, OnScoreConfirmListener onScoreConfirmListener, NewsGsonModel model) {
        // Missing score, participation or option data leaves the view unbound.
        if (model.score_info == null || model.score_info.participation_info == null || model.score_info.option_info == null || model.score_info.option_info.isEmpty()) {
            return;
        }
        // Only the first option is used here, for the image.
        mNewsVoteOptionModel = model.score_info.option_info.get(0);
        // A null first element also leaves the view unbound.
        if (mNewsVoteOptionModel == null) {
            return;
        }
        mNewsGsonModel = model;
        mTitle.setText(model.title);
        mModel = mNewsGsonModel.score_info;
        mSingleScoreItemView.setupData(context, new SingleScoreItemView.OnScoreConfirmListener() {
            @Override
            public void onConfirm(Context context, String newsId, Map<String, String> scores) {
                if (mModel == null) {
                    return;
                }
                // Forwarding is skipped when the participation tally list is missing or has fewer
                // than five entries.
                if (mModel.participation_info.count_list == null || mModel.participation_info.count_list.size() < 5) {
                    return;
                }
                if (onScoreConfirmListener != null) {
                    // This view's own getContext() is passed on, not the context the item
                    // supplied.
                    onScoreConfirmListener.onConfirm(getContext(), String.valueOf(mNewsGsonModel.id), mModel.id, scores);
                }
            }
        }, model.score_info);
        mImage.setImageURI(mNewsVoteOptionModel.image, false, true);
    }
}
