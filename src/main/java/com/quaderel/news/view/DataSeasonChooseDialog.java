package com.quaderel.news.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quaderel.news.R;
import com.quaderel.news.model.data.RankingTabModel;
import com.quaderel.news.model.gson.RankingGsonModel;

import java.util.List;

/**
 * Lets the user pick a season of a data page (the current one, by name, checked); the pick is
 * told with the season's name and its tabs. show() opens it.
 */
public abstract class DataSeasonChooseDialog {
    private final AlertDialog dialog;

    public DataSeasonChooseDialog(Context context, final List<RankingGsonModel> seasons, String current) {
        CharSequence[] names = new CharSequence[seasons == null ? 0 : seasons.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = seasons.get(i).title;
            if (names[i] != null && names[i].equals(current)) {
                checked = i;
            }
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.data_season_choose_title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onConfirm(seasons.get(which).title, seasons.get(which).sub_tabs);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public abstract void onConfirm(String name, List<RankingTabModel> tabs);
}
