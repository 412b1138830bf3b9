/*
 * Builds a single-choice AlertDialog from the sources' titles with the given row checked. A tap on
 * a row dismisses the dialog, then hands the chosen model and its index to onItemClicked. A cancel
 * goes to this object as the OnCancelListener, so a subclass must supply onCancel as well as
 * onItemClicked.
 */
package com.quaderel.news.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaderel.news.R;
import com.quaderel.news.model.MatchLiveModel;

import java.util.List;

/**
 * Lists a match's video sources, the one playing (position) checked; a pick or a cancel is told
 * to the subclass.
 */
public abstract class LiveVideoListDialog implements DialogInterface.OnCancelListener {

    private final AlertDialog mDialog;

    public LiveVideoListDialog(Context context, final List<MatchLiveModel> lives, int position) {
        // A null list gives an empty array, so the dialog opens with no rows and the loop never
        // calls lives.get.
        CharSequence[] titles = new CharSequence[lives == null ? 0 : lives.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = lives.get(i).title;
        }
        mDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.live_video_list_title)
                .setSingleChoiceItems(titles, position, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which indexes lives directly, because titles was filled from lives in
                        // the same order; mDialog is read at click time, after the constructor has
                        // assigned it.
                        onItemClicked(mDialog.getListView(), lives.get(which), which);
                    }
                })
                .setOnCancelListener(this)
                .create();
    }

    public void show() {
        mDialog.show();
    }

    public abstract void onItemClicked(android.view.View view, MatchLiveModel liveModel, int position);
}
