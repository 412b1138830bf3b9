/*
 * Shows a titled list of two choices, camera first and gallery second. The pick is handed to the
 * subclass's takePhoto or useNativeGalley, and Cancel just closes the dialog.
 */
package com.quaderel.news.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaderel.news.R;

/**
 * Asks where a picture comes from: the camera or the gallery.
 */
public abstract class SelectPicAlerDialog {

    private final AlertDialog mDialog;

    public SelectPicAlerDialog(Context context, String title) {
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(new CharSequence[]{context.getString(R.string.select_pic_camera),
                        context.getString(R.string.select_pic_gallery)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera entry; any other index, which here can only be 1,
                        // goes to the gallery.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            useNativeGalley();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public abstract void takePhoto();

    public abstract void useNativeGalley();
}
