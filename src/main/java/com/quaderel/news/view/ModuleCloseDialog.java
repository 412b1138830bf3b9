package com.quaderel.news.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Asks what to do with a module of the news list (remove it, or change it); closing the dialog
 * without a choice is told apart as onClose.
 */
public class ModuleCloseDialog extends NewConfirmDialog {

    public ModuleCloseDialog(Context context, final ConfirmDialogListener listener) {
        super(context, listener);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onClose(getWindow() == null ? null : getWindow().getDecorView());
                }
            }
        });
    }

    /** Told of the choice, or that the dialog was closed without one. */
    public interface ConfirmDialogListener extends NewConfirmDialog.ConfirmDialogListener {
        void onClose(View view);
    }
}
