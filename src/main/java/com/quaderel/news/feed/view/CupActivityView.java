/*
 * Builds a row of event cards that scrolls sideways, each card an image above a one-line title.
 * setData rebuilds the whole row from the given list. Each card's click listener turns the event's
 * scheme into an Intent through SchemeHelper and starts it.
 */
package com.quaderel.news.feed.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.intent.SchemeHelper;

import com.quaderel.news.feed.model.CupActivityModel;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

/**
 * The cup page's events, side by side and scrolling sideways: an image over a title each; a tap
 * opens the event's scheme.
 */
public class CupActivityView extends HorizontalScrollView {

    /**
     * The one direct child of the scroll view, as HorizontalScrollView allows; all cards go into
     * it.
     */
    private final LinearLayout mRow;

    public CupActivityView(Context context) {
        this(context, null);
    }

    public CupActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    public void setData(List<CupActivityModel> activities) {
        // Old cards are removed first, so each call replaces the row. A null list leaves the row
        // empty.
        mRow.removeAllViews();
        if (activities == null) {
            return;
        }
        // Sizes are written in dp and turned into pixels. At density 2, the image is 280 by 160
        // pixels and the padding is 12 pixels.
        float density = getResources().getDisplayMetrics().density;
        for (final CupActivityModel activity : activities) {
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (6 * density);
            card.setPadding(padding, padding, padding, padding);
            UnifyImageView image = new UnifyImageView(getContext());
            card.addView(image, new LinearLayout.LayoutParams((int) (140 * density), (int) (80 * density)));
            image.setImageURI(activity.image);
            TextView title = new TextView(getContext());
            title.setText(activity.title);
            // A single line keeps long titles from making one card taller than the others.
            title.setSingleLine(true);
            card.addView(title);
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = SchemeHelper.createIntentFromScheme(getContext(), activity.scheme);
                    // The tap does nothing when no Intent comes back for the scheme.
                    if (intent != null) {
                        getContext().startActivity(intent);
                    }
                }
            });
            mRow.addView(card);
        }
    }
}
