package com.quaderel.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.model.ExternalInfoModel;

/**
 * The head of an outside post's page: its author, its time and its text (the translation when
 * the page asks for it).
 */
public class ExternalInfoHeadView extends LinearLayout {

    private final TextView mAuthorView;
    private final TextView mTimeView;
    private final TextView mContentView;

    public ExternalInfoHeadView(Context context) {
        this(context, null);
    }

    public ExternalInfoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mAuthorView = new TextView(context);
        mAuthorView.setTextSize(15);
        mAuthorView.setTextColor(0xFF212121);
        addView(mAuthorView);
        mTimeView = new TextView(context);
        mTimeView.setTextSize(12);
        mTimeView.setTextColor(0xFF9E9E9E);
        addView(mTimeView);
        mContentView = new TextView(context);
        mContentView.setTextSize(15);
        mContentView.setTextColor(0xFF424242);
        mContentView.setPadding(0, padding / 2, 0, 0);
        addView(mContentView);
    }

    /** Shows model as listed under type. */
    public void setData(ExternalInfoModel model, String type) {
        setData(model, null, false);
    }

    /** Shows model; with showTranslation its translated text, when it has one. */
    public void setData(ExternalInfoModel model, String sourceId, boolean showTranslation) {
        if (model == null) {
            return;
        }
        mAuthorView.setText(model.author == null ? "" : model.author.name);
        mTimeView.setText(model.created_at);
        mContentView.setText(showTranslation && !TextUtils.isEmpty(model.trans_content)
                ? model.trans_content : model.content);
    }

    /** Starts the head's first video; this head shows text only, so there is none to start. */
    public void startPlayFirstVideo() {
    }

    /** Lets go of what the head holds when its row is recycled; it holds only text. */
    public void recycle() {
    }
}
