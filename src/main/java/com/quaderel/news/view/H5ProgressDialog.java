package com.quaderel.news.view;

import android.content.Context;

/**
 * The spinner shown while a web page (H5) action runs; it closes on back.
 */
public class H5ProgressDialog extends ProgressDialog {

    public H5ProgressDialog(Context context) {
        super(context, true);
    }
}
