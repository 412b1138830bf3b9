/*
 * Builds a sideways-scrolling row of account cards from an item's authors or channels. The
 * constructor adds one horizontal LinearLayout as the scroll view's child. setupView empties that
 * row and appends one card per account, each made in code from an avatar and a single-line name.
 * It hides the whole view when no account is found.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.intent.SchemeHelper;
import app.listener.OnePageListener;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.view.UnifyImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of recommended accounts in the one-page feed, side by side and scrolling sideways: the
 * item's authors (mode 0) or its channels (mode 1), each an avatar over a name; a tap opens the
 * account's page.
 */
public class OnePageRecommendView extends HorizontalScrollView {

    /**
     * HorizontalScrollView takes one direct child, so every card goes into this row instead.
     */
    private final LinearLayout mRow;

    public OnePageRecommendView(Context context) {
        this(context, null);
    }

    public OnePageRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow);
    }

    public void setupView(OnePageListener callback, OnePageModel item, int mode) {
        // Cards from an earlier bind are removed first, so binding a reused view does not stack
        // rows.
        mRow.removeAllViews();
        List<OnePageModel.AuthorModel> accounts = new ArrayList<>();
        // A null list, or a mode other than 0 or 1, leaves accounts empty, and the view ends up
        // hidden.
        if (mode == 0 && item.authors != null) {
            accounts.addAll(item.authors);
        } else if (mode == 1 && item.channels != null) {
            accounts.addAll(item.channels);
        }
        // Sizes below are dp scaled by density: at density 2 the 8 dp padding becomes 16 px and
        // the avatar 112 px square.
        float density = getResources().getDisplayMetrics().density;
        for (final OnePageModel.AuthorModel account : accounts) {
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
            UnifyImageView avatar = new UnifyImageView(getContext());
            int size = (int) (56 * density);
            card.addView(avatar, new LinearLayout.LayoutParams(size, size));
            avatar.setImageURI(account.avatar);
            TextView name = new TextView(getContext());
            name.setText(account.name);
            name.setSingleLine(true);
            name.setTextSize(12);
            card.addView(name);
            // Each card's listener holds its own account, so a tap opens that account's scheme; a
            // null intent means nothing opens.
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SchemeHelper.createIntentFromScheme(getContext(), account.scheme);
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            });
            mRow.addView(card);
        }
        // Decided after the loop from the list, so an empty list leaves an empty, hidden row.
        setVisibility(accounts.isEmpty() ? GONE : VISIBLE);
    }
}
