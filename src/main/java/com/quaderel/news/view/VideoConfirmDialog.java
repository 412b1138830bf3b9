package com.quaderel.news.view;

import android.content.Context;

/**
 * The confirm dialog shown before a video opens (its statement), with a title.
 */
public class VideoConfirmDialog extends NewConfirmDialog {

    public VideoConfirmDialog(Context context, ConfirmDialogListener listener) {
        super(context, listener);
    }
}
