package com.quaderel.news.view;

import android.content.Context;

/**
 * The app's spinning progress dialog; it is the one of org.callavo.ui.custom under this package's
 * name.
 */
public class ProgressDialog extends org.callavo.ui.custom.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public ProgressDialog(Context context, boolean isCancelable) {
        super(context, isCancelable);
    }
}
