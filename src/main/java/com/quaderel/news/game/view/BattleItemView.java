package com.quaderel.news.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One cell of the player / team grids of the battle-array editor: the icon (a player's or a
 * team's picture, one of them shown), the checked mark and the name under it. The icon layout's
 * drawing cache is what flies onto the board.
 */
public class BattleItemView extends LinearLayout {

    public FrameLayout iconLayout;
    public SimpleDraweeView player;
    public SimpleDraweeView team;
    public ImageView mark;
    public TextView name;

    public BattleItemView(Context context) {
        this(context, null);
    }

    public BattleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        iconLayout = new FrameLayout(context);
        player = new SimpleDraweeView(context);
        team = new SimpleDraweeView(context);
        mark = new ImageView(context);
        iconLayout.addView(player, new FrameLayout.LayoutParams(size, size));
        iconLayout.addView(team, new FrameLayout.LayoutParams(size, size));
        iconLayout.addView(mark, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END | Gravity.TOP));
        addView(iconLayout, new LayoutParams(size, size));
        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
