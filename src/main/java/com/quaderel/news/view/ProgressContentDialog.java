/*
 * Modal progress dialog that shows a progress view above a text message, using the DialogStyle
 * theme. The message is kept from the constructor and only written into the TextView in onCreate,
 * after the layout is inflated. The progress view is made visible when the dialog window attaches
 * and gone when it detaches.
 */
package com.quaderel.news.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.R;

public class ProgressContentDialog extends Dialog
{
    ProgressImageView mProgressView;
    TextView mTvContent;

    String mContent;

    public ProgressContentDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        this.mContent = content;
    }

    /**
     * Same as the two-argument constructor, but it also sets whether the dialog can be cancelled.
     */
    public ProgressContentDialog(Context context,boolean isCanCancel, String content) {
        super(context, R.style.DialogStyle);
        setCancelable(isCanCancel);
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_content);
        mProgressView = (ProgressImageView)findViewById(R.id.view_list_empty_progress);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvContent.setText(mContent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mProgressView is only assigned in onCreate, so this check covers the window attaching
        // before that lookup has run.
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

}
