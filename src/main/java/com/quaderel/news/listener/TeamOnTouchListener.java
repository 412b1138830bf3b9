/*
 * Opens a team's page from a touch: on release it builds an intent through TeamRoute from the
 * stored id and starts it from the stored context.
 */
package com.quaderel.news.listener;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.route.TeamRoute;

/**
 * Opens the team's page when the touched view is released.
 */
public class TeamOnTouchListener implements View.OnTouchListener {
    private final String teamId;
    private final Context context;

    public TeamOnTouchListener(String teamId, Context context) {
        this.teamId = teamId;
        this.context = context;
    }

    /**
     * A numeric id becomes its decimal text, so 1024 and "1024" open the same page.
     */
    public TeamOnTouchListener(long teamId, Context context) {
        this(String.valueOf(teamId), context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new TeamRoute.TeamBuilder().setTeamId(teamId).build().createIntent(context);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
        // Every event is consumed, so the view's own touch handling and any click listener set on
        // it never run.
        return true;
    }
}
