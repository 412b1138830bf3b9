package com.quaderel.news.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.R;

/**
 * The dialog shown while a post or a feedback is being sent: a message, a spinner and one
 * button that cancels the sending (the listener hears it).
 */
public class CreateThreadDialog extends Dialog {

    private final TextView mContent;
    private final View mProgress;
    private final TextView mConfirm;

    public CreateThreadDialog(Context context, final DialogListener listener) {
        super(context, R.style.Telegram_DialogStyle);
        setContentView(R.layout.dialog_create_thread);
        setCancelable(false);
        mContent = (TextView) findViewById(R.id.create_thread_content);
        mProgress = findViewById(R.id.create_thread_progress);
        mConfirm = (TextView) findViewById(R.id.create_thread_confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setConfirm(String text) {
        mConfirm.setText(text);
    }

    public void showProgress(boolean show) {
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Told that the user cancelled the sending. */
    public interface DialogListener {
        void onCancel(View view);
    }
}
