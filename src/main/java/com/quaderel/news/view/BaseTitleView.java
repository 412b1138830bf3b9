package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A title bar that tells a {@link TitleViewListener} which of its parts was clicked.
 */
public abstract class BaseTitleView extends RelativeLayout {

    protected TitleViewListener mTitleViewListener;

    public BaseTitleView(Context context) {
        super(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTitleViewListener(TitleViewListener listener) {
        mTitleViewListener = listener;
    }

    /** Clicks on the title bar's buttons and title. */
    public interface TitleViewListener {
        void onLeftClicked();

        void onLeft1Clicked();

        void onTitleClicked();

        void onRightClicked();

        void onRight1Clicked();
    }

    /** A listener that does nothing, for callers that override only some clicks. */
    public static class BaseTitleViewListener implements TitleViewListener {
        @Override
        public void onLeftClicked() {
        }

        @Override
        public void onLeft1Clicked() {
        }

        @Override
        public void onTitleClicked() {
        }

        @Override
        public void onRightClicked() {
        }

        @Override
        public void onRight1Clicked() {
        }
    }
}
