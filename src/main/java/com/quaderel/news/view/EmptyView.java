package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.R;

/**
 * The state shown in place of a list or page while it has nothing to show: a spinner while
 * loading, a message (with an image) when empty or failed, and a refresh button when a retry
 * is offered. Its own children come from view_empty_content.
 */
public class EmptyView extends org.callavo.ui.custom.EmptyView {

    private View mContent;
    private View mProgress;
    private ImageView mImage;
    private TextView mText;
    private TextView mRefresh;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_empty_content, this, true);
        mContent = findViewById(R.id.view_list_empty_content);
        mProgress = findViewById(R.id.view_list_empty_progress);
        mImage = (ImageView) findViewById(R.id.view_list_empty_image);
        mText = (TextView) findViewById(R.id.view_list_empty_text);
        mRefresh = (TextView) findViewById(R.id.refresh);
    }

    /** Shows the view in its loading state, or hides it. */
    public void show(boolean show) {
        if (show) {
            setVisibility(VISIBLE);
            onLoading();
        } else {
            setVisibility(GONE);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** Shows the loading state with its content at the bottom of the view. */
    public void showBottom(boolean show) {
        show(show);
        mContent.setTranslationY(show ? getHeight() / 4f : 0f);
    }

    public void showLoading(boolean show) {
        show(show);
    }

    public void onLoading() {
        mProgress.setVisibility(VISIBLE);
        mImage.setVisibility(GONE);
        mText.setVisibility(GONE);
        mRefresh.setVisibility(GONE);
    }

    public void onEmpty() {
        onEmpty(getContext().getString(R.string.no_data));
    }

    public void onEmpty(String text) {
        showNothingData(0, text, null);
    }

    public void onFailed(String text) {
        showNothingData(0, text, null);
    }

    /** The no-network image and message, with the retry button if refreshEnable. */
    public void showNetworkNotGoodStatus(boolean refreshEnable) {
        showNothingData(R.drawable.no_network, getContext().getString(R.string.network_not_good),
                refreshEnable ? getContext().getString(R.string.refresh_retry) : null);
    }

    /**
     * Shows the image (none if 0), the text, and the refresh button labelled refreshText (none if
     * refreshText is empty).
     */
    public void showNothingData(int drawableRes, String text, String refreshText) {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        if (drawableRes != 0) {
            mImage.setImageResource(drawableRes);
            mImage.setVisibility(VISIBLE);
        } else {
            mImage.setVisibility(GONE);
        }
        mText.setText(text);
        mText.setVisibility(VISIBLE);
        if (refreshText != null && refreshText.length() > 0) {
            mRefresh.setText(refreshText);
            mRefresh.setVisibility(VISIBLE);
        } else {
            mRefresh.setVisibility(GONE);
        }
    }

    public void setOnRefresh(OnClickListener listener) {
        mRefresh.setOnClickListener(listener);
    }

    public void setmOnRefresh(OnClickListener listener) {
        setOnRefresh(listener);
    }

    public void setText(String text) {
        showNothingData(0, text, null);
    }

    public TextView getTextView() {
        return mText;
    }

    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setEmptyBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setEmptyBackground(int resId) {
        setBackgroundResource(resId);
    }
}
