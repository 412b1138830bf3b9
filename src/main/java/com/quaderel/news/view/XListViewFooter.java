package com.quaderel.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.R;

/**
 * The "load more" row at the end of a list. Its state says what it shows:
 * {@link #STATE_NORMAL} and {@link #STATE_READY} the load-more hint, {@link #STATE_LOADING} and
 * {@link #STATE_BUSY} a spinner, {@link #STATE_NO_MORE} that nothing more comes, and
 * {@link #STATE_HIDDEN} nothing.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;
    public static final int STATE_BUSY = 4;
    public static final int STATE_HIDDEN = 6;

    private View mContent;
    private View mProgress;
    private TextView mHint;
    private int mState = STATE_NORMAL;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, true);
        mContent = findViewById(R.id.xlistview_footer_content);
        mProgress = findViewById(R.id.xlistview_footer_progressbar);
        mHint = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        mState = state;
        mContent.setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
        switch (state) {
            case STATE_LOADING:
            case STATE_BUSY:
                mProgress.setVisibility(VISIBLE);
                mHint.setText(R.string.xlistview_footer_hint_loading);
                break;
            case STATE_NO_MORE:
                mProgress.setVisibility(GONE);
                mHint.setText(R.string.xlistview_footer_hint_no_more);
                break;
            default:
                mProgress.setVisibility(GONE);
                mHint.setText(R.string.xlistview_footer_hint_normal);
                break;
        }
    }

    /** Shows message in place of the state's hint, until the next state. */
    public void setMessage(String message) {
        mHint.setText(message);
    }

    public int getState() {
        return mState;
    }
}
