package com.quaderel.news.view;

import android.content.Context;
import android.view.View;

/**
 * A notice with a title, a text and one button that closes it.
 */
public class ShowDialog extends NewConfirmDialog {

    public ShowDialog(Context context) {
        super(context, null);
        setSingleButtonStyle(context.getString(android.R.string.ok));
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
