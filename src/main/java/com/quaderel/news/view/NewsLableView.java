/*
 * Fills the metadata row under a news item: publish time, a repeated fire icon, a comment count
 * and coloured labels. onFinishInflate looks up the child views, so setData and hideLeft work only
 * after inflation; setData then shows or hides each part based on one NewsGsonModel.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;

public class NewsLableView extends RelativeLayout {
    private ImageView ivComment;
    private TextView tvComment;
    private TextView tvTime;
    private LinearLayout lvFire;
    private LinearLayout lvLable;
    private RelativeLayout rlRoot;

    public NewsLableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewsLableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsLableView(Context context) {
        super(context);
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ivComment = (ImageView) findViewById(R.id.comment_icon);
        tvComment = (TextView) findViewById(R.id.comment_item_count);
        tvTime = (TextView) findViewById(R.id.publish_time);
        lvFire = (LinearLayout) findViewById(R.id.fire);
        lvLable = (LinearLayout) findViewById(R.id.label_layout);
        rlRoot = (RelativeLayout) findViewById(R.id.news_lable_layout);
    }

    public void setData(NewsGsonModel model, int index) {
        // The bottom padding depends on the item's index through AppUtils.
        rlRoot.setPadding(0, 0, 0, AppUtils.getBottomPadding(getContext(), index));
        if (TextUtils.isEmpty(model.time_show)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(model.time_show);
        }
        if (model.fire_num > 0) {
            // Old icons are removed first so that calling setData again doesn't pile on icons from
            // the previous model; a fire_num of 3 adds three icons.
            lvFire.removeAllViews();
            lvFire.setVisibility(View.VISIBLE);
            for (int i = 0; i < model.fire_num; i++) {
                ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.fire_layout, lvFire, false);
                lvFire.addView(imageView);
            }
        } else {
            lvFire.setVisibility(View.GONE);
        }
        if (model.show_comments) {
            // The count shows only when comments are enabled and the total is above zero;
            // otherwise the icon and the text are hidden together.
            if (model.comments_total > 0) {
                tvComment.setText(getContext().getResources().getString(R.string.news_comment_count, model.comments_total));
                tvComment.setVisibility(View.VISIBLE);
                ivComment.setVisibility(View.VISIBLE);

            } else {
                tvComment.setVisibility(View.GONE);
                ivComment.setVisibility(View.GONE);
            }
        } else {
            tvComment.setVisibility(View.GONE);
            ivComment.setVisibility(View.GONE);
        }
        if (model.labels != null && model.labels.size() > 0) {
            // Old labels are cleared before new ones are added; null entries and entries with
            // blank text are skipped.
            lvLable.removeAllViews();
            lvLable.setVisibility(View.VISIBLE);
            int count = model.labels.size();
            for (int i = 0; i < count; i++) {
                LabelsModel labelModel = model.labels.get(i);
                if (labelModel != null) {
                    if (!TextUtils.isEmpty(labelModel.label)) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.label_layout, null);
                        textView.setText(getContext().getString(R.string.dot) + labelModel.label);
                        if (!TextUtils.isEmpty(labelModel.color)) {
                            try {
                                textView.setTextColor(Color.parseColor(labelModel.color));
                            } catch (IllegalArgumentException e) {
                                // Keep the layout's default text colour.
                            }
                        }
                        // Only the entry at the list's last index loses its padding, so if that
                        // entry is skipped, every added label keeps the layout's padding.
                        if (i == count - 1) {
                            textView.setPadding(0, 0, 0, 0);
                        }
                        lvLable.addView(textView);
                    }
                }
            }
        } else {
            lvLable.setVisibility(View.GONE);
        }
    }

    /**
     * Hides time, fire and labels but leaves the comment icon and count as they are.
     */
    public void hideLeft() {
        tvTime.setVisibility(View.GONE);
        lvFire.setVisibility(View.GONE);
        lvLable.setVisibility(View.GONE);
    }
}
