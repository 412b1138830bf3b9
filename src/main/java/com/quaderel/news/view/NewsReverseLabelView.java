/*
 * Shows a row of metadata under a news item: publish time, a run of fire icons, a comment count
 * with its icon, and coloured labels, all filled from a NewsGsonModel. onFinishInflate binds the
 * child views from the layout, so setData and hideLeft can only be called after inflation. setData
 * makes each part visible or gone on its own and records whether anything was shown; if nothing
 * was, the whole row hides itself. hideLeft hides the time, fire and label parts and leaves the
 * comment part as it was.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;

public class NewsReverseLabelView  extends ConstraintLayout {

    public NewsReverseLabelView(Context context) {
        super(context);
    }

    public NewsReverseLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsReverseLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ImageView ivComment;

    private TextView tvComment;

    private TextView tvTime;

    private LinearLayout lvFire;

    private LinearLayout lvLable;


    /**
     * Leaves the row's own visibility as it is; the next setData call sets these three parts again
     * by its own rules.
     */
    public void hideLeft() {
        tvTime.setVisibility(View.GONE);
        lvFire.setVisibility(View.GONE);
        lvLable.setVisibility(View.GONE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Every view field stays null until this runs, so setData before inflation throws a
        // NullPointerException.
        ivComment = findViewById(R.id.comment_icon);
        tvComment = findViewById(R.id.comment_item_count);
        tvTime = findViewById(R.id.publish_time);
        lvFire = findViewById(R.id.fire);
        lvLable = findViewById(R.id.label_layout);
    }

    public void setData(NewsGsonModel model, int interval) {
        // The interval is passed through AppUtils.dip2px, and the result becomes the bottom
        // padding; the other three paddings are reset to zero.
        interval = AppUtils.dip2px(getContext(), interval);
        setPadding(0, 0, 0, interval);
        // Turns true when any part becomes visible, and decides the row's own visibility at the
        // end.
        boolean isShow = false;
        if (!TextUtils.isEmpty(model.time_show)) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(model.time_show);
            isShow = true;
        } else {
            tvTime.setVisibility(View.GONE);
        }
        if (model.fire_num > 0) {
            // The old icons are removed first, because a second setData call would otherwise add
            // to the previous icons.
            lvFire.removeAllViews();
            lvFire.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.fire_num; i++) {
                ImageView img = new ImageView(getContext());
                img.setImageResource(R.drawable.fire);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dip2px(getContext(), 14.0F), AppUtils.dip2px(getContext(), 14.0F));
                // Only the last icon has no right margin, so with fire_num 3 the first two icons
                // are each followed by a 4-dip gap.
                if (i != model.fire_num - 1) {
                    params.rightMargin = AppUtils.dip2px(getContext(), 4.0F);
                }
                lvFire.addView(img, params);
            }
            isShow = true;
        } else {
            lvFire.setVisibility(View.GONE);
        }
        // The count shows only when comments are enabled and the total is positive; if either
        // check fails, the text and icon are hidden and isShow stays unchanged.
        if (model.show_comments) {
            if (model.comments_total > 0) {
                tvComment.setText(getContext().getResources().getString(R.string.news_comment_count, model.comments_total));
                tvComment.setVisibility(VISIBLE);
                ivComment.setVisibility(VISIBLE);
                isShow = true;
            } else {
                tvComment.setVisibility(GONE);
                ivComment.setVisibility(GONE);
            }
        } else {
            tvComment.setVisibility(GONE);
            ivComment.setVisibility(GONE);
        }

        // isShow is set for any non-empty list, even if every entry is null or has empty text, so
        // the row can stay visible with an empty label layout.
        if (model.labels != null && model.labels.size() > 0) {
            lvLable.removeAllViews();
            lvLable.setVisibility(View.VISIBLE);
            int count = model.labels.size();
            for (int i = 0; i < count; i++) {
                LabelsModel label = model.labels.get(i);
                if (label != null && !TextUtils.isEmpty(label.label)) {
                    TextView tvLable = new TextView(getContext());
                    tvLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    // Each label gets the dot string resource as a prefix.
                    tvLable.setText(getContext().getString(R.string.dot) + label.label);
                    tvLable.setMaxLines(1);
                    tvLable.setIncludeFontPadding(false);
                    tvLable.setEllipsize(TextUtils.TruncateAt.END);
                    tvLable.setPadding(0, 0, AppUtils.dip2px(getContext(), 7.0F), 0);
                    // Color.parseColor throws IllegalArgumentException on a string it cannot read;
                    // the catch below swallows it.
                    if (!TextUtils.isEmpty(label.color)) {
                        try {
                            tvLable.setTextColor(Color.parseColor(label.color));
                        } catch (IllegalArgumentException e) {
                            // Keep the default text colour.
                        }
                    }
                    // The 7-dip right padding is dropped by index against count, so if the final
                    // entry is skipped, the last label shown keeps its padding.
                    if (i == count - 1) {
                        tvLable.setPadding(0, 0, 0, 0);
                    }
                    lvLable.addView(tvLable);
                }
            }
            isShow = true;
        } else {
            lvLable.setVisibility(View.GONE);
        }

        if (isShow) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
