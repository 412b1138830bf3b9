/*
 * Shows a vote card with several options: a title and a MultiVoteItemView that shows the options
 * and reports the chosen ids. setupData binds only a news item whose vote data has at least two
 * options. Each confirmation goes to the caller's listener, which uses the interface declared in
 * NewsVoteTwoView, with the news id put in front.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.news.R;

import java.util.List;

public class NewsVoteMultiView extends ConstraintLayout {
    public NewsVoteMultiView(Context context) {
        super(context);
    }

    public NewsVoteMultiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsVoteMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView title;
    private MultiVoteItemView mItemView;
    protected NewsGsonModel mModel;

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
        title = findViewById(R.id.title);
        mItemView = findViewById(R.id.vote_layout);
    }

    /**
     * onMultiVoteConfirmListener is called with no null check, so callers must pass one.
     */
    public void setupData(final NewsVoteTwoView.OnVoteConfirmListener onMultiVoteConfirmListener, final NewsGsonModel model) {
        if (model.vote_info == null || model.vote_info.participation_info == null || model.vote_info.option_info == null || model.vote_info.option_info.isEmpty()) {
            return;
        }
        // Fewer than two options leave the view unbound, and any earlier model is kept.
        if (model.vote_info.option_info.size() < 2) {
            return;
        }
        mModel = model;
        final NewsVoteModel newsVoteModel = model.vote_info;
        title.setText(model.title);
        if (newsVoteModel.option_info != null && !newsVoteModel.option_info.isEmpty()) {
            mItemView.setupView(new MultiVoteItemView.OnVoteConfirmListener() {
                @Override
                public void onConfirm(String newsId, List<String> confirmed) {
                    // model.id fills the first slot of the outer listener, and the id reported by
                    // the item fills the second.
                    onMultiVoteConfirmListener.onConfirm(String.valueOf(model.id), newsId, confirmed);
                }
            }, newsVoteModel);
        }
    }
}
