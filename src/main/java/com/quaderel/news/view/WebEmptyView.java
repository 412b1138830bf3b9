package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty view over a web page: it follows the page's load progress and hides itself once the
 * page is fully loaded.
 */
public class WebEmptyView extends EmptyView {

    private int mProgress;

    public WebEmptyView(Context context) {
        super(context);
    }

    public WebEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void show(boolean show) {
        mProgress = 0;
        super.show(show);
    }

    /** The page's load progress, 0 to 100. */
    public int getProgress() {
        return mProgress;
    }

    public void onProgressChanged(int progress) {
        mProgress = progress;
        if (progress >= 100) {
            setVisibility(GONE);
        }
    }

    /** The page has nothing to show. */
    public void onEmptyData() {
        onEmpty();
    }
}
