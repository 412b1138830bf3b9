package com.quaderel.news.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.R;

/**
 * A question with a cancel and a confirm button (or one button); the listener hears which was
 * pressed and closes the dialog itself.
 */
public class NewConfirmDialog extends Dialog implements View.OnClickListener {

    private final ConfirmDialogListener mListener;
    private final TextView mTitle;
    private final TextView mContent;
    protected final TextView mCancel;
    protected final TextView mConfirm;

    public NewConfirmDialog(Context context, ConfirmDialogListener listener) {
        super(context, R.style.Telegram_DialogStyle);
        mListener = listener;
        setContentView(R.layout.dialog_new_confirm);
        mTitle = (TextView) findViewById(R.id.confirm_dialog_title);
        mContent = (TextView) findViewById(R.id.confirm_dialog_content);
        mCancel = (TextView) findViewById(R.id.confirm_dialog_cancel);
        mConfirm = (TextView) findViewById(R.id.confirm_dialog_confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mCancel) {
            mListener.onCancel(v);
        } else if (v == mConfirm) {
            mListener.onConfirm(v);
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /** Sets the content, with room above and below it as there is no title. */
    public void setContentAndPadding(String content) {
        setContent(content);
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        mContent.setPadding(mContent.getPaddingLeft(), padding, mContent.getPaddingRight(), padding);
    }

    public void setCancel(String text) {
        mCancel.setText(text);
    }

    public void setConfirm(String text) {
        mConfirm.setText(text);
    }

    /** Sets both buttons' texts and, unless 0, their text colours. */
    public void setCancleAndConfirmBtnStyle(String cancel, String confirm, int cancelColor, int confirmColor) {
        setCancel(cancel);
        setConfirm(confirm);
        if (cancelColor != 0) {
            mCancel.setTextColor(cancelColor);
        }
        if (confirmColor != 0) {
            mConfirm.setTextColor(confirmColor);
        }
    }

    /** Leaves the confirm button alone, labelled text. */
    public void setSingleButtonStyle(String text) {
        mCancel.setVisibility(View.GONE);
        setConfirm(text);
    }

    /** Told which button was pressed. */
    public interface ConfirmDialogListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
