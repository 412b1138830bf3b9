package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The confirm dialog a web page opens through the bridge: its title, text, buttons and button
 * colours come from the page.
 */
public class H5Dialog extends NewConfirmDialog {

    public H5Dialog(Context context, ConfirmDialogListener listener) {
        super(context, listener);
    }

    /** Leaves the cancel button alone. */
    public void hideConfirmButton() {
        mConfirm.setVisibility(View.GONE);
    }

    /** color as "#RRGGBB". */
    public void setCancelColor(String color) {
        mCancel.setTextColor(Color.parseColor(color));
    }

    public void setConfirmColor(String color) {
        mConfirm.setTextColor(Color.parseColor(color));
    }
}
