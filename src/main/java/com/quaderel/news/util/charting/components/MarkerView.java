package com.quaderel.news.util.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaderel.news.util.charting.data.Entry;

import highlight.Highlight;
import utils.MPPointF;

/**
 * The box a chart shows over the value the user touched: it inflates layoutResource into itself;
 * subclasses fill it in refreshContent and place it by getOffset.
 */
public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Where the box sits against the touched point; (0, 0) puts its corner on it. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Called with the touched value before the box is drawn: measures and lays out the new content. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
