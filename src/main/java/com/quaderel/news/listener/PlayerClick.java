/*
 * Opens a player's page from a touch: on release it builds an intent through PlayerScheme from the
 * stored id and starts it from the stored context.
 */
package com.quaderel.news.listener;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.route.PlayerScheme;

/**
 * Opens the player's page when the touched view is released.
 */
public class PlayerClick implements View.OnTouchListener {
    private final String playerId;
    private final Context context;

    public PlayerClick(String playerId, Context context) {
        this.playerId = playerId;
        this.context = context;
    }

    /**
     * A numeric id becomes its decimal text, so 1024 and "1024" open the same page.
     */
    public PlayerClick(long playerId, Context context) {
        this(String.valueOf(playerId), context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new PlayerScheme.PlayerSchemeBuilder().setPlayerId(playerId).build().toIntent(context);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
        // Every event is consumed, so the view's own touch handling and any click listener set on
        // it never run.
        return true;
    }
}
