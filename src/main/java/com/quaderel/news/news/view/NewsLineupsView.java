/*
 * Draws a football pitch outline with one shared paint and places its children on that pitch by
 * hand. onMeasure fixes the height at 1.2 times the width, and onDraw scales every marking from
 * that width and height. Player items and event markers carry grid positions on a 0 to 101 scale,
 * which getXY turns into pixels. Home positions fill the top half, while away positions are
 * mirrored and spread over the full height. Children recognised by their String tag are pinned to
 * corners of either half instead.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quaderel.news.util.AppUtils;

public class NewsLineupsView extends FrameLayout {
    /**
     * Parsed once in the constructor as an ARGB colour string, and used for every pitch marking.
     */
    private final String mLineColor = "#80FFFFFF";
    /**
     * Grid positions are divided by this value, so 0 maps to the inner edge of the border line and
     * 101 to the opposite inner edge; for example x=101 gives lineWidth + widthWithoutLine, which
     * is measuredWidth - lineWidth.
     */
    private static final int mProportion = 101;
    /**
     * Shared by all markings; onDraw switches it to FILL for the centre dot and back to STROKE, so
     * it is in stroke style between draws.
     */
    private final Paint mPaint;
    private final int lineWidth = 1;

    public NewsLineupsView(Context context) {
        this(context, null);
    }

    public NewsLineupsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsLineupsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor(mLineColor));
        // The stroke equals getLineWidth(), and the half-line and full-line insets in onDraw and
        // getXY rely on that.
        mPaint.setStrokeWidth(AppUtils.dpToPx(getContext(), 1));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    private int getHeightWithoutLine() {
        // Usable height of the top half for home positions; for example a measured height of 1200
        // with a 3 px line gives 600 - 6 = 594.
        return (getMeasuredHeight() / 2) - getLineWidth() * 2;
    }

    private int getLineWidth() {
        return AppUtils.dpToPx(getContext(), 1);
    }

    private int getWidthWithoutLine() {
        return getMeasuredWidth() - getLineWidth() * 2;
    }

    private int[] getXY(int x, int y, boolean isAway) {
        int[] xy = new int[2];
        int heightWithoutLine;
        if (isAway) {
            // away positions are mirrored and spread over the full height
            x = mProportion - x;
            // For example an away player at x=20, y=30 becomes 81, 71, and is then scaled over the
            // full height rather than the top half.
            y = mProportion - y;
            heightWithoutLine = getMeasuredHeight() - getLineWidth() * 2;
        } else {
            heightWithoutLine = getHeightWithoutLine();
        }
        xy[0] = getLineWidth() + getWidthWithoutLine() * x / mProportion;
        xy[1] = getLineWidth() + heightWithoutLine * y / mProportion;
        return xy;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border is inset by half a stroke so that the whole stroke stays inside the view; the
        // lines after it run from getLineWidth() to the size minus getLineWidth(), just inside
        // that border.
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        // border
        canvas.drawRect(getLineWidth() / 2f, getLineWidth() / 2f, width - getLineWidth() / 2f, height - getLineWidth() / 2f, mPaint);
        // 中间线
        canvas.drawLine(getLineWidth(), height / 2f, width - getLineWidth(), height / 2f, mPaint);
        // 园
        canvas.drawCircle(width / 2F, height / 2F, width / 7f, mPaint);
        // 点
        mPaint.setStyle(Paint.Style.FILL);
        // The radius is a fixed 8 pixels, not dp-scaled; the style goes back to STROKE on the next
        // line, or every later line and the next frame would be filled.
        canvas.drawCircle(width / 2F, height / 2F, 8, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        // 上端线
        float ls = (width * 3) / 14f;
        // Penalty-box sides sit at 3/14 and 11/14 of the width and are ls long, so the box depth
        // equals its left offset; width 1400 gives ls=300 and le=1100, with the sides reaching
        // y=300+line.
        float le = (width * 11) / 14f;
        canvas.drawLine(ls, getLineWidth(), ls, ls + getLineWidth(), mPaint);
        canvas.drawLine(le, getLineWidth(), le, ls + getLineWidth(), mPaint);
        // 端线
        canvas.drawLine(ls + getLineWidth() / 2f, ls + getLineWidth() / 2f, le - getLineWidth() / 2f, ls + getLineWidth() / 2f, mPaint);

        // 上门线
        float lps = (width * 11) / 28F;
        // Goal-area sides sit at 11/28 and 17/28 of the width, with depth width/14; width 1400
        // gives 550, 850 and 100.
        float lpe = (width * 17) / 28F;
        float lpl = (width / 14F);
        canvas.drawLine(lps, getLineWidth(), lps, lpl + getLineWidth(), mPaint);
        canvas.drawLine(lpe, getLineWidth(), lpe, lpl + getLineWidth(), mPaint);
        //门线
        canvas.drawLine(lps + getLineWidth() / 2f, lpl + getLineWidth() / 2f, lpe - getLineWidth() / 2f, lpl + getLineWidth() / 2f, mPaint);
        // 下端线
        canvas.drawLine(ls, height - getLineWidth(), ls, height - ls - getLineWidth(), mPaint);
        // The bottom box mirrors the top one by measuring from height; with width 1400, onMeasure
        // makes the height 1680, so the sides run from 1680-line up to 1380-line.
        canvas.drawLine(le, height - getLineWidth(), le, height - ls - getLineWidth(), mPaint);
        // 门线
        canvas.drawLine(ls + getLineWidth() / 2f, height - ls - getLineWidth() / 2f, le - getLineWidth() / 2f, height - ls - getLineWidth() / 2f, mPaint);

        // 下门线
        lpl = (height - (width / 14F));
        // lpl now holds the y of the bottom goal-area line, height - width/14, for example 1680 -
        // 100 = 1580.
        canvas.drawLine(lps, height - getLineWidth(), lps, lpl - getLineWidth(), mPaint);
        canvas.drawLine(lpe, height - getLineWidth(), lpe, lpl - getLineWidth(), mPaint);
        //门线
        canvas.drawLine(lps + getLineWidth() / 2f, lpl - getLineWidth() / 2f, lpe - getLineWidth() / 2f, lpl - getLineWidth() / 2f, mPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout's own placement is replaced because super is not called, so only children
        // matching one of the cases below are laid out here.
        int count = getChildCount();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int l;
            int t;
            int r;
            int b;
            if (child instanceof NewsLineupsItemView) {
                NewsLineupsItemView itemView = (NewsLineupsItemView) child;
                // The item is centred on its grid point; only the top is clamped to 0, so items
                // near the top stay inside while the other edges are left as computed.
                int[] xy = getXY(itemView.getPersonX(), itemView.getPersonY(), itemView.isAway());
                l = xy[0] - w / 2;
                t = xy[1] - h / 2;
                if (t < 0) {
                    t = 0;
                }
                r = l + w;
                b = t + h;
                itemView.layout(l, t, r, b);
            } else if (child instanceof NewsLineupsEventView) {
                NewsLineupsEventView itemView = (NewsLineupsEventView) child;
                int[] xy = getXY(itemView.getPositionX(), itemView.getPositionY(), itemView.isAway());
                // -1 means no position; an event position other than 1 or 2 leaves both values at
                // -1, and that child is skipped.
                l = -1;
                t = -1;
                if (itemView.getEventPosition() == 1) {
                    // Position 1 puts the marker 5 dp right of the point with its top 36 dp above
                    // it; position 2 keeps the same offset but only 4 dp above.
                    l = xy[0] + AppUtils.dpToPx(getContext(), 5);
                    t = xy[1] - AppUtils.dpToPx(getContext(), 36);
                } else if (itemView.getEventPosition() == 2) {
                    l = xy[0] + AppUtils.dpToPx(getContext(), 5);
                    t = xy[1] - AppUtils.dpToPx(getContext(), 4);
                }
                r = l + w;
                b = t + h;
                if (l != -1 && t != -1) {
                    child.layout(l, t, r, b);
                }
            } else {
                // The tag must be a String or null; a null tag matches no case, so that child is
                // not laid out.
                String tag = (String) child.getTag();
                if ("weather".equals(tag)) {
                    // "weather" and "home_prediction" use the same top-right spot, 6 dp in from
                    // the border and 3 dp down.
                    l = width - getLineWidth() - AppUtils.dpToPx(getContext(), 6) - w;
                    t = getLineWidth() + AppUtils.dpToPx(getContext(), 3);
                    r = l + w;
                    b = t + h;
                    child.layout(l, t, r, b);
                } else if ("home_formation".equals(tag)) {
                    l = getLineWidth() + AppUtils.dpToPx(getContext(), 6);
                    t = getLineWidth() + AppUtils.dpToPx(getContext(), 3);
                    r = l + w;
                    b = t + h;
                    child.layout(l, t, r, b);
                } else if ("away_formation".equals(tag)) {
                    l = getLineWidth() + AppUtils.dpToPx(getContext(), 6);
                    // Away labels start 3 dp below the halfway line, mirroring the home labels at
                    // the top.
                    t = height / 2 + getLineWidth() + AppUtils.dpToPx(getContext(), 3);
                    r = l + w;
                    b = t + h;
                    child.layout(l, t, r, b);
                } else if ("home_prediction".equals(tag)) {
                    l = width - getLineWidth() - AppUtils.dpToPx(getContext(), 6) - w;
                    t = getLineWidth() + AppUtils.dpToPx(getContext(), 3);
                    r = l + w;
                    b = t + h;
                    child.layout(l, t, r, b);
                } else if ("away_prediction".equals(tag)) {
                    l = width - getLineWidth() - AppUtils.dpToPx(getContext(), 6) - w;
                    t = height / 2 + getLineWidth() + AppUtils.dpToPx(getContext(), 3);
                    r = l + w;
                    b = t + h;
                    child.layout(l, t, r, b);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children against the incoming specs; then only the view's own size is
        // replaced, ignoring the height spec, for example width 1000 gives height 1200.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * 1.20f));
    }
}
