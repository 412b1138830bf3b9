/*
 * Shows a vote card with two sides: a title, an image for each of the first two options and a
 * TwoVoteItemView that handles the voting. setupData checks that at least two options exist, gives
 * each side a default button colour when none is set, loads both images and passes the item's
 * confirmation to the caller with the news id in front. OnVoteConfirmListener, declared here, is
 * also used by NewsVoteMultiView.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class NewsVoteTwoView extends ConstraintLayout {
    public NewsVoteTwoView(Context context) {
        super(context);
    }

    public NewsVoteTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsVoteTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected NewsGsonModel mModel;
    public TextView mTitleView;
    private UnifyImageView mLeftImageView;
    private UnifyImageView mRightImageView;
    private TwoVoteItemView mTwoVoteItemView;

    /**
     * Receives the news id, an id reported by the item and the list of chosen ids.
     */
    public interface OnVoteConfirmListener {
        void onConfirm(String matchId, String optionId, List<String> ids);
    }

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
        mTitleView = findViewById(R.id.title);
        mLeftImageView = findViewById(R.id.left_image);
        mRightImageView = findViewById(R.id.right_image);
        mTwoVoteItemView = findViewById(R.id.item_view);
    }

    public void setupData(Context context, OnVoteConfirmListener onVoteTwoConfirmListener, NewsGsonModel model) {
        // Missing vote, participation or option data leaves the view unbound.
        if (model.vote_info == null || model.vote_info.participation_info == null || model.vote_info.option_info == null || model.vote_info.option_info.isEmpty()) {
            return;
        }
        if (model.vote_info.option_info.size() < 2) {
            return;
        }
        mModel = model;
        mTitleView.setText(model.title);
        NewsVoteModel newsVoteModel = mModel.vote_info;
        if (newsVoteModel.option_info == null || newsVoteModel.option_info.isEmpty() || newsVoteModel.option_info.size() < 2) {
            return;
        }
        // Option 0 is the left side and option 1 the right; any further options are not shown.
        NewsVoteModel.NewsVoteOptionModel leftModel = newsVoteModel.option_info.get(0);
        NewsVoteModel.NewsVoteOptionModel rightModel = newsVoteModel.option_info.get(1);
        // Default colours are written into the option models themselves, so the change stays on
        // the shared data and reaches TwoVoteItemView through vote_info.
        if (TextUtils.isEmpty(leftModel.button_color)) {
            leftModel.button_color = "#FB7E7E";
        }
        if (TextUtils.isEmpty(rightModel.button_color)) {
            rightModel.button_color = "#63A7E4";
        }
        mLeftImageView.setImageURI(leftModel.image);
        mRightImageView.setImageURI(rightModel.image);
        mTwoVoteItemView.setupData(context, new TwoVoteItemView.OnVoteConfirmListener() {
            @Override
            public void onConfirm(String newsId, List<String> stringIds) {
                // A null listener is allowed here; the confirmation is then dropped.
                if (onVoteTwoConfirmListener != null) {
                    onVoteTwoConfirmListener.onConfirm(String.valueOf(mModel.id), newsId, stringIds);
                }
            }
        }, model.vote_info);
    }
}
