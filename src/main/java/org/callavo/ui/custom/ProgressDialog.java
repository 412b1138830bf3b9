/*
 * Shows a progress dialog whose layout holds a ProgressImageView2. The view is looked up once in
 * onCreate. It is then shown when the dialog's window attaches and hidden when it detaches, which
 * starts and clears its animation.
 */
package org.callavo.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.callavo.messenger.R;

public class ProgressDialog extends Dialog {

	ProgressImageView2 mProgressView;

    public ProgressDialog(Context context) {
        super(context, R.style.Telegram_DialogStyle);
    }
    public ProgressDialog(Context context,boolean isCancelable) {
        super(context, R.style.Telegram_DialogStyle);
        setCancelable(isCancelable);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress2);
        // Stays null until onCreate runs, so the window callbacks below check for null before
        // touching it.
        mProgressView = (ProgressImageView2) findViewById(R.id.view_list_empty_progress);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (mProgressView != null) {
            mProgressView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    public void setMessage(String message)
    {

    }
}
