/*
 * Renders a vote as child views rebuilt from the model on each setupView call: checkboxes and a
 * confirm button while status is "0", result rows otherwise. Confirming changes the model in
 * place, adding one to each ticked option's count, marking it selected and setting status "1". It
 * then redraws through setupView, which now shows results, and only after that hands the vote id
 * and ticked option ids to the listener.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.model.gson.NewsVoteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A vote among several options: while it is open (status "0") the user ticks options and
 * confirms; afterwards each option shows its share of the votes.
 */
public class MultiVoteItemView extends LinearLayout {

    /**
     * The same model object the caller passed in; confirm changes its counts, selections and
     * status directly.
     */
    private NewsVoteModel mVote;
    private OnVoteConfirmListener mListener;

    public MultiVoteItemView(Context context) {
        this(context, null);
    }

    public MultiVoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows vote; listener hears the options confirmed. */
    public void setupView(OnVoteConfirmListener listener, NewsVoteModel vote) {
        mListener = listener;
        mVote = vote;
        // Each call rebuilds from scratch; without clearing, a redraw would stack a second set of
        // rows under the first.
        removeAllViews();
        // With no options there is nothing to show, so the view hides itself and keeps no
        // children.
        if (vote == null || vote.option_info == null || vote.option_info.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if ("0".equals(vote.status)) {
            showOptions();
        } else {
            showResults();
        }
    }

    /** Shows the vote of onePageModel again, e.g. with the counts after voting. */
    public void update(OnePageModel onePageModel) {
        // update reuses the listener stored by the last setupView call and takes the vote from the
        // item's entities.
        if (onePageModel == null || onePageModel.entities == null) {
            return;
        }
        setupView(mListener, onePageModel.entities.vote);
    }

    private void showOptions() {
        // Box i stands for option_info.get(i); the click handler relies on that index match, so
        // the option list must not change between drawing and confirming.
        final List<CheckBox> boxes = new ArrayList<>();
        for (NewsVoteModel.NewsVoteOptionModel option : mVote.option_info) {
            CheckBox box = new CheckBox(getContext());
            box.setText(option.option);
            // Options already marked "1" start ticked.
            box.setChecked("1".equals(option.is_select));
            boxes.add(box);
            addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        TextView confirm = new TextView(getContext());
        confirm.setText(android.R.string.ok);
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(0xFF2E7D32);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with three options and boxes 0 and 2 ticked, ids becomes the ids of
                // options 0 and 2, and each of those counts goes up by one.
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < boxes.size(); i++) {
                    if (boxes.get(i).isChecked()) {
                        NewsVoteModel.NewsVoteOptionModel option = mVote.option_info.get(i);
                        ids.add(option.id);
                        // The vote counts at once on screen; the listener sends it.
                        option.count++;
                        option.is_select = "1";
                    }
                }
                // With nothing ticked no count was touched, so returning leaves the vote open and
                // the listener unaware.
                if (ids.isEmpty()) {
                    return;
                }
                // Status must change before the redraw, or setupView would draw the checkboxes
                // again.
                mVote.status = "1";
                setupView(mListener, mVote);
                if (mListener != null) {
                    // Called after the redraw, so the listener already sees the updated counts on
                    // screen.
                    mListener.onConfirm(mVote.id, ids);
                }
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void showResults() {
        for (NewsVoteModel.NewsVoteOptionModel option : mVote.option_info) {
            TextView row = new TextView(getContext());
            int percent = VoteResults.percent(mVote.option_info, option);
            // Each row reads the option name, its percentage and a check mark when the user picked
            // it.
            row.setText(option.option + "  " + percent + "%" + ("1".equals(option.is_select) ? "  \u2713" : ""));
            // Picked options are green, the rest dark grey.
            row.setTextColor("1".equals(option.is_select) ? 0xFF2E7D32 : 0xFF424242);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Told of the options confirmed: the vote's id and the option ids. */
    public interface OnVoteConfirmListener {
        void onConfirm(String voteId, List<String> optionIds);
    }
}
