/*
 * Shows the regions' phrases as a plain item list. A tap closes the dialog and passes the chosen
 * phrase and its list index to onConfirm. The cancel button only closes the dialog and reports
 * nothing.
 */
package com.quaderel.news.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaderel.news.R;
import com.quaderel.news.model.RegionModel;

import java.util.List;

/**
 * Lets the user pick a region from the list; the choice is told with its name and its index.
 */
public abstract class LocationSettingDialog {

    private final AlertDialog mDialog;

    public LocationSettingDialog(Context context, final List<RegionModel> regions) {
        // A null list gives an empty array and an empty dialog, without any call to regions.get.
        CharSequence[] names = new CharSequence[regions == null ? 0 : regions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).phrase;
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.location_setting_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which matches the order of names, which was built from regions;
                        // region_id therefore receives this list position, not a value read from
                        // the model.
                        onConfirm(regions.get(which).phrase, which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public abstract void onConfirm(String country, int region_id);
}
