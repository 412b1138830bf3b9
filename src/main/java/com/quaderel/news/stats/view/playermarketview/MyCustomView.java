/*
 * Renders one player market-value point as a detail view that is painted straight onto a canvas.
 * The two-argument constructor inflates a layout and caches its text fields. refreshContent fills
 * those fields from a PointInfo and sizes the view. The three-argument draw then paints it at a
 * given offset.
 */
package com.quaderel.news.stats.view.playermarketview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.stats.R;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.playermarketview.PointInfo;

public class MyCustomView extends RelativeLayout {
    private TextView tvTime, tvAge, tvTeam, tvValue;
    private LinearLayout ll;

    public MyCustomView(Context context) {
        super(context);
    }

    /**
     * Measuring with UNSPECIFIED specs and laying out at the origin gives the inflated content its
     * natural size, since no parent layout pass does this for a view drawn by hand.
     */
    private void setupLayoutResource(int layoutResource) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(layoutResource, this);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /**
     * Saves the canvas, shifts it so the view's top-left lands at (posX, posY), then restores, so
     * later drawing on the same canvas is not offset.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        int saveId = canvas.save();
        canvas.translate(posX, posY);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    public void refreshContent(PointInfo pointInfo) {
        if (pointInfo == null) {
            return;
        }
        tvTime.setText(pointInfo.getDate());
        tvTeam.setText(pointInfo.getTeam());
        Context context = getContext();
        if (context != null) {
            // Whole millions use the million-unit string, e.g. 5000000 shows 5. Otherwise zh, ja
            // and ko languages show units of 10000 and the rest thousands, truncating, e.g.
            // 2500000 shows 250 or 2500.
            if (pointInfo.getValue() % 1000000 == 0) {
                Integer m = pointInfo.getValue() / 1000000;
                tvValue.setText(context.getString(R.string.player_marker_value_m_unit, String.valueOf(m)));
            } else {
                String language = LanguageUtils.getLanguageCode(context);
                Integer k;
                if (language.contains("zh")||
                        language.equals("ja")||language.equals("ko")) {
                    k = pointInfo.getValue() / 10000;
                } else {
                    k = pointInfo.getValue() / 1000;
                }
                tvValue.setText(context.getString(R.string.player_marker_value_unit, String.valueOf(k)));
            }

            // Any exception from formatting the age string is printed, and the age text keeps its
            // old value.
            try {
                tvAge.setText(context.getString(R.string.age, pointInfo.getAge()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sizes the view again after the text changes, so the bounds fit the new content before
        // the next draw.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public MyCustomView(Context context, int layoutId) {
        super(context);
        setupLayoutResource(layoutId);

        tvTime = (TextView) findViewById(R.id.marker_time);
        tvAge = (TextView) findViewById(R.id.marker_age);
        tvTeam = (TextView) findViewById(R.id.marker_team);
        tvValue = (TextView) findViewById(R.id.marker_value);
        ll = (LinearLayout) findViewById(R.id.ll_custom);
    }
}
