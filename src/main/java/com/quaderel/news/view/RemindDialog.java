package com.quaderel.news.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A notice with one button that closes it: the message, under a title when one is given.
 */
public class RemindDialog {

    private final AlertDialog mDialog;

    public RemindDialog(Context context, String message) {
        this(context, message, null);
    }

    public RemindDialog(Context context, String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (title != null) {
            builder.setTitle(title);
        }
        mDialog = builder.create();
    }

    public void show() {
        mDialog.show();
    }
}
