/*
 * Rebuilds a row of text buttons from a list of tabs each time setupView runs, after removing the
 * old buttons. The first button is then selected without telling the listener. A click colours
 * that button green and marks it selected, turns every other child grey, then passes the tab's url
 * to the listener if one is set.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.data.RankingTabModel;

import java.util.List;

/**
 * The sub-tabs of a data page as a row of buttons, the first selected; a click selects the tab
 * and tells the listener the tab's url.
 */
public class DataTabButtonLayout extends LinearLayout {

    private OnDataTabClickListener mListener;

    public DataTabButtonLayout(Context context) {
        this(context, null);
    }

    public DataTabButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(OnDataTabClickListener listener) {
        mListener = listener;
    }

    public void setupView(List<RankingTabModel> tabs) {
        removeAllViews();
        // A null list leaves the row empty. An empty list does too, and then no button is
        // selected.
        if (tabs == null) {
            return;
        }
        // Twelve density-independent pixels at the sides, half that above and below: density 2
        // gives 24 px and 12 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (final RankingTabModel tab : tabs) {
            final TextView button = new TextView(getContext());
            button.setText(tab.title);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(button);
                    if (mListener != null) {
                        mListener.onClicked(tab.url);
                    }
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Marks the first tab as selected only on screen; the listener is not called for it.
        if (getChildCount() > 0) {
            select(getChildAt(0));
        }
    }

    private void select(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds while setupView adds only TextViews to this layout; any other child
            // added here would make it throw.
            TextView child = (TextView) getChildAt(i);
            child.setSelected(child == selected);
            child.setTextColor(child == selected ? 0xFF2E7D32 : 0xFF757575);
        }
    }

    /** Told of the tab picked: its url. */
    public interface OnDataTabClickListener {
        void onClicked(String url);
    }
}
