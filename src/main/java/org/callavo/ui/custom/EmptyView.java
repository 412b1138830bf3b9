/*
 * A RelativeLayout that stands in for an empty list. Once inflated it can swap its progress
 * indicator for a text message, and it can tell a listener when a network error is shown. Its
 * child views are looked up in onFinishInflate, so setEmpty and setNetError work only after
 * inflation from a layout that holds both ids.
 */
package org.callavo.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.callavo.messenger.R;

public class EmptyView extends RelativeLayout
{

    private TextView mNoDataView;
    private OnNetErrorListener mOnNetErrorListener;
    private ProgressImageView2 mProgressImageView;

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen only on XML inflation; with the plain constructors both fields stay
        // null.
        mProgressImageView = (ProgressImageView2) findViewById(R.id.view_list_empty_progress);
        mNoDataView = (TextView) findViewById(R.id.view_list_empty_text);
    }

    public void setEmpty(String txt)
    {
        mProgressImageView.setVisibility(GONE);
        mNoDataView.setVisibility(VISIBLE);
        mNoDataView.setText(txt);
    }

    /**
     * Shows the message first, then calls onRefresh if a listener is set; with none set it only
     * shows the text.
     */
    public void setNetError(String txt)
    {
        setEmpty(txt);
        if(mOnNetErrorListener != null)
        {
            mOnNetErrorListener.onRefresh();
        }
    }

    public TextView getNoDataView()
    {
        return mNoDataView;
    }

    public void setOnNetErrorListener(OnNetErrorListener onNetErrorListener) {
        this.mOnNetErrorListener = onNetErrorListener;
    }

    public interface OnNetErrorListener
    {
        void onRefresh();
    }
}
