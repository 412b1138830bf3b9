// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: a
// confirm dialog with a message and two buttons, built in code.
package com.xiao.nicevideoplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayerConfirmDialog extends Dialog {
    /** The buttons' clicks. */
    public interface OnButtonClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }

    private final TextView mContent;
    private final Button mConfirm;
    private final Button mCancel;

    public PlayerConfirmDialog(Context context, final OnButtonClickListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mContent = new TextView(context);
        mConfirm = new Button(context);
        mCancel = new Button(context);
        root.addView(mContent);
        root.addView(mConfirm);
        root.addView(mCancel);
        setContentView(root);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(v);
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(v);
            }
        });
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setConfirm(String text) {
        mConfirm.setText(text);
    }

    public void setCancel(String text) {
        mCancel.setText(text);
    }
}
