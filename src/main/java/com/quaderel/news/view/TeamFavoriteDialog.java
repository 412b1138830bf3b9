package com.quaderel.news.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.model.TeamGuideFavoriteAlertModel;
import com.quaderel.news.view.wheel.BaseDialog;

/**
 * Asks the user to follow the team or player of a page (its name in the question): one button
 * follows, the other picks a favourite team of one's own.
 */
public class TeamFavoriteDialog extends BaseDialog {

    public TeamFavoriteDialog(Context context, TeamGuideFavoriteAlertModel.DataDTO data,
                              final ConfirmDialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_team_favorite);
        ((TextView) findViewById(R.id.team_favorite_content)).setText(
                context.getString(R.string.team_favorite_question, data.getObject_name()));
        findViewById(R.id.team_favorite_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollow(v);
                }
            }
        });
        findViewById(R.id.team_favorite_self).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelf(v);
                }
            }
        });
    }

    /** Told which button was pressed. */
    public interface ConfirmDialogListener {
        void onFollow(View view);

        void onSelf(View view);
    }
}
