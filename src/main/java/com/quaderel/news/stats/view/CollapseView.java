/*
 * Shows a clickable row that toggles an expand/collapse state held by an outside CollapseListener,
 * and reflects that state in a child TextView. The click handler set up in onFinishInflate asks
 * the listener for its current state, flips it, and then swaps the text and the left-hand drawable
 * to match. The view keeps no state of its own. The listener is read only at click time, so
 * setCollapseListener works before or after inflation.
 */
package com.quaderel.news.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.stats.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CollapseView extends LinearLayout {

    private TextView mTextView;

    public interface CollapseListener {
        void setExpanded(boolean collapse);

        boolean isExpanded();
    }

    /**
     * Null until setCollapseListener is called. While it is null, clicks change nothing and are
     * only passed to the analytics click tracker.
     */
    private CollapseListener mCollapseListener;

    public CollapseView(Context context) {
        super(context);
    }

    public CollapseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookup happens here and not in a constructor because the child with this id exists
        // only after inflation has finished.
        mTextView = (TextView) findViewById(R.id.collapse);
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mCollapseListener == null) {
                       SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Text and icon change only in this handler. Before the first click, they show
                // whatever the layout declares.
                if (mCollapseListener.isExpanded()) {
                    mCollapseListener.setExpanded(false);
                    mTextView.setText(getResources().getString(R.string.info_close));

                    mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_collapse), null, null, null);
                } else {
                    mCollapseListener.setExpanded(true);
                    mTextView.setText(getResources().getString(R.string.info_open));
                    mTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_expand), null, null, null);
                }
                   SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setCollapseListener(CollapseListener collapseListener) {
        mCollapseListener = collapseListener;
    }
}
