/*
 * A line chart of a player's market value, drawn by hand. setData copies the points and x labels
 * and clears any selection. onDraw then places each point evenly across the width and scales its y
 * against the largest y. It draws the connecting line, each point's icon, and the labels under
 * their points. When a tap has selected the nearest point, it also draws the marker view above
 * that point, kept inside the chart.
 */
package com.quaderel.news.view.playermarketview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.quaderel.news.stats.view.playermarketview.MyCustomView;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's market value over time: the points left to right joined by a line, each with its
 * team's icon, the x labels under the chart; a tap on a point shows the marker view over it.
 */
public class PlayerMarketValueView extends View {

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointInfo> mPoints = new ArrayList<>();
    private final List<AxisInfo> mXAxis = new ArrayList<>();
    private MyCustomView mMarkerView;
    /**
     * Index of the tapped point, or -1 for none. It is reset by setData, so an old index never
     * points into new data.
     */
    private int mSelected = -1;
    private final float mDensity;

    public PlayerMarketValueView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mLinePaint.setColor(0xFF43A047);
        mTextPaint.setColor(0xFF757575);
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The points, the x labels and the y labels (the y labels are the points' values). */
    public void setData(List<PointInfo> points, List<AxisInfo> xAxis, List<AxisInfo> yAxis) {
        // The lists are copied, so later changes to the caller's lists do not reach the chart. The
        // null check is missing: a null points or xAxis throws here.
        mPoints.clear();
        mPoints.addAll(points);
        mXAxis.clear();
        mXAxis.addAll(xAxis);
        mSelected = -1;
        invalidate();
    }

    public void setMarkerView(MyCustomView markerView) {
        mMarkerView = markerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the height is wrap_content or unspecified, the height defaults to 200 dp, limited
        // by any maximum the parent gives.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (200 * mDensity), heightMeasureSpec));
    }

    private float pointX(int index) {
        float padding = 24 * mDensity;
        int count = mPoints.size();
        // A single point sits in the centre. Otherwise points are spread evenly between 24 dp side
        // paddings; at width 1000 px, density 1 and 5 points, index 2 is 24 + 952 * 2 / 4 = 500.
        return count <= 1 ? getWidth() / 2f : padding + (getWidth() - 2 * padding) * index / (count - 1);
    }

    private float pointY(int index) {
        // Starting at 1 keeps the divisor non-zero when all values are 0 or the list is empty.
        int max = 1;
        for (PointInfo p : mPoints) {
            max = Math.max(max, p.getY());
        }
        float top = 24 * mDensity;
        float bottom = getHeight() - 24 * mDensity;
        // The largest y is at the top padding and 0 is at the bottom padding. With height 200,
        // density 1 and max 80, a y of 40 gives 176 - 152 * 40 / 80 = 100. The maximum is
        // rescanned on every call.
        return bottom - (bottom - top) * mPoints.get(index).getY() / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPoints.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < mPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(pointX(i), pointY(i));
            } else {
                path.lineTo(pointX(i), pointY(i));
            }
        }
        canvas.drawPath(path, mLinePaint);
        // Icons are 16 dp squares centred on their points.
        int iconHalf = (int) (8 * mDensity);
        for (int i = 0; i < mPoints.size(); i++) {
            Drawable icon = mPoints.get(i).getIcon();
            if (icon != null) {
                int x = (int) pointX(i);
                int y = (int) pointY(i);
                icon.setBounds(x - iconHalf, y - iconHalf, x + iconHalf, y + iconHalf);
                icon.draw(canvas);
            }
        }
        for (AxisInfo axis : mXAxis) {
            // Axis positions are 1-based. Labels whose position has no point are skipped rather
            // than drawn off the line.
            int index = axis.getPosition() - 1;
            if (index >= 0 && index < mPoints.size()) {
                canvas.drawText(axis.getLabel(), pointX(index), getHeight() - 6 * mDensity, mTextPaint);
            }
        }
        if (mMarkerView != null && mSelected >= 0 && mSelected < mPoints.size()) {
            // The marker is filled before its size is read, so the size fits the selected point's
            // content.
            mMarkerView.refreshContent(mPoints.get(mSelected));
            // The marker is centred over the point but kept inside the chart. For a 100 px marker
            // over a point at x 30, 30 - 50 = -20 becomes 0.
            float x = Math.min(Math.max(0, pointX(mSelected) - mMarkerView.getWidth() / 2f),
                    getWidth() - mMarkerView.getWidth());
            // The marker sits above the icon, but never above the top edge.
            float y = Math.max(0, pointY(mSelected) - mMarkerView.getHeight() - iconHalf);
            mMarkerView.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release selects a point. The nearest point is chosen by x alone; a strict <
        // keeps the earlier point on a tie.
        if (event.getAction() == MotionEvent.ACTION_UP && !mPoints.isEmpty()) {
            int nearest = 0;
            for (int i = 1; i < mPoints.size(); i++) {
                if (Math.abs(pointX(i) - event.getX()) < Math.abs(pointX(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            mSelected = nearest;
            invalidate();
        }
        // Always true, so the view receives the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
