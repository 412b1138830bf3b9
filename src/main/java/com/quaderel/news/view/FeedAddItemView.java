package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.FeedDataListModel;

/**
 * One channel that can be added to the feed: its avatar and name, marked while selected; a click
 * tells the listener, which flips the selection.
 */
public class FeedAddItemView extends LinearLayout implements View.OnClickListener {

    private final UnifyImageView mAvatar;
    private final TextView mName;
    private FeedDataListModel mModel;
    private OnFeedClickListener mListener;

    public FeedAddItemView(Context context) {
        this(context, null);
    }

    public FeedAddItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mAvatar = new UnifyImageView(context);
        addView(mAvatar, new LayoutParams(size, size));
        mName = new TextView(context);
        mName.setGravity(Gravity.CENTER);
        mName.setSingleLine(true);
        mName.setTextSize(12);
        addView(mName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setData(FeedDataListModel model) {
        mModel = model;
        mAvatar.setImageURI(model.avatar);
        mName.setText(model.name);
        setSelected(model.isSelect);
        mName.setTextColor(model.isSelect ? 0xFF2E7D32 : 0xFF424242);
        mAvatar.setAlpha(model.isSelect ? 1f : 0.6f);
    }

    public void setOnFeedClickListener(OnFeedClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && mModel != null) {
            mListener.onClick(this, mModel);
        }
    }

    /** Told which channel was clicked. */
    public interface OnFeedClickListener {
        void onClick(FeedAddItemView itemView, FeedDataListModel model);
    }
}
